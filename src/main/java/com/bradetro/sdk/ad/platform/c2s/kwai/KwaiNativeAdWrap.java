/*
 * Adapts the reflected SDK ad to the native pipeline, where the host app renders the views and
 * this class supplies content and binds it. loadNetworkAd registers the SDK listener and maps
 * fill, failure, click and exposure straight to base callbacks; a fill counts as both fill and
 * load success, since nothing is preloaded. realBindAdToView passes the binder's view IDs and the
 * container to the SDK, and the real getters forward to KwaiAdProxy.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.nativ.APNativeViewBinder;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class KwaiNativeAdWrap extends AdNativeWrapBase {
    private KwaiAdProxy proxy;
    /**
     * Holds the clickable views from the last bind; a null list passed in is replaced with an
     * empty one.
     */
    private List<View> boundViews = new ArrayList<View>();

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
            @Override public void onAdFilled() { KwaiNativeAdWrap.notifyFilled(KwaiNativeAdWrap.this); }
            @Override public void onAdFailed(String error) { KwaiNativeAdWrap.notifyFailed(KwaiNativeAdWrap.this, error); }
            @Override public void onAdClicked() { KwaiNativeAdWrap.notifyClicked(KwaiNativeAdWrap.this); }
            @Override public void onAdExposed() { KwaiNativeAdWrap.notifyExposed(KwaiNativeAdWrap.this); }
        });
    }

    /**
     * Fill and load success are reported together because no images are fetched before success.
     */
    public static void notifyFilled(KwaiNativeAdWrap w) { w.callbackThirdAdFillAndLoadSuccess(null); }
    public static void notifyFailed(KwaiNativeAdWrap w, String error) { w.callbackAdRequestOrLoadFailed(null, error, true); }
    public static void notifyClicked(KwaiNativeAdWrap w) { w.callbackAdClicked(null); }
    public static void notifyExposed(KwaiNativeAdWrap w) { w.callbackAdExposure(null); }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // Destroys the SDK ad created in createNetworkAd.
        this.proxy.destroy();
    }

    @Override
    public void realBindAdToView(APAdNativeAdContainer container, List<View> clickableViews) throws Exception {
        KwaiAdProxy adProxy = this.proxy;
        APNativeViewBinder viewBinder = getViewBinder();
        // 通过反射把各视图 ID 传给 SDK 广告对象
        try {
            // Uses the held SDK object directly to pass five view IDs in the order title,
            // description, action button, icon, screenshot; a missing method or any error is
            // ignored so binding still goes ahead.
            adProxy.proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Class[]{int.class, int.class, int.class, int.class, int.class})
                    .invoke(adProxy.proxy,
                            viewBinder.getTitleViewID(),
                            viewBinder.getDescViewID(),
                            viewBinder.getActionButtonViewID(),
                            viewBinder.getIconViewID(),
                            viewBinder.getScreenshotViewID());
        } catch (Throwable e) {
        }
        // Then binds the container with the caller's clickable views; errors from this call
        // propagate.
        this.proxy.bindToView(container, clickableViews);
        this.boundViews = clickableViews;
        if (this.boundViews == null) {
            this.boundViews = new ArrayList<View>();
        }
    }

    /**
     * Title, description and action text pass SDK and reflection errors up, while the URL and
     * drawable getters yield null on failure.
     */
    @Override public String realGetTitle() throws Exception { return this.proxy.getTitle(); }
    @Override public String realGetDesc() throws Exception { return this.proxy.getDesc(); }
    @Override public String realGetIconUrl() throws Exception { return this.proxy.getIconUrl(); }
    @Override public String realGetImageUrl() throws Exception { return this.proxy.getImageUrl(); }
    @Override public Drawable realGetIcon() throws Exception { return this.proxy.getIcon(); }
    @Override public Drawable realGetScreenshot() throws Exception { return this.proxy.getScreenshot(); }
    @Override public String realGetActionText() throws Exception { return this.proxy.getActionText(); }

    /**
     * Always reports a non-video ad, so no video controller is offered.
     */
    @Override public boolean realIsVideoADType() throws Exception { return false; }
    @Override public APNativeVideoController realGetVideoController() throws Exception { return null; }
}
