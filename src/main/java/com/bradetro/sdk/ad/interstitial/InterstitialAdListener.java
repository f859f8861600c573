package com.bradetro.sdk.ad.interstitial;

import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.api.TouchMetrics;

import java.util.List;

/**
 * Told by an own-rendered interstitial (image or web) what happens to it on screen.
 */
public interface InterstitialAdListener {
    void onAdShown(View view);

    void onAdClicked(TouchMetrics touchMetrics);

    void onAdFailed(String message);

    void onAdClosed(TouchMetrics touchMetrics);

    /** The ad's views are laid out; the clickable ones are handed over for the adapter to bind. */
    void onViewsReady(ViewGroup container, List<View> clickViews);
}
