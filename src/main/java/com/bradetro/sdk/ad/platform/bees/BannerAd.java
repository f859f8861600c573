/*
 * Adapts a BeesSdk inline adaptive banner to the AdBannerWrapBase lifecycle. createNetworkAd
 * stores the requested pixel size, loadNetworkAd converts it to dp and asks BeesSdk for a banner,
 * and the inner BannerListener keeps the returned AdManagerAdView. BannerListener reports load
 * success, load failure and clicks back through the static notify helpers. getAdView hands out the
 * stored view once loaded, and onDestroy releases it, while SDK setup goes through SdkIniter with
 * the first initSdk argument.
 */
package com.bradetro.sdk.ad.platform.bees;

import android.view.View;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.beesads.sdk.BeesSdk;
import com.beesads.sdk.listener.BeesBannerAdLoadListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class BannerAd extends AdBannerWrapBase {
    /**
     * The requested size in pixels, saved by createNetworkAd and read by loadNetworkAd, so
     * createNetworkAd must run first or both values stay 0.
     */
    private int adWidth;
    private int adHeight;

    /**
     * Set only by BannerListener.onAdLoaded, so it is null before a successful load and getAdView
     * returns null until then.
     */
    private AdManagerAdView adView;

    public static void notifyClicked(BannerAd ad) {
        ad.callbackAdClicked(null);
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        adWidth = adSize.width;
        adHeight = adSize.height;
    }

    @Override
    public View getAdView() throws Exception {
        return adView;
    }

    @Override
    public void initSdk(String s, String s1, InitCallback initCallback) {
        SdkIniter.initBeesSdk(getContext(), s, initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {

        // AdSize works in dp, so both pixel values are converted first, and
        // getInlineAdaptiveBannerAdSize takes them as width and maximum height.
        final AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(
                DensityUtils.px2dp(getContext(), adWidth),
                DensityUtils.px2dp(getContext(), adHeight)
        );

        BeesSdk.loadBannerAd(getContext(), getPlacementId(), adSize
                , new BannerListener());
    }

    public static void notifyLoadSuccess(BannerAd ad) {
        ad.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyLoadFailed(BannerAd ad, String s) {
        ad.callbackAdRequestOrLoadFailed(null, s, true);
    }

    public static void logDebugMessage(BannerAd ad, String s, Object[] os) {
        ad.logD(s, os);
    }

    @Keep
    public class BannerListener implements BeesBannerAdLoadListener {
        @Keep
        @Override
        public void onAdLoaded(AdManagerAdView adManagerAdView) {
            // The view is stored before the success notice so that getAdView already returns it
            // when the base class is told the ad loaded.
            BannerAd.this.adView = adManagerAdView;
            notifyLoadSuccess(BannerAd.this);
        }

        @Keep
        @Override
        public void onAdFailedToLoad(String s) {
            notifyLoadFailed(BannerAd.this, s);
        }

        @Keep
        @Override
        public void onAdOpened() {

        }

        @Keep
        @Override
        public void onAdClosed() {
            // Closing is only written to the debug log and is not reported as a close event.
            logDebugMessage(BannerAd.this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                    ), new Object[0]);
        }

        @Keep
        @Override
        public void onAdImpression() {

        }

        @Keep
        @Override
        public void onAdSwipeGestureClicked() {

        }

        @Keep
        @Override
        public void onAdClicked() {
            notifyClicked(BannerAd.this);
        }
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // adView stays null when no load succeeded, in which case there is nothing to destroy.
        if (adView != null) {
            adView.destroy();
        }
    }
}
