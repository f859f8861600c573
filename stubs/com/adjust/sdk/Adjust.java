// Plain stand-in for the Adjust SDK (attribution service, not rebuilt): only the members this project calls.
package com.adjust.sdk;

import android.util.Log;

/** Takes events and revenue and writes them to the log; nothing is sent, no attribution comes back. */
public final class Adjust {
    private Adjust() {
    }

    public static void initSdk(AdjustConfig config) {
        Log.d("Adjust", "init " + config.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", String.valueOf(event));
    }

    public static void trackAdRevenue(AdjustAdRevenue revenue) {
        Log.d("Adjust", String.valueOf(revenue));
    }
}
