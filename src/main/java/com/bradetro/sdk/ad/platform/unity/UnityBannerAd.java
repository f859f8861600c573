/*
 * Wraps a Unity Ads BannerView in AdBannerWrapBase. createNetworkAd builds the view with a size
 * converted by px2dp and attaches a listener. The listener maps load, click, leave-application and
 * load-failure events to base-class callbacks. loadNetworkAd starts loading, getAdView hands the
 * view to the framework and onDestroy destroys it. SDK setup goes through UnityAdsInitializer with
 * the given app id.
 */
package com.bradetro.sdk.ad.platform.unity;

import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityBannerAd extends AdBannerWrapBase {

    /**
     * Null until createNetworkAd runs, and both loadNetworkAd and onDestroy check for that.
     */
    private BannerView bannerView;

    @Override
    public View getAdView() throws Exception {
        return bannerView;
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        UnityAdsInitializer.initialize(getContext(), appId, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // A load before createNetworkAd is reported as a failure instead of throwing a
        // NullPointerException.
        if (bannerView == null) {
            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            return;
        }
        bannerView.load();
    }


    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        // Both dimensions pass through px2dp before reaching UnityBannerSize.
        int width = DensityUtils.px2dp(getContext(), size.width);
        int height = DensityUtils.px2dp(getContext(), size.height);
        // The view is created with getActivity(), not getContext().
        bannerView = new BannerView(getActivity(), getPlacementId(), new UnityBannerSize(width, height));
        bannerView.setListener(new BannerView.IListener() {
            public final void onBannerLoaded(BannerView bannerView) {
                notifyFillSuccess(UnityBannerAd.this);
            }

            public final void onBannerClick(BannerView bannerView) {
                notifyClick(UnityBannerAd.this);
            }

            // Leaving the application is reported as the app entering the background.
            public final void onBannerLeftApplication(BannerView bannerView) {
                notifyEnterBackground(UnityBannerAd.this);
            }

            public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                // The message comes from a decoded format string filled with errorCode and then
                // errorMessage.
                notifyLoadFailed(UnityBannerAd.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.errorCode, errorInfo.errorMessage));
            }
        });
    }

    @Override
    public void onDestroy() throws Exception {
        // The base class cleanup runs first, then the banner is destroyed if one was created.
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    public static void notifyLoadFailed(UnityBannerAd unityBannerAd, String str) {
        unityBannerAd.callbackAdRequestOrLoadFailed(null, str, true);
    }

    public static void notifyEnterBackground(UnityBannerAd unityBannerAd) {
        unityBannerAd.callbackApplicationWillEnterBackground();
    }

    public static void notifyFillSuccess(UnityBannerAd unityBannerAd) {
        unityBannerAd.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyClick(UnityBannerAd unityBannerAd) {
        unityBannerAd.callbackAdClicked(null);
    }
}
