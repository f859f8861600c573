// Plain stand-in for the Bees ad SDK (ad network, not rebuilt): only the members this project calls.
package com.beesads.sdk.listener;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public interface BeesInterstitialAdLoadListener {
    void onAdLoaded(AdManagerInterstitialAd ad);

    void onAdFailedToLoad(String message);
}
