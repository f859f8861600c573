/*
 * Runs an interstitial from an SDK reached only through reflection, with class names supplied by
 * StringDecoder. createNetworkAd builds the ad object for the currently resumed Activity, attaches
 * a proxy listener and applies the mute setting. loadNetworkAd, realIsReady and showNetworkAd then
 * call methods on that same object, so createNetworkAd must run first. The proxy maps SDK callback
 * names to click, close, exposure, fill and failure callbacks on the base class.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.app.Activity;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ApltickInterstitialWrap extends AdInterstitialWrapBase {
    private static final String CLASS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CALLBACK_CLASS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the SDK's ad object from createNetworkAd onward; onDestroy releases it but leaves the
     * reference in place.
     */
    private Object nativeAd;

    /**
     * The static helpers take the wrap explicitly so the proxy handler can call the base callbacks
     * through ApltickInterstitialWrap.this.
     */
    public static void onAdClicked(ApltickInterstitialWrap wrap) {
        wrap.callbackAdClicked(null);
    }

    public static void onAdClose(ApltickInterstitialWrap wrap) {
        wrap.callbackAdClose(null);
    }

    public static void onAdExposure(ApltickInterstitialWrap wrap) {
        wrap.callbackAdExposure(null);
    }

    public static void onFillSuccess(ApltickInterstitialWrap wrap) {
        wrap.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void onLoadFailed(ApltickInterstitialWrap wrap, String message) {
        wrap.callbackAdRequestOrLoadFailed(null, message, true);
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        // Only the sourceKey from the request config is used; appId and appKey are ignored.
        AplTickInitHelper.init(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        Class<?> cls = RefUtils.getClass(CLASS_NAME);
        // Uses the public (String, Activity) constructor with the placement id. The Activity is
        // whichever one CoreUtils reports as resumed at this moment.
        nativeAd = cls.getConstructor(String.class, Activity.class).newInstance(getPlacementId(), CoreUtils.getCurrentResumedActivity());
        Class<?> callbackClass = RefUtils.getClass(CALLBACK_CLASS_NAME);
        Method setListener = RefUtils.getMethod(nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), callbackClass);
        setListener.invoke(nativeAd, RefUtils.newInterfaceInstance(callbackClass, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                try {
                    String name = method.getName();
                    // 根据回调方法名分发事件
                    switch (name.hashCode()) {
                        // A hash match is confirmed with equals before dispatching. Names that
                        // match no case are ignored, and the handler returns null.
                        case 1452342117:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ApltickInterstitialWrap.onAdClicked(ApltickInterstitialWrap.this);
                            }
                            break;
                        // Two distinct callback names, this case and the next, both report a
                        // close.
                        case -1640758179:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ApltickInterstitialWrap.onAdClose(ApltickInterstitialWrap.this);
                            }
                            break;
                        case 741266092:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ApltickInterstitialWrap.onAdClose(ApltickInterstitialWrap.this);
                            }
                            break;
                        case 2048561311:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ApltickInterstitialWrap.onAdExposure(ApltickInterstitialWrap.this);
                            }
                            break;
                        case -610376507:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // The failure text is args[1] when there are at least two
                                // arguments and it is non-null; otherwise a fallback string is
                                // used.
                                ApltickInterstitialWrap.onLoadFailed(ApltickInterstitialWrap.this, args != null && args.length >= 2 && args[1] != null ? args[1].toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            break;
                        case 861234439:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ApltickInterstitialWrap.onFillSuccess(ApltickInterstitialWrap.this);
                            }
                            break;
                    }
                } catch (Throwable e) {
                    // Errors from the base callbacks are printed and not rethrown, so they never
                    // reach the SDK.
                    e.printStackTrace();
                }
                return null;
            }
        }));
        // Applies isMute() through a boolean-parameter method once the listener is attached.
        RefUtils.getMethod(nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class).invoke(nativeAd, isMute());
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // Nothing is released when createNetworkAd never ran.
        if (nativeAd != null) {
            RefUtils.getMethod(nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(nativeAd);

        }
    }

    @Override
    public boolean realIsReady() {
        // A missing ad reports not ready. Any exception from the reflective call also yields
        // false, including a null result that fails the boolean unboxing.
        if (nativeAd == null) return false;
        Method isReady = RefUtils.getMethod(nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return nativeAd != null && (boolean) isReady.invoke(nativeAd);
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        RefUtils.getMethod(nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(nativeAd);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // Throws NullPointerException if createNetworkAd has not run, because nativeAd is still
        // null.
        RefUtils.getMethod(nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(nativeAd);
    }


}
