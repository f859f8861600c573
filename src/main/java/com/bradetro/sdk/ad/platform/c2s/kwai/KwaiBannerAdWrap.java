/*
 * Adapts the reflected SDK ad to the banner pipeline by rendering its own view from the ad's text
 * and images. createNetworkAd builds the KwaiAdProxy, loadNetworkAd registers an event listener,
 * and on fill the icon and image URLs are fetched into imageHolder; the load counts as successful
 * only if at least one bitmap arrived. getAdView then builds the banner from those bitmaps and the
 * proxy's text and hands the views to the SDK for click tracking. The static notify and getter
 * helpers let the anonymous listeners reach base-class callbacks and private fields.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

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
public class KwaiBannerAdWrap extends AdBannerWrapBase {
    private KwaiAdProxy proxy;
    private final AdImageHolder imageHolder = new AdImageHolder();

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        this.proxy = new KwaiAdProxy(getPlacementId());
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback initCallback) {
        // appId and appKey are not used; initialisation is driven by the source key from the
        // request config.
        KwaiSdkInitializer.initFromConfig(getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // proxy is null if createNetworkAd never ran or threw, and destroy is skipped then.
        if (this.proxy != null) { this.proxy.destroy(); }
    }

    @Override
    public View getAdView() throws Exception {
        ViewGroup bannerRoot = new FrameLayout(getContext());
        BannerHelper bannerHelper = getBannerHelper();
        ViewGroup bannerView;
        // Prefers the larger image when it loaded; otherwise the primary bitmap is used, which is
        // non-null when getAdView follows a successful load, since success requires at least one
        // bitmap.
        if (this.imageHolder.secondaryBitmap != null) {
            bannerView = bannerHelper.createImageAd(this.imageHolder.secondaryBitmap, this.proxy.getTitle(), this.proxy.getDesc(), this.proxy.getActionText(), getBannerContainerWidth());
        } else {
            bannerView = bannerHelper.createRoundImageAd(this.imageHolder.primaryBitmap, this.proxy.getTitle(), this.proxy.getDesc(), this.proxy.getActionText(), getBannerContainerWidth());
        }
        bannerRoot.addView(bannerView);
        APAdNativeAdContainer container = new APAdNativeAdContainer(getContext());
        container.addView(bannerRoot);
        // Only bannerView is registered as clickable, while the SDK is bound to bannerRoot, the
        // frame that holds it inside the container.
        this.proxy.bindToView(bannerRoot, Arrays.asList(new View[]{bannerView}));
        return container;
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // Only the listener is set here; fill, failure and click events arrive through it, and
        // exposure events from the SDK are not forwarded.
        this.proxy.setEventListener(new KwaiAdProxy.AdEventListener() {
            @Override public void onAdFilled() {
                KwaiBannerAdWrap.notifyFillStarted(KwaiBannerAdWrap.this);
                // Fill is reported before images load, and success or failure comes from the image
                // callback, so a filled ad can still end as a load failure.
                KwaiBannerAdWrap.getImageHolder(KwaiBannerAdWrap.this).loadImages(
                        KwaiBannerAdWrap.getProxy(KwaiBannerAdWrap.this).getIconUrl(),
                        KwaiBannerAdWrap.getProxy(KwaiBannerAdWrap.this).getImageUrl(),
                        new AdImageHolder.ImageLoadListener() {
                            @Override
                            public void onImagesLoaded(Bitmap icon, Bitmap screenshot) {
                                // Both null means neither URL produced a bitmap, which also covers
                                // null URLs and an empty or null result map.
                                if (icon == null && screenshot == null) {
                                    KwaiBannerAdWrap.notifyLoadFailed(KwaiBannerAdWrap.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    KwaiBannerAdWrap.notifyLoaded(KwaiBannerAdWrap.this);
                                }
                            }
                        });
            }
            @Override public void onAdFailed(String error) { KwaiBannerAdWrap.notifyRequestFailed(KwaiBannerAdWrap.this, error); }
            @Override public void onAdClicked() { KwaiBannerAdWrap.notifyClicked(KwaiBannerAdWrap.this); }
            @Override public void onAdExposed() {}
        });
    }

    public static void notifyFillStarted(KwaiBannerAdWrap w) { w.callbackThirdAdFillAndStartLoad(null); }
    /**
     * Image failures and SDK request failures go to the same base callback with the same flag.
     */
    public static void notifyLoadFailed(KwaiBannerAdWrap w, String error) { w.callbackAdRequestOrLoadFailed(null, error, true); }
    public static void notifyLoaded(KwaiBannerAdWrap w) { w.callbackAdLoadSuccess(null); }
    public static void notifyRequestFailed(KwaiBannerAdWrap w, String error) { w.callbackAdRequestOrLoadFailed(null, error, true); }
    public static void notifyClicked(KwaiBannerAdWrap w) { w.callbackAdClicked(null); }

    /**
     * Static accessors let the anonymous listener classes reach the private fields.
     */
    public static KwaiAdProxy getProxy(KwaiBannerAdWrap w) { return w.proxy; }
    public static AdImageHolder getImageHolder(KwaiBannerAdWrap w) { return w.imageHolder; }
}
