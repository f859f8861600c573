/*
 * Builds a banner from native ad data. AplTickNativeAdProxy supplies the texts, URLs and view
 * binding, ApltickBitmapLoader fetches the icon and main image, and BannerHelper lays them out.
 * createNetworkAd makes the proxy, then loadNetworkAd registers the listener. A fill starts the
 * image download, and success is reported only if at least one image arrived. getAdView then
 * composes the view from the loaded bitmaps and binds it to the proxy.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.base.banner.BannerHelper;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.Arrays;

@ApiMarker
public class ApltickNativeBannerWrap extends AdBannerWrapBase {

    /**
     * Created in createNetworkAd; loadNetworkAd and getAdView dereference it, so they need that
     * call first.
     */
    private AplTickNativeAdProxy nativeAdData;
    /**
     * Shared by the listener and getAdView: the bitmaps it stores decide which layout getAdView
     * uses.
     */
    private final ApltickBitmapLoader bitmapLoader = new ApltickBitmapLoader();

    public static void onFillAndStartLoad(ApltickNativeBannerWrap wrap) {
        wrap.callbackThirdAdFillAndStartLoad(null);
    }

    public static void onLoadSuccess(ApltickNativeBannerWrap wrap) {
        wrap.callbackAdLoadSuccess(null);
    }

    public static void onAdClicked(ApltickNativeBannerWrap wrap) {
        wrap.callbackAdClicked(null);
    }

    public static void onLoadFailed(ApltickNativeBannerWrap wrap, String message) {
        wrap.callbackAdRequestOrLoadFailed(null, message, true);
    }

    /**
     * Failures reported by the proxy take this path and image failures take onLoadFailed, but both
     * reach the same base callback.
     */
    public static void onAdError(ApltickNativeBannerWrap wrap, String message) {
        wrap.callbackAdRequestOrLoadFailed(null, message, true);
    }

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        nativeAdData = new AplTickNativeAdProxy(getPlacementId());
    }

    @Override
    public View getAdView() throws Exception {
        FrameLayout adContainer = new FrameLayout(getContext());
        View adView;
        BannerHelper bannerHelper = getBannerHelper();
        // With a main image, the full image layout is used. Otherwise the icon goes into a
        // round-image layout; after a successful load at least one of the two is non-null.
        if (bitmapLoader.rightBitmap != null) {
            adView = bannerHelper.createImageAd(bitmapLoader.rightBitmap, nativeAdData.getTitle(),
                    nativeAdData.getDesc(), nativeAdData.getActionText(), getBannerContainerWidth());
        } else {
            adView = bannerHelper.createRoundImageAd(bitmapLoader.leftBitmap, nativeAdData.getTitle(),
                    nativeAdData.getDesc(), nativeAdData.getActionText(), getBannerContainerWidth());
        }

        adContainer.addView(adView);

        // The FrameLayout is wrapped in an APAdNativeAdContainer, and the proxy is bound to the
        // inner FrameLayout with a list holding the generated view.
        ViewGroup adViewWrapper = new APAdNativeAdContainer(getContext());
        adViewWrapper.addView(adContainer);
        nativeAdData.bindToView(adContainer, Arrays.asList(adView));
        return adViewWrapper;
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        AplTickInitHelper.init(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        nativeAdData.registerListener(new AplTickNativeAdProxy.AdEventListener() {
            @Override
            public final void onFillSuccess() {
                // Fill is reported as fill-and-start-load because the images still have to
                // download before the load counts as successful.
                ApltickNativeBannerWrap.onFillAndStartLoad(ApltickNativeBannerWrap.this);
                // The icon URL becomes the left bitmap and the image URL the right one.
                bitmapLoader.loadBitmaps(nativeAdData.getIconUrl(),
                        nativeAdData.getImageUrl(), new ApltickBitmapLoader.BitmapsCallback() {
                            @Override
                            public void onBitmapsLoaded(Bitmap left, Bitmap right) {
                                // One image is enough. An icon with no main image, for example,
                                // still reports success and later gets the round layout.
                                if (left == null && right == null) {
                                    ApltickNativeBannerWrap.onLoadFailed(ApltickNativeBannerWrap.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return;
                                }
                                ApltickNativeBannerWrap.onLoadSuccess(ApltickNativeBannerWrap.this);
                            }
                        });

            }

            @Override
            public final void onAdExposure() {
            }

            @Override
            public final void onAdClicked() {
                ApltickNativeBannerWrap.onAdClicked(ApltickNativeBannerWrap.this);
            }

            @Override
            public final void onLoadFailed(String s) {
                ApltickNativeBannerWrap.onAdError(ApltickNativeBannerWrap.this, s);
            }
        });
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // The proxy is destroyed after the base cleanup, and only if createNetworkAd created one.
        AplTickNativeAdProxy nativeAdData = ApltickNativeBannerWrap.this.nativeAdData;
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

}
