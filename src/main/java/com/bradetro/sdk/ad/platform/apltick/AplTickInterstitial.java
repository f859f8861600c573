/*
 * Adapts a native ad from AplTickNativeAdProxy into an image interstitial. Loading registers a
 * listener on the proxy. When the proxy reports fill, both image URLs are fetched through
 * ApltickBitmapLoader, and the ad counts as ready once at least one bitmap arrives. Showing builds
 * a NativeAdData from the proxy's text fields and the loader's bitmaps, passes it to
 * ImageInterstitial, and binds the proxy to the views that ImageInterstitial lays out.
 * createNetworkAd must run before loadNetworkAd and showNetworkAd, because both dereference
 * adLoader without a null check.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.ad.interstitial.ImageInterstitial;
import com.bradetro.sdk.ad.interstitial.InterstitialAdListener;
import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.List;

@ApiMarker()
public class AplTickInterstitial extends AdInterstitialWrapBase {

    /**
     * Keeps the downloaded bitmaps between load and show. showNetworkAd reads its leftBitmap and
     * rightBitmap fields directly, and onDestroy recycles them.
     */
    private final ApltickBitmapLoader bitmapLoader = new ApltickBitmapLoader();

    private AplTickNativeAdProxy adLoader;
    /**
     * Set to true only when bitmap loading yields at least one image, and never reset, so
     * realIsReady keeps returning true from then on.
     */
    private boolean ready;

    @Override public boolean isVideo() {
        return false;
    }

    @Override
    public void createNetworkAd(AdSize2 twoSize) throws Exception {
        adLoader = new AplTickNativeAdProxy(getPlacementId());
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // Bridges proxy events to the base-class callbacks. Its exposure hook is empty because
        // showNetworkAd reports exposure from the displayed view instead.
        adLoader.registerListener(new AplTickNativeAdProxy.AdEventListener() {
            @Override
            public void onFillSuccess() {
                // Fill is reported before the image download starts, so the base class sees fill
                // and load success as two separate steps.
                callbackThirdAdFillAndStartLoad(null);
                bitmapLoader.loadBitmaps(adLoader.getIconUrl(), adLoader.getImageUrl(), new ApltickBitmapLoader.BitmapsCallback() {
                    @Override
                    public void onBitmapsLoaded(Bitmap leftBitmap, Bitmap rightBitmap) {
                        // The load fails only when both images are missing. For example, a loaded
                        // icon with a null large image still sets ready and reports success.
                        if (leftBitmap == null && rightBitmap == null) {
                            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}),true);
                        } else {
                            ready = true;
                            callbackAdLoadSuccess(null);
                        }
                    }
                });
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                callbackAdRequestOrLoadFailed(null, errorMsg,true);
            }

            @Override
            public void onAdExposure() {
            }

            @Override
            public void onAdClicked() {
                callbackAdClicked(null);
            }
        });
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // The bitmaps are recycled after the base teardown. The proxy is destroyed only if
        // createNetworkAd has created it.
        bitmapLoader.recycleBitmaps();
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void initSdk(String appID, String adPlacementId, InitCallback callback) {
        // Initialisation uses only the source key from the integration handler's request config.
        // The appID and adPlacementId arguments are ignored.
        AplTickInitHelper.init(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }


    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // The text fields and URLs come from the proxy, the two bitmaps come from the loader in
        // left-then-right order, and the remaining arguments are the fixed values 5.0F, 0L and
        // false.
        new ImageInterstitial(getActivity(), this.getPlacementId(), this.getSlotId()).show(new NativeAdData(adLoader.getTitle(), adLoader.getDesc(),
                adLoader.getIconUrl(), this.adLoader.getImageUrl(), bitmapLoader.leftBitmap, bitmapLoader.rightBitmap,
                5.0F, 0L, false, adLoader.getActionText()), new InterstitialAdListener() {

            @Override
            public void onAdClosed(TouchMetrics touchMetrics) {
                callbackAdClose(touchMetrics);
            }

            // Clicks already reach callbackAdClicked through the proxy listener registered in
            // loadNetworkAd, so this hook reports nothing.
            @Override
            public void onAdClicked(TouchMetrics touchMetrics) {
            }

            @Override
            public void onAdShown(final View view) {
                // Report exposure once the view has been laid out
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        TouchMetrics touchMetrics = new TouchMetrics();
                        touchMetrics.viewWidth = view.getWidth();
                        touchMetrics.viewHeight = view.getHeight();
                        // The view's Y and X positions are truncated to int and stored in the
                        // scene and clickAreaPercent fields. For example, a Y of 120.7 gives a
                        // scene of 120.
                        touchMetrics.scene = (int) view.getY();
                        touchMetrics.clickAreaPercent = (int) view.getX();
                        callbackAdExposure(touchMetrics);
                    }
                });
            }

            @Override
            public void onAdFailed(String errorMessage) {
                // A failure to render the interstitial is reported as an exposure failure.
                callbackAdExposureFailed(errorMessage);
            }

            @Override
            public void onViewsReady(ViewGroup viewGroup, List<View> targetViews) {
                // Binding errors are logged and swallowed, so the interstitial stays on screen
                // even if the proxy cannot attach to its views.
                try {
                    adLoader.bindToView(viewGroup, targetViews);
                } catch (Throwable t) {
                    LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), t);
                }

            }
        });
    }


}
