/*
 * Wraps a third-party native ad, reached through AplTickNativeAdProxy, in the AdNativeWrapBase
 * lifecycle. createNetworkAd builds the proxy for the placement id. loadNetworkAd registers a
 * listener that turns the proxy's fill, failure, click and exposure events into the base class
 * callbacks. The content getters and onDestroy delegate to that proxy, so nativeProxy must be set
 * by createNetworkAd before any of them run, or they throw NullPointerException. Video is reported
 * as unsupported.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.nativ.APNativeViewBinder;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AplTickNativeAd extends AdNativeWrapBase {
    private final String instanceTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + hashCode();


    private AplTickNativeAdProxy nativeProxy;
    /**
     * Click views from the latest bind; a null argument is replaced by an empty list, so the field
     * is non-null after any bind.
     */
    private List<View> clickViews = new ArrayList<>();

    @Override
    public APNativeVideoController realGetVideoController() throws Exception {
        // No video controller exists, in line with realIsVideoADType returning false.
        return null;
    }

    @Override
    public boolean realIsVideoADType() throws Exception {
        return false;
    }

    @Override
    public void initSdk(String sdkLauncherClass, String appId, InitCallback callback) {
        // Initialization is keyed by the request config's source key and reports the outcome
        // through the given callback.
        AplTickInitHelper.init(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public void realBindAdToView(
            APAdNativeAdContainer adContainer,
            List<View> clickViews) throws Exception {
        AplTickNativeAdProxy adProxy = nativeProxy;
        APNativeViewBinder adViewBinder = getViewBinder();
        // Pass the binder's view ids to the SDK's native ad; failures are ignored
        try {
            Class<?> nativeClass = adProxy.nativeAd.getClass();
            Method method = nativeClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    int.class, int.class, int.class,
                    int.class, int.class
            );
            // Arguments go in the order title, description, action button, icon, screenshot, which
            // must match the parameter order of the reflected method.
            method.invoke(adProxy.nativeAd,
                    adViewBinder.getTitleViewID(),
                    adViewBinder.getDescViewID(),
                    adViewBinder.getActionButtonViewID(),
                    adViewBinder.getIconViewID(),
                    adViewBinder.getScreenshotViewID()
            );
        } catch (Throwable ignored) {

        }
        // Unlike the id step above, failures here propagate to the caller.
        nativeProxy.bindToView(adContainer, clickViews);
        this.clickViews = clickViews;
        if (this.clickViews == null) this.clickViews = new ArrayList<>();
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        nativeProxy = new AplTickNativeAdProxy(getPlacementId());
    }

    @Override
    public void loadNetworkAd() throws Exception {
        nativeProxy.registerListener(new AplTickNativeAdProxy.AdEventListener() {
            @Override
            public void onFillSuccess() {
                // The base callbacks receive null as their first argument for every event from
                // this listener.
                callbackThirdAdFillAndLoadSuccess(null);
            }

            @Override
            public void onLoadFailed(String error) {
                // The error text can be null when the SDK callback carried no second argument.
                callbackAdRequestOrLoadFailed(null, error, true);
            }

            @Override
            public void onAdClicked() {
                callbackAdClicked(null);
            }

            @Override
            public void onAdExposure() {
                callbackAdExposure(null);
            }
        });
    }

    @Override
    public String realGetActionText() throws Exception {
        return nativeProxy.getActionText();
    }

    @Override
    public String realGetDesc() throws Exception {
        return nativeProxy.getDesc();
    }

    @Override
    public Drawable realGetIcon() throws Exception {
        // Icon, screenshot and URL getters return null on any reflection failure, while title,
        // description and action text throw.
        return nativeProxy.getIcon();
    }

    @Override
    public String realGetIconUrl() throws Exception {
        return nativeProxy.getIconUrl();
    }

    @Override
    public String realGetImageUrl() throws Exception {
        return nativeProxy.getImageUrl();
    }

    @Override
    public Drawable realGetScreenshot() throws Exception {
        return nativeProxy.getScreenshot();
    }

    @Override
    public String realGetTitle() throws Exception {
        return nativeProxy.getTitle();
    }

    @Override
    public void onDestroy() throws Exception {
        // Base cleanup runs before the proxy is destroyed, so it still happens if the proxy's
        // destroy call throws.
        super.onDestroy();
        nativeProxy.destroy();
    }

}
