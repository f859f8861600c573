// Plain stand-in for the Bees ad SDK (ad network, not rebuilt): only the members this project calls.
package com.beesads.sdk.listener;

import com.google.android.gms.ads.rewarded.RewardedAd;

public interface BeesRewardedAdLoadListener {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(String message);
}
