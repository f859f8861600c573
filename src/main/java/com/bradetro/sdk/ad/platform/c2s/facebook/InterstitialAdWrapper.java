/*
 * Shows an FbNativeAd as an image interstitial. Loading works as in the banner: fill is reported,
 * two bitmaps are fetched, and success requires at least one, which also sets the ready flag that
 * realIsReady returns. showNetworkAd builds NativeAdData from the ad's strings and the holder's
 * bitmaps and shows it through ImageInterstitial. It relays close, shown and failure events to the
 * base-class callbacks and registers the views the interstitial hands back with the network ad.
 * onDestroy recycles the bitmaps and unregisters the ad.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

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

@ApiMarker
public class InterstitialAdWrapper extends AdInterstitialWrapBase {

    private FbNativeAd networkAd;
    /**
     * Set only after at least one bitmap has loaded; this class never resets it to false.
     */
    private boolean ready;
    private final BitmapHolder bitmapHolder = new BitmapHolder();

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        networkAd = new FbNativeAd(getPlacementId());
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        // Only the request config's source key is used; appId and appKey are ignored.
        FacebookSdkInitializer.initialize(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        networkAd.setListener(new FbNativeAd.NativeAdListener() {
            @Override
            public final void onAdLoaded() {
                // Fill comes first, and success or failure is decided after the bitmap fetch.
                callbackThirdAdFillAndStartLoad(null);
                bitmapHolder.load(networkAd.getTitle(), networkAd.getBody(), new BitmapHolder.BitmapCallback() {
                    @Override
                    public final void onLoaded(Bitmap iconBitmap, Bitmap imageBitmap) {
                        // With both bitmaps null, ready stays false and the load is reported as
                        // failed.
                        if (iconBitmap == null && imageBitmap == null) {
                            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                            return;
                        }
                        ready = true;
                        callbackAdLoadSuccess(null);
                    }
                });

            }

            @Override
            public final void onAdFailed(String message) {
                callbackAdRequestOrLoadFailed(null, message, true);
            }

            @Override
            public final void onAdClose() {

            }

            @Override
            public final void onAdImpression() {
                // Impressions are forwarded as clicks.
                callbackAdClicked(null);
            }
        });
    }

    @Override
    public boolean isVideo() {
        // The ad is always rendered from images, so it never reports video.
        return false;
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // The bitmaps are recycled here because the holder kept them for the show.
        bitmapHolder.recycle();
        if (null != networkAd) {
            networkAd.unregisterView();
        }
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        ImageInterstitial interstitial = new ImageInterstitial(getActivity(), getPlacementId(), getSlotId());
        // Either bitmap may be null here, since loading succeeds with just one.
        NativeAdData nativeAdData = new NativeAdData(networkAd.getCallToAction(), networkAd.getAdvertiser(),
                networkAd.getTitle(), networkAd.getBody(), bitmapHolder.iconBitmap, bitmapHolder.imageBitmap, 5f, 0L, false, networkAd.getSocialContext());
        interstitial.show(nativeAdData, new InterstitialAdListener() {
            @Override
            public final void onAdClosed(TouchMetrics touchMetrics) {
                callbackAdClose(touchMetrics);
            }

            @Override
            public final void onAdShown(View adView) {
                // Posting delays the measurement until after layout, so width and height reflect
                // the shown view. The float positions are truncated, for example getY of 120.7
                // gives a scene of 120.
                adView.post(new Runnable() {
                    @Override
                    public final void run() {
                        TouchMetrics metric = new TouchMetrics();
                        metric.viewWidth = adView.getWidth();
                        metric.viewHeight = adView.getHeight();
                        metric.scene = (int) adView.getY();
                        metric.clickAreaPercent = (int) adView.getX();
                        callbackAdExposure(metric);
                    }
                });
            }

            @Override
            public final void onAdFailed(String message) {
                // A show failure is reported as an exposure failure.
                callbackAdExposureFailed(message);
            }

            // Clicks from the interstitial view are not forwarded anywhere.
            @Override
            public final void onAdClicked(TouchMetrics touchMetrics) {

            }

            @Override
            public final void onViewsReady(final ViewGroup adContainer, final List<View> clickViews) {
                // A registration error is logged under TAG and swallowed, so the interstitial that
                // is already on screen stays up.
                try {
                    networkAd.registerViews(adContainer, clickViews);
                } catch (Throwable tr) {
                    LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), tr);
                }
            }
        });

    }
}
