/*
 * Exposes an FbNativeAd through AdNativeWrapBase without fetching any images. On load, the
 * listener reports fill and load success together. The real* getters map the ad's strings onto the
 * base-class slots: title from call-to-action, description from advertiser, icon URL from title,
 * image URL from body, and action text from social context. Drawables, the screenshot and the
 * video controller come back as null. realBindAdToView registers the caller's container and views
 * with the network ad.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * NativeAdWrapper
 */
public class NativeAdWrapper extends AdNativeWrapBase {

    private FbNativeAd networkAd;
    /**
     * Replaced by realBindAdToView, which swaps a null list for an empty one.
     */
    private List<View> adViews = new ArrayList<>();

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        networkAd = new FbNativeAd(getPlacementId());
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback listener) {
        FacebookSdkInitializer.initialize(getIntegrationHandler().requestConfig.sourceKey, listener);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        networkAd.setListener(new FbNativeAd.NativeAdListener() {
            @Override
            public final void onAdLoaded() {
                // A single call covers fill and load success, because nothing else needs to load
                // here.
                callbackThirdAdFillAndLoadSuccess(null);
            }

            @Override
            public final void onAdFailed(String message) {
                callbackAdRequestOrLoadFailed(null, message, true);
            }

            @Override
            public final void onAdImpression() {
                // Impressions go to callbackAdClicked, and closes below go to callbackAdExposure.
                callbackAdClicked(null);
            }

            @Override
            public final void onAdClose() {
                callbackAdExposure(null);
            }
        });
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // There is no null check, so createNetworkAd must have run before destroy.
        networkAd.unregisterView();
    }

    @Override
    public Drawable realGetIcon() throws Exception {
        // Returns no drawable; callers get images through the URL getters instead.
        return null;
    }

    @Override
    public String realGetTitle() throws Exception {
        return networkAd.getCallToAction();
    }

    @Override
    public String realGetDesc() throws Exception {
        return networkAd.getAdvertiser();
    }

    @Override
    public String realGetIconUrl() throws Exception {
        return networkAd.getTitle();
    }

    @Override
    public String realGetImageUrl() throws Exception {
        return networkAd.getBody();
    }

    @Override
    public String realGetActionText() throws Exception {
        return networkAd.getSocialContext();
    }

    @Override
    public Drawable realGetScreenshot() throws Exception {
        return null;
    }

    @Override
    public boolean realIsVideoADType() throws Exception {
        // Always reports a non-video ad, matching the null controller below.
        return false;
    }

    @Override
    public APNativeVideoController realGetVideoController() throws Exception {
        return null;
    }

    @Override
    public void realBindAdToView(APAdNativeAdContainer nativeAdLayout, List<View> views) throws Exception {
        // A null views list is still passed to registerViews as-is. Only the stored field is
        // replaced with an empty list.
        networkAd.registerViews(nativeAdLayout, views);
        adViews = views;
        if (adViews == null) {
            adViews = new ArrayList<>();
        }
    }
}
