package com.bradetro.sdk.render;

import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.api.WebViewLoader;
import com.bradetro.sdk.ad.interstitial.InterstitialAdListener;

/**
 * Callback for handling web ad layout events and dispatching interstitial ad callbacks.
 */
public final class WebAdLayoutCallback implements WebViewLoader.ClickCallback {
    final WebAdRenderer renderer;

    /**
     * Constructor for WebAdLayoutCallback.
     *
     * @param renderer WebAdRenderer instance
     */
    public WebAdLayoutCallback(WebAdRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Handle the result of a web ad interaction and forward click data to the callback.
     *
     * @param clickInfo Touch metrics information from the web ad
     */
    @Override
    public final void onResult(TouchMetrics clickInfo) {
        InterstitialAdListener listener = WebAdRenderer.getCallback(renderer);
        listener.onAdClicked(clickInfo);
    }
}
