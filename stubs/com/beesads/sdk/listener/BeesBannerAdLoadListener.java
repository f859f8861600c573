// Plain stand-in for the Bees ad SDK (ad network, not rebuilt): only the members this project calls.
package com.beesads.sdk.listener;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface BeesBannerAdLoadListener {
    void onAdLoaded(AdManagerAdView adView);

    void onAdFailedToLoad(String message);

    void onAdOpened();

    void onAdClosed();

    void onAdImpression();

    void onAdSwipeGestureClicked();

    void onAdClicked();
}
