/*
 * Shows the reflected SDK ad as an image interstitial drawn by ImageInterstitial. Loading follows
 * the banner flow: loadNetworkAd registers the SDK listener, a fill starts downloading the icon
 * and image into imageHolder, and ready is set only when at least one bitmap arrived, so
 * realIsReady stays false until then. showNetworkAd packs the proxy's text and URLs with those
 * bitmaps into NativeAdData, binds the SDK ad to the shown views for click tracking, and reports
 * close, exposure and exposure failure from the interstitial's own listener. onDestroy frees the
 * bitmaps and the SDK ad.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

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
public class KwaiInterstitialAdWrap extends AdInterstitialWrapBase {
    private KwaiAdProxy proxy;
    private final AdImageHolder imageHolder = new AdImageHolder();
    /**
     * False until a fill produced at least one bitmap; never reset to false in this class.
     */
    private boolean ready;

    @Override
    public boolean isVideo() { return false; }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        this.proxy = new KwaiAdProxy(getPlacementId());
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback initCallback) {
        KwaiSdkInitializer.initFromConfig(getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        this.proxy.setEventListener(new KwaiAdProxy.AdEventListener() {
            @Override public void onAdFilled() {
                KwaiInterstitialAdWrap.notifyFillStarted(KwaiInterstitialAdWrap.this);
                KwaiInterstitialAdWrap.getImageHolder(KwaiInterstitialAdWrap.this).loadImages(
                        KwaiInterstitialAdWrap.getProxy(KwaiInterstitialAdWrap.this).getIconUrl(),
                        KwaiInterstitialAdWrap.getProxy(KwaiInterstitialAdWrap.this).getImageUrl(),
                        new AdImageHolder.ImageLoadListener() {
                            @Override
                            public void onImagesLoaded(Bitmap icon, Bitmap screenshot) {
                                if (icon == null && screenshot == null) {
                                    KwaiInterstitialAdWrap.notifyLoadFailed(KwaiInterstitialAdWrap.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    // ready is set before notifyLoaded, so a readiness check made
                                    // from within the success callback already sees true.
                                    KwaiInterstitialAdWrap.markReady(KwaiInterstitialAdWrap.this);
                                    KwaiInterstitialAdWrap.notifyLoaded(KwaiInterstitialAdWrap.this);
                                }
                            }
                        });
            }
            @Override public void onAdFailed(String error) { KwaiInterstitialAdWrap.notifyAdFailed(KwaiInterstitialAdWrap.this, error); }
            @Override public void onAdClicked() { KwaiInterstitialAdWrap.notifyClicked(KwaiInterstitialAdWrap.this); }
            // Exposure is reported from onAdShown after display, not from this SDK event.
            @Override public void onAdExposed() {}
        });
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // Bitmaps are recycled before the SDK ad is destroyed; recycle skips null or
        // already-recycled bitmaps and swallows any error.
        this.imageHolder.recycle();
        if (this.proxy != null) { this.proxy.destroy(); }
    }

    @Override
    public boolean realIsReady() {
        return this.ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // The interstitial gets both the URLs and the preloaded bitmaps; the title, description
        // and action text calls may throw, which propagates out of showNetworkAd before anything
        // is shown.
        new ImageInterstitial(getActivity(), getPlacementId(), getSlotId())
                .show(new NativeAdData(
                        this.proxy.getTitle(), this.proxy.getDesc(),
                        this.proxy.getIconUrl(), this.proxy.getImageUrl(),
                        this.imageHolder.primaryBitmap, this.imageHolder.secondaryBitmap,
                        5.0f, 0L, false, this.proxy.getActionText()
                ), new InterstitialAdListener() {
                    @Override
                    public void onAdClosed(TouchMetrics touchMetrics) { KwaiInterstitialAdWrap.notifyClosed(KwaiInterstitialAdWrap.this, touchMetrics); }
                    // Clicks reach the base class through the SDK listener set in loadNetworkAd,
                    // so nothing is reported here.
                    @Override
                    public void onAdClicked(TouchMetrics touchMetrics) {}
                    @Override
                    public void onAdShown(final View view) {
                        // Posting defers reading size and position to a later pass on the UI
                        // thread, after the shown view has been attached.
                        view.post(new Runnable() {
                            public void run() {
                                TouchMetrics m = new TouchMetrics();
                                m.viewWidth = view.getWidth();
                                m.viewHeight = view.getHeight();
                                // The view's y and x positions go into scene and clickAreaPercent,
                                // truncated to int. Example: a 1080 by 1920 view at x 0, y 120.7
                                // gives viewWidth 1080, viewHeight 1920, scene 120 and
                                // clickAreaPercent 0.
                                m.scene = (int) view.getY();
                                m.clickAreaPercent = (int) view.getX();
                                KwaiInterstitialAdWrap.notifyExposed(KwaiInterstitialAdWrap.this, m);
                            }
                        });
                    }
                    @Override
                    public void onAdFailed(String error) { KwaiInterstitialAdWrap.notifyExposureFailed(KwaiInterstitialAdWrap.this, error); }
                    @Override
                    public void onViewsReady(ViewGroup root, List<View> clickable) {
                        // Binding lets the SDK track the interstitial's views; a failure is only
                        // logged, so it does not interrupt showing.
                        try {
                            KwaiAdProxy p = KwaiInterstitialAdWrap.getProxy(KwaiInterstitialAdWrap.this);
                            p.bindToView(root, clickable);
                        } catch (Throwable e) {
                            LogUtils.w(KwaiInterstitialAdWrap.getTag(KwaiInterstitialAdWrap.this), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                    }
                });
    }

    public static void notifyFillStarted(KwaiInterstitialAdWrap w) { w.callbackThirdAdFillAndStartLoad(null); }
    public static void notifyClosed(KwaiInterstitialAdWrap w, TouchMetrics m) { w.callbackAdClose(m); }
    public static void notifyExposed(KwaiInterstitialAdWrap w, TouchMetrics m) { w.callbackAdExposure(m); }
    public static void notifyExposureFailed(KwaiInterstitialAdWrap w, String error) { w.callbackAdExposureFailed(error); }

    /**
     * Image load failures and SDK request failures map to the same base callback with the same
     * flag.
     */
    public static void notifyLoadFailed(KwaiInterstitialAdWrap w, String error) { w.callbackAdRequestOrLoadFailed(null, error, true); }
    public static void notifyAdFailed(KwaiInterstitialAdWrap w, String error) { w.callbackAdRequestOrLoadFailed(null, error, true); }
    public static void notifyLoaded(KwaiInterstitialAdWrap w) { w.callbackAdLoadSuccess(null); }
    public static void notifyClicked(KwaiInterstitialAdWrap w) { w.callbackAdClicked(null); }

    private static void markReady(KwaiInterstitialAdWrap w) { w.ready = true; }
    public static KwaiAdProxy getProxy(KwaiInterstitialAdWrap w) { return w.proxy; }
    public static AdImageHolder getImageHolder(KwaiInterstitialAdWrap w) { return w.imageHolder; }
    /**
     * Exposes the base class's TAG for logging inside the anonymous listener.
     */
    public static String getTag(KwaiInterstitialAdWrap w) { return w.TAG; }
}
