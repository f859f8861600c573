/*
 * Adapts interstitial video ads of the imported library to the shared interstitial wrapper base.
 * loadNetworkAd loads the placement with a proxy load callback that reports fill only when isReady
 * agrees. showNetworkAd then plays the placement with a mute setting taken from the base class and
 * a proxy play callback. Callbacks are routed by method name to static helpers that forward to the
 * base callbacks, and readiness comes from canPlayAd for the placement.
 */
package com.bradetro.sdk.ad.platform.c2s.vg;

import com.apd.sdk.c2s.vg.show.AdConfig;
import com.apd.sdk.c2s.vg.show.LoadAdCallback;
import com.apd.sdk.c2s.vg.show.PlayAdCallback;
import com.apd.sdk.c2s.vg.show.Vg;
import com.apd.sdk.c2s.vg.show.error.VgException;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class VgInterstitialAdWrapper extends AdInterstitialWrapBase {

    public static void notifyFillAndLoadSuccess(VgInterstitialAdWrapper ad) {
        ad.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyVideoStart(VgInterstitialAdWrapper ad) {
        ad.callbackAdVideoStart(null);
    }

    public static void notifyVideoComplete(VgInterstitialAdWrapper ad) {
        ad.callbackAdVideoComplete();
    }

    public static void notifyAdClose(VgInterstitialAdWrapper ad) {
        ad.callbackAdClose(null);
    }

    public static void notifyAdClicked(VgInterstitialAdWrapper ad) {
        ad.callbackAdClicked(null);
    }

    public static void notifyAdExposure(VgInterstitialAdWrapper ad) {
        ad.callbackAdExposure(null);
    }

    @Override
    public void initSdk(String sdkRuntimeConfig, String thirdPartSdkConfig, InitCallback callback) {
        // The request config's source key goes in as the encoded config and the runtime config
        // string as the third argument; the third-party config is not passed on.
        VgSdkInitializer.initVgSdk(getContext(), getIntegrationHandler().requestConfig.sourceKey, sdkRuntimeConfig, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        Class<?> adCallbackInterface = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the load callback interface cannot be resolved by name, the load fails at once and
        // Vg.loadAd is never called.
        if (null == adCallbackInterface)
            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        else {
            LoadAdCallback adCallback = (LoadAdCallback) RefUtils.newInterfaceInstance(adCallbackInterface, new InvocationHandler() {
                        @Override
                        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            String name = method.getName();
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // Fill is reported only when isReady holds after the success
                                // callback; otherwise the load is failed with a decoded message.
                                if (isReady())
                                    notifyFillAndLoadSuccess(VgInterstitialAdWrapper.this);
                                else
                                    failLoadRequest(VgInterstitialAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                failLoadWithMessage(VgInterstitialAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                    }
            );
            // Loading needs only the placement id and the proxy; no ad object is kept, so later
            // steps look the ad up by placement again.
            Vg.loadAd(getPlacementId(), adCallback);
        }
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
    }

    @Override
    public boolean realIsReady() {
        // Readiness is whatever canPlayAd reports for this placement at call time, with no state
        // cached in the wrapper.
        return Vg.canPlayAd(getPlacementId());
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base show logic runs before the play config and callback are built.
        super.showNetworkAd();
        AdConfig adConfig = new AdConfig();
        // The mute flag comes from the base class at show time, so a change made before showing
        // takes effect.
        adConfig.setMuted(isMute());
        // The play callback interface is looked up by name and implemented through a proxy.
        PlayAdCallback adCallback = (PlayAdCallback) RefUtils.newInterfaceInstance(
                RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{})),
                new InvocationHandler() {
                    @Override
                    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        logInfo(VgInterstitialAdWrapper.this,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + method.getName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + args, new Object[0]);
                        String name = method.getName();
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The end-of-play branch acts only for exactly three arguments. The
                            // second argument, read as a boolean, reports completion before the
                            // close when true, so a finished video yields complete then close and
                            // any other yields close alone.
                            if (args.length == 3) {
                                if ((boolean) args[1])
                                    notifyVideoComplete(VgInterstitialAdWrapper.this);
                                notifyAdClose(VgInterstitialAdWrapper.this);
                            }
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            notifyAdClicked(VgInterstitialAdWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The exposure-failure branch reads the second argument as a
                            // VgException and appends its message to a decoded prefix.
                            notifyExposureFailed(VgInterstitialAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((VgException) args[1]).getMessage());
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            notifyAdExposure(VgInterstitialAdWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // A fifth callback name reports video start, a callback the banner
                            // wrapper has no branch for.
                            notifyVideoStart(VgInterstitialAdWrapper.this);
                        }
                        return null;
                    }
                }
        );
        // Plays by placement id, so it relies on the ad loaded earlier for the same placement.
        Vg.playAd(getPlacementId(), adConfig, adCallback);
    }

    public static void failLoadRequest(VgInterstitialAdWrapper ad, String message) {
        ad.callbackAdRequestOrLoadFailed(null, message, true);
    }

    public static void failLoadWithMessage(VgInterstitialAdWrapper ad, String message) {
        ad.callbackAdRequestOrLoadFailed(null, message, true);
    }

    public static void notifyExposureFailed(VgInterstitialAdWrapper ad, String message) {
        ad.callbackAdExposureFailed(message);
    }

    public static void logInfo(VgInterstitialAdWrapper ad, String message, Object[] args) {
        ad.logI(message, args);
    }

    @Override
    public boolean isVideo() {
        // Marks this interstitial as video, in line with the start and completion callbacks sent
        // during play.
        return true;
    }

}
