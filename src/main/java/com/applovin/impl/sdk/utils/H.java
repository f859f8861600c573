package com.applovin.impl.sdk.utils;

public final class H {

    public static void a(k1.a sdkErrorCompanion, v0 adEventListener, D adRevenueData) {
        // null check on the companion
        sdkErrorCompanion.getClass();
        adEventListener.a(adRevenueData, k1.h());
    }

}
