/*
 * Tells the listener that the ad could not be shown, passing the error from ShowError.h().
 */
package com.applovin.impl.sdk.utils;

public final class ShowNotReadyReporter {

    public static void a(ShowError.a sdkErrorCompanion, v0 adEventListener, D adRevenueData) {
        // null check on the companion
        sdkErrorCompanion.getClass();
        adEventListener.a(adRevenueData, ShowError.h());
    }

}
