// Plain stand-in for the repackaged Unity Ads API of the "uttick" platform (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.tick.ut.show.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Every load answers no fill (on the main looper). */
public final class UnityAds {
    private UnityAds() {
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsFailedToLoad(placementId, "No fill"));
        }
    }

    /** Nothing was loaded, so there is nothing to show. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsShowFailure(placementId, "Not ready"));
        }
    }
}
