// Plain stand-in for the ironSource SDK (ad network, not rebuilt): only the members this project calls.
package com.ironsource.mediationsdk.utils;

public final class IronSourceUtils {
    private IronSourceUtils() {
    }

    public static String getSDKVersion() {
        return "0.0.0-standin";
    }
}
