// Plain stand-in for the Bees ad SDK (ad network, not rebuilt): only the members this project calls.
package com.beesads.sdk.listener;

import com.google.android.gms.ads.appopen.AppOpenAd;

public interface BeesSplashAdLoadListener {
    void onAdLoaded(AppOpenAd ad);

    void onAdFailedToLoad(String message);
}
