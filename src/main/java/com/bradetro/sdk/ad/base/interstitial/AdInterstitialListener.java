package com.bradetro.sdk.ad.base.interstitial;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.base.AdCore;

/**
 * Interstitial callbacks: the common ones and the show steps of an interstitial.
 */
public interface AdInterstitialListener extends AdCore {
    void onPresenting();

    void onShown();

    void onClosed();

    void onExpired(APADIntegrationHandler handler);
}
