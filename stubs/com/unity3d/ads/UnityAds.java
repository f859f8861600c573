// Plain stand-in for Unity Ads (ad network, not rebuilt): only the members this project calls.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialization succeeds; every load answers no fill (both on the main looper). */
public final class UnityAds {
    private static volatile boolean initialized;

    private UnityAds() {
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public static String getVersion() {
        return "0.0.0-standin";
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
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
