// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show;

import android.os.Handler;
import android.os.Looper;

import com.apd.sdk.c2s.vg.show.error.VgException;

/** Full-screen ads: every load answers no fill (on the main looper); nothing can be played. */
public final class Vg {
    private Vg() {
    }

    static void noFill(String placementId, LoadAdCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(placementId, new VgException("No fill")));
        }
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        noFill(placementId, callback);
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
    }
}
