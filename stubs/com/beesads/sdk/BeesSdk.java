// Plain stand-in for the Bees ad SDK (ad network, not rebuilt): only the members this project calls.
package com.beesads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beesads.sdk.listener.BeesBannerAdLoadListener;
import com.beesads.sdk.listener.BeesInterstitialAdLoadListener;
import com.beesads.sdk.listener.BeesRewardedAdLoadListener;
import com.beesads.sdk.listener.BeesSplashAdLoadListener;
import com.beesads.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdSize;

/** Initialization succeeds; every load answers no fill (both on the main looper). */
public final class BeesSdk {
    private static final String NO_FILL = "No fill";
    private static BeesSdk instance;

    private BeesSdk() {
    }

    public static synchronized BeesSdk getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new BeesSdk();
        }
        return instance;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void initialize(OnSdkInitializationListener listener) {
        // This stub always reports success; onInitializeFailed is never called.
        post(listener::onInitializeSuccess);
    }

    /**
     * Each load ignores its context, placement and size and answers "No fill".
     */
    public static void loadBannerAd(Context context, String placementId, AdSize size, BeesBannerAdLoadListener listener) {
        post(() -> listener.onAdFailedToLoad(NO_FILL));
    }

    public static void loadInterstitialAd(Context context, String placementId, BeesInterstitialAdLoadListener listener) {
        post(() -> listener.onAdFailedToLoad(NO_FILL));
    }

    public static void loadRewardedAd(Context context, String placementId, BeesRewardedAdLoadListener listener) {
        post(() -> listener.onAdFailedToLoad(NO_FILL));
    }

    public static void loadSplashAd(Context context, String placementId, BeesSplashAdLoadListener listener) {
        post(() -> listener.onAdFailedToLoad(NO_FILL));
    }
}
