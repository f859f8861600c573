/*
 * Loads and shows a rewarded video through TTAdNative and reports each stage to the
 * AdVideoWrapBase callbacks. createNetworkAd must run before loadNetworkAd, because it builds the
 * TTAdNative and the AdSlot that the load uses. loadNetworkAd registers a reflective proxy as the
 * load listener. When the ad object arrives, it is stored and a second proxy becomes its
 * interaction listener; a later load callback sets adLoaded. The static helpers take the instance
 * explicitly, and the anonymous handlers call them to reach its fields and callbacks.
 */
package com.bradetro.sdk.ad.platform.pangle;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.ad.platform.pangle.helper.SdkHelper;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RewardVideoAd2 extends AdVideoWrapBase {

    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Set only by setLoaded from the load listener and not reset anywhere in this class;
     * realIsReady reports it.
     */
    private boolean adLoaded;

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        // The native loader comes from the current context, and the slot's code id is the
        // placement id from the request config; both are kept for loadNetworkAd.
        adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        adSlot = new AdSlot.Builder()
                .setCodeId(getIntegrationHandler().requestConfig.placementId)
                .build();
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback completion) {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}), appId, appKey);
        // The helper singleton's initialized flag short-circuits repeat calls: once it is set,
        // completion succeeds at once without calling init again.
        SdkHelper.Singleton instance = SdkHelper.Singleton.INSTANCE;
        boolean isInit = SdkHelper.Singleton.getHelper(instance).initialized;
        if (isInit) {
            completion.onSuccess();
            return;
        }
        // Any Throwable from init, errors included, is printed and turned into onFailed with its
        // toString text, so completion is still answered.
        try {
            SdkHelper.Singleton.getHelper(instance).init(getContext(), appId, completion);
        } catch (Throwable tr) {
            printStackTrace(tr);
            completion.onFailed(tr.toString());
        }
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The load listener is a dynamic proxy over an interface loaded by name and is cast to
        // RewardVideoAdListener at the load call. Its handler dispatches on the invoked method's
        // name and returns null from every branch.
        Object proxy = RefUtils.newInterfaceInstance(RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{})), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // This branch treats args[0] and args[1] as the two error details. It logs
                    // them and formats them into the message of the request-or-load failure.
                    logError(RewardVideoAd2.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{args[0], args[1]});
                    notifyRequestFailed(RewardVideoAd2.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), args[0], args[1]));
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The ad object in args[0] is stored first, because the interaction listener
                    // is attached through getRewardVideoAd just below and showNetworkAd needs it
                    // later.
                    setRewardVideoAd(RewardVideoAd2.this, (TTRewardVideoAd) args[0]);
                    notifyFillAndStartLoad(RewardVideoAd2.this);

                    // The interaction proxy also dispatches by method name: one name reports a
                    // click, one close, one video completion, one is ignored, and one reports
                    // video start followed by exposure.
                    Object proxy2 = RefUtils.newInterfaceInstance(RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{})), new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy2, Method method2, Object[] args2) throws Throwable {
                            String name2 = method2.getName();
                            if (name2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                notifyClicked(RewardVideoAd2.this);
                            } else if (name2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                notifyClose(RewardVideoAd2.this);
                            } else if (name2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                notifyVideoComplete(RewardVideoAd2.this);
                            } else if (name2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                //ignore
                            } else if (name2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                notifyVideoStart(RewardVideoAd2.this);
                                notifyExposure(RewardVideoAd2.this);
                            }
                            return null;
                        }
                    });
                    getRewardVideoAd(RewardVideoAd2.this).setRewardAdInteractionListener((TTRewardVideoAd.RewardAdInteractionListener) proxy2);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Only this branch sets adLoaded, so realIsReady stays false after the ad
                    // object arrives until this later callback fires.
                    setLoaded(RewardVideoAd2.this);
                    notifyLoadSuccess(RewardVideoAd2.this);
                }
                return null;
            }
        });
        adNative.loadRewardVideoAd(adSlot, (TTAdNative.RewardVideoAdListener) proxy);
    }

    @Override
    public boolean realIsReady() {
        return adLoaded;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // Showing is skipped silently when no ad object was stored, loading has not finished or no
        // activity is available; super.showNetworkAd runs in every case.
        if (rewardVideoAd != null && adLoaded && getActivity() != null) {
            rewardVideoAd.showRewardVideoAd(getActivity());
        }
    }


    public static TTRewardVideoAd setRewardVideoAd(RewardVideoAd2 r, TTRewardVideoAd v) {
        r.rewardVideoAd = v;
        return v;
    }

    public static void notifyFillAndStartLoad(RewardVideoAd2 r) {
        r.callbackThirdAdFillAndStartLoad(null);
    }

    public static void notifyRequestFailed(RewardVideoAd2 r, String message) {
        r.callbackAdRequestOrLoadFailed(null, message, true);
    }

    public static void logError(RewardVideoAd2 r, String format, Object[] params) {
        r.logE(format, params);
    }

    public static boolean setLoaded(RewardVideoAd2 r) {
        r.adLoaded = true;
        return true;
    }

    public static void notifyLoadSuccess(RewardVideoAd2 r) {
        r.callbackAdLoadSuccess(null);
    }

    public static void notifyVideoStart(RewardVideoAd2 r) {
        r.callbackAdVideoStart(null);
    }

    public static void notifyExposure(RewardVideoAd2 r) {
        r.callbackAdExposure(null);
    }

    public static void notifyClicked(RewardVideoAd2 r) {
        r.callbackAdClicked(null);
    }

    public static void notifyClose(RewardVideoAd2 r) {
        r.callbackAdClose(null);
    }

    public static void notifyVideoComplete(RewardVideoAd2 r) {
        r.callbackAdVideoComplete(null);
    }

    public static TTRewardVideoAd getRewardVideoAd(RewardVideoAd2 r) {
        return r.rewardVideoAd;
    }

}
