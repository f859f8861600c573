// Plain stand-in for the AppLovin MAX SDK (ad network, not rebuilt): only the members this project calls.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

/** Answers a load with no fill, on the main looper as the network would. */
public final class NoFill {
    private NoFill() {
    }

    public static void answer(String adUnitId, MaxAdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill")));
        }
    }
}
