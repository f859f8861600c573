/*
 * Adapts the imported banner library to the shared banner wrapper base. loadNetworkAd sends a
 * banner-size load with a proxy callback that reports fill only if a banner can then be played for
 * the placement. getAdView later builds a play callback proxy, fetches the banner into the banner
 * field and returns it, and onDestroy releases it. Proxy callbacks are routed by method name to
 * static notify and fail helpers that forward to the base class callbacks, while initSdk hands
 * setup to the shared initializer.
 */
package com.bradetro.sdk.ad.platform.c2s.vg;

import android.view.View;

import com.apd.sdk.c2s.vg.show.AdConfig;
import com.apd.sdk.c2s.vg.show.BannerAdConfig;
import com.apd.sdk.c2s.vg.show.Banners;
import com.apd.sdk.c2s.vg.show.LoadAdCallback;
import com.apd.sdk.c2s.vg.show.PlayAdCallback;
import com.apd.sdk.c2s.vg.show.VgBanner;
import com.apd.sdk.c2s.vg.show.error.VgException;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class VgBannerAdWrapper extends AdBannerWrapBase {

    /**
     * Set only by getAdView when a banner can be played; it stays null otherwise, which onDestroy
     * checks before destroying.
     */
    private VgBanner banner;

    public static String placementIdOf(VgBannerAdWrapper ad) {
        return ad.getPlacementId();
    }

    public static void notifyFillAndLoadSuccess(VgBannerAdWrapper ad) {
        ad.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyAdClose(VgBannerAdWrapper ad) {
        ad.callbackAdClose(null);
    }

    public static void notifyAdClicked(VgBannerAdWrapper ad) {
        ad.callbackAdClicked(null);
    }

    public static void notifyAdExposure(VgBannerAdWrapper ad) {
        ad.callbackAdExposure(null);
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        // Only logs the slot and placement ids; the banner itself is fetched later in getAdView.
        logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getPlacementId());
    }

    @Override
    public View getAdView() throws Exception {
        // When no banner can be played, no callback or banner is built and the field's current
        // value is returned, which is null before any successful call.
        if (Banners.canPlayAd(getPlacementId(), AdConfig.AdSize.BANNER)) {
            // The play callback interface is looked up by name and implemented through a proxy.
            PlayAdCallback adCallback = (PlayAdCallback) RefUtils.newInterfaceInstance(
                    RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    new InvocationHandler() {
                        @Override
                        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            logInfo(VgBannerAdWrapper.this,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method.getName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + args, new Object[0]);
                            String name = method.getName();
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // The close branch fires only when the callback passes exactly one
                                // argument; calls with other argument counts are ignored.
                                if (args.length == 1)
                                    notifyAdClose(VgBannerAdWrapper.this);
                            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                notifyAdClicked(VgBannerAdWrapper.this);
                            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // The exposure-failure branch reads the second argument as a
                                // VgException and appends its message to a decoded prefix.
                                notifyExposureFailed(VgBannerAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((VgException) args[1]).getMessage());
                            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                notifyAdExposure(VgBannerAdWrapper.this);
                            }
                            // The proxy gives every callback method a null result.
                            return null;
                        }
                    });
           banner = Banners.getBanner(getPlacementId(), AdConfig.AdSize.BANNER, adCallback);
        }
        return banner;
    }

    @Override
    public void initSdk(String sdkRuntimeConfig, String thirdPartSdkConfig, InitCallback initCB) {
        // The request config's source key goes in as the encoded config and the runtime config
        // string as the third argument; the third-party config is not passed on.
        VgSdkInitializer.initVgSdk(getContext(), getIntegrationHandler().requestConfig.sourceKey, sdkRuntimeConfig, initCB);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        Class<?> adCallbackInterface = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the load callback interface cannot be resolved by name, the load fails at once and no
        // request is sent.
        if (null == adCallbackInterface)
            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        else {
            LoadAdCallback adCallback = (LoadAdCallback) RefUtils.newInterfaceInstance(adCallbackInterface, new InvocationHandler() {
                        @Override
                        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            String name = method.getName();
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // A success callback alone does not report fill: canPlayAd must
                                // also confirm a banner for this placement, otherwise the load is
                                // failed with a decoded message.
                                if (Banners.canPlayAd(placementIdOf(VgBannerAdWrapper.this), AdConfig.AdSize.BANNER))
                                    notifyFillAndLoadSuccess(VgBannerAdWrapper.this);
                                else
                                    failLoadRequest(VgBannerAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // The second callback name maps straight to a load failure with a
                                // decoded message, ignoring the callback's arguments.
                                failLoadWithMessage(VgBannerAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                    }
            );
            BannerAdConfig bannerAdConfig = new BannerAdConfig();
            // The size is fixed to BANNER, the same size getAdView checks and requests, so a
            // loaded banner matches what is later played.
            bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);
            Banners.loadBanner(getPlacementId(), bannerAdConfig, adCallback);
        }
    }

    @Override
    public void onDestroy() throws Exception {
        // The base class is torn down first, then any banner fetched by getAdView is destroyed.
        super.onDestroy();
        if (null != banner)
            banner.destroyAd();
    }

    /**
     * Marks the failure as a request or load failure with the same arguments failLoadWithMessage
     * uses.
     */
    public static void failLoadRequest(VgBannerAdWrapper ad, String message) {
        ad.callbackAdRequestOrLoadFailed(null, message, true);
    }

    public static void failLoadWithMessage(VgBannerAdWrapper ad, String message) {
        ad.callbackAdRequestOrLoadFailed(null, message, true);
    }

    public static void notifyExposureFailed(VgBannerAdWrapper ad, String message) {
        ad.callbackAdExposureFailed(message);
    }

    /**
     * Forwards to the instance logger so the anonymous proxy handlers can log through a static
     * call.
     */
    public static void logInfo(VgBannerAdWrapper ad, String message, Object[] args) {
        ad.logI(message, args);
    }

}
