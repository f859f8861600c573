/*
 * Adapts a full-screen video ad from the imported ad SDK to the base interstitial wrapper.
 * createNetworkAd builds the native loader and the ad slot. loadNetworkAd requests the ad and
 * turns the SDK's listener calls into the base-class callbacks, and showNetworkAd displays the ad
 * once the video is cached. The videoCached flag is set by the load listener and read by
 * realIsReady and showNetworkAd. initSdk should complete first, and createNetworkAd must run
 * before loadNetworkAd, because the loader and slot are only assigned there.
 */
package com.bradetro.sdk.ad.platform.pangle;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.ad.platform.pangle.helper.SdkHelper;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PangleInterstitialAd extends AdInterstitialWrapBase {
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * Set from the load listener's first argument when the SDK hands over the ad; it is null
     * before that and after onDestroy.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Becomes true only when the load listener reports the video cached; realIsReady returns it
     * and showNetworkAd requires it.
     */
    private boolean videoCached;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        this.adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        // The code id is the placement id from the integration handler's request config, so that
        // config must be filled before this runs.
        this.adSlot = new AdSlot.Builder().setCodeId(this.getIntegrationHandler().requestConfig.placementId).setOrientation(1).build();
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback initCallback) {
        logI(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), appId, appKey);
        SdkHelper.Singleton singleton = SdkHelper.Singleton.INSTANCE;
        // Init state lives in the shared helper singleton, so a later adapter instance skips init
        // and reports success at once.
        if (SdkHelper.Singleton.getHelper(singleton).initialized) {
            initCallback.onSuccess();
            return;
        }
        // Any Throwable from the helper's init, errors included, is logged and passed to onFailed
        // as its toString text, so a failed init still reaches the callback.
        try {
            SdkHelper.Singleton.getHelper(singleton).init(this.getContext(), appId, initCallback);
        } catch (Throwable throwable) {
            printStackTrace(throwable);
            initCallback.onFailed(throwable.toString());
        }
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // SDK listener interfaces are implemented through runtime proxies dispatching on the method name
        this.adNative.loadFullScreenVideoAd(this.adSlot, (TTAdNative.FullScreenVideoAdListener) RefUtils.newInterfaceInstance(RefUtils.getClass(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})), new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                // 65535 is the largest char value and matches none of the branches below, so an
                // unrecognised method name makes the proxy do nothing and return null.
                char action = 65535;
                int hashCode = name.hashCode();
                // The name's hash picks a candidate and equals confirms it, so a different name
                // with a colliding hash does not trigger that action.
                if (hashCode != -1349867671) {
                    if (hashCode != 1708146826) {
                        if (hashCode == 1763313155 && name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            action = 2;
                        }
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        action = 1;
                    }
                } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    action = 0;
                }
                // Three outcomes are handled: 0 reports the error, 1 receives the ad object, and 2
                // marks the video cached and reports success.
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            // The flag is set before the success callback, so a realIsReady check
                            // made inside that callback already sees true.
                            videoCached = true;
                            PangleInterstitialAd.this.callbackAdLoadSuccess(null);
                        }
                    } else {
                        // The ad arrives as the first argument and is stored before the fill
                        // callback runs. The interaction listener is attached straight after, so
                        // it is in place before any show, since show also waits for videoCached.
                        PangleInterstitialAd.this.fullScreenVideoAd = (TTFullScreenVideoAd) args[0];
                        PangleInterstitialAd.this.callbackThirdAdFillAndStartLoad(null);
                        PangleInterstitialAd.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener((TTFullScreenVideoAd.FullScreenVideoAdInteractionListener) RefUtils.newInterfaceInstance(RefUtils.getClass(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})), new InvocationHandler() {
                            @Override
                            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                String name = method.getName();
                                char action = 65535;
                                switch (name.hashCode()) {
                                    case -1489027186:
                                        if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            action = 1;
                                            break;
                                        }
                                        break;
                                    case -9706699:
                                        if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            action = 3;
                                            break;
                                        }
                                        break;
                                    case 157941942:
                                        if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            action = 2;
                                            break;
                                        }
                                        break;
                                    case 975399039:
                                        if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            action = 0;
                                            break;
                                        }
                                        break;
                                    case 916539050:
                                        if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            action = 4;
                                            break;
                                        }
                                        break;
                                }
                                // Each matched method maps to base-class callbacks; action 0
                                // reports both video start and exposure, and the others report one
                                // event each.
                                switch (action) {
                                    case 0:
                                        PangleInterstitialAd.this.callbackAdVideoStart(null);
                                        PangleInterstitialAd.this.callbackAdExposure(null);
                                        break;
                                    case 1:
                                        PangleInterstitialAd.this.callbackAdClicked(null);
                                        break;
                                    case 2:
                                        PangleInterstitialAd.this.callbackAdClose(null);
                                        break;
                                    case 3:
                                        PangleInterstitialAd.this.callbackAdVideoComplete();
                                        break;
                                    case 4:
                                        PangleInterstitialAd.this.callbackAdVideoSkip();
                                        break;
                                }
                                return null;
                            }
                        }));
                    }
                } else {
                    // The first two listener arguments are both logged and formatted into the
                    // failure message passed on to the base class.
                    PangleInterstitialAd.this.logE(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{args[0], args[1]});
                    PangleInterstitialAd.this.callbackAdRequestOrLoadFailed(null, String.format(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), args[0], args[1]), true);
                }
                return null;
            }
        }));
    }

    @Override
    public void onDestroy() throws Exception {
        // Base cleanup runs first, then the SDK references are dropped, so a later load needs
        // createNetworkAd to run again.
        super.onDestroy();
        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd = null;
        }
        if (this.adNative != null) {
            this.adNative = null;
        }
        if (this.adSlot != null) {
            this.adSlot = null;
        }
    }

    /**
     * Readiness rests only on the cached flag, not on whether the ad object is still held.
     */
    @Override
    public boolean realIsReady() {
        return this.videoCached;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // If the ad is missing, not yet cached or no activity is attached, nothing is shown and no
        // callback is raised here.
        if (this.fullScreenVideoAd != null && this.videoCached && this.getActivity() != null) {
            this.fullScreenVideoAd.showFullScreenVideoAd(this.getActivity());
        }
    }

    /**
     * Returns true unconditionally, because this adapter loads only full-screen video ads.
     */
    @Override
    public boolean isVideo() {
        return true;
    }
}
