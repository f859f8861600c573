// Plain stand-in for the InMobi SDK (ad network, not rebuilt): only the members this project calls.
package com.inmobi.sdk;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static String getVersion() {
        return "0.0.0-standin";
    }
}
