// Plain stand-in for the Fyber Marketplace SDK (ad network, not rebuilt): only the members this project calls.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private InneractiveAdManager() {
    }

    public static String getVersion() {
        return "0.0.0-standin";
    }
}
