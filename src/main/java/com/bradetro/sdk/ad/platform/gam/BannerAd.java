/*
 * Wraps a Google Ad Manager inline adaptive banner in the SDK's banner base class. createNetworkAd
 * builds the AdManagerAdView, sizes it from the requested dimensions, sets the placement id as the
 * ad unit and attaches a BannerListener. loadNetworkAd then sends a request on that view. The
 * listener reports clicks, load success and load failure back to the base class through the static
 * notify helpers, and onDestroy releases the view. createNetworkAd must run before loadNetworkAd,
 * or the load reports a failure instead of sending a request.
 */
package com.bradetro.sdk.ad.platform.gam;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class BannerAd extends AdBannerWrapBase {
    /**
     * Set only by createNetworkAd. Until then getAdView returns null and loadNetworkAd reports a
     * failure.
     */
    private AdManagerAdView adView;

    /**
     * Passes a click on to the base click callback with a null argument. The listener's other
     * events use the same pattern.
     */
    public static void notifyClicked(BannerAd bannerAd) {
        bannerAd.callbackAdClicked(null);
    }

    public static void notifyLoadSuccess(BannerAd bannerAd) {
        bannerAd.callbackThirdAdFillAndLoadSuccess(null);
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        this.adView = new AdManagerAdView(getContext());
        // AdSize2 holds pixels, so both values go through DensityUtils.px2dp first, because
        // getInlineAdaptiveBannerAdSize takes a width and a maximum height in dp.
        this.adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(DensityUtils.px2dp(getContext(), adSize2.width), DensityUtils.px2dp(getContext(), adSize2.height)));
        this.adView.setAdUnitId(getPlacementId());
        // BannerListener is an inner class, so every event it gets is reported against this
        // wrapper instance.
        this.adView.setAdListener(new BannerListener());
    }

    @Override
    public View getAdView() throws Exception {
        return this.adView;
    }

    @Override
    public void initSdk(String str, String str2, InitCallback initCallback) {
        // Both string arguments are ignored. Initialization goes to SdkIniter, which calls
        // initCallback when the Mobile Ads SDK finishes.
        SdkIniter.initialize(getContext(), initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        AdManagerAdView adManagerAdView = this.adView;
        // Guards against a load before createNetworkAd. The failure goes through the normal
        // load-failure callback, so callers hear about it without an exception.
        if (adManagerAdView == null) {
            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            return;
        }
        // The request is built with no targeting or extras.
        AdManagerAdRequest build = new AdManagerAdRequest.Builder().build();
        this.adView.loadAd(build);
    }

    @Override
    public void onDestroy() throws Exception {
        // The base teardown runs first. The null check lets destroy happen even when no view was
        // ever created.
        super.onDestroy();
        AdManagerAdView adManagerAdView = this.adView;
        if (adManagerAdView != null) {
            adManagerAdView.destroy();
        }
    }

    public static void notifyLoadFailed(BannerAd bannerAd, String str) {
        bannerAd.callbackAdRequestOrLoadFailed(null, str, true);
    }

    public static void logDebugFormatted(BannerAd bannerAd, String str, Object[] objArr) {
        bannerAd.logD(str, objArr);
    }

    @Keep
    public class BannerListener extends AdListener {
        public BannerListener() {
        }

        @Override
        @Keep
        public void onAdClicked() {
            super.onAdClicked();
            BannerAd.notifyClicked(BannerAd.this);
        }

        @Override
        @Keep
        public void onAdClosed() {
            super.onAdClosed();
            // A close is only logged. No close callback reaches the base class.
            BannerAd.logDebugFormatted(BannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
        }

        @Override
        @Keep
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // The failure text is built from the decoded format string, the numeric error code and
            // the error message.
            BannerAd.notifyLoadFailed(BannerAd.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
        }

        @Override
        @Keep
        public void onAdImpression() {
            // Impressions are not passed on to the base class for banners.
            super.onAdImpression();
        }

        @Override
        @Keep
        public void onAdLoaded() {
            super.onAdLoaded();
            BannerAd.notifyLoadSuccess(BannerAd.this);
        }

        @Override
        @Keep
        public void onAdOpened() {
            super.onAdOpened();
        }
    }
}
