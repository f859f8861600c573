/*
 * Wraps a third-party splash ad, reached only through reflection, in the AdSplashWrapBase
 * lifecycle. initSdk hands off to AplTickInitHelper with the integration's source key.
 * loadNetworkAd builds the ad object from the placement id and context, attaches a proxy listener,
 * then starts loading. SDK callbacks return through the proxy, which maps each listener method
 * name to a static notify helper that fires the matching base-class callback. showNetworkAd and
 * onDestroy act on the same stored adObject, so load must run before show.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.content.Context;
import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AplTickSplashAd extends AdSplashWrapBase {
    /**
     * The SDK ad instance. It is null until loadNetworkAd sets it and again after onDestroy.
     */
    private Object adObject;

    /**
     * These static helpers take the instance explicitly; the anonymous handler below calls them
     * with AplTickSplashAd.this.
     */
    public static void notifyAdRequestFailed(AplTickSplashAd this_, String errorDesc) {
        this_.callbackAdRequestOrLoadFailed(null, errorDesc, true);
    }

    public static void notifyAdExposureFailed(AplTickSplashAd this_, String errorDesc) {
        this_.callbackAdExposureFailed(errorDesc);
    }

    public static void notifyAdClose(AplTickSplashAd this_) {
        this_.callbackAdClose(null);
    }

    public static void notifyAdClicked(AplTickSplashAd this_) {
        this_.callbackAdClicked(null);
    }

    public static void notifyAdExposure(AplTickSplashAd this_) {
        this_.callbackAdExposure(null, false);
    }

    public static void notifyThirdAdFillSuccess(AplTickSplashAd this_) {
        this_.callbackThirdAdFillAndLoadSuccess(null);
    }

    /**
     * mediaId and appKey are not used; the SDK's settings come from the config entry named by the
     * request's source key.
     */
    @Override
    public void initSdk(String mediaId, String appKey, InitCallback initCallback) {
        AplTickInitHelper.init(getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }

    /**
     * Left empty because the ad object is built in loadNetworkAd.
     */
    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
    }

    @Override
    public void loadNetworkAd() throws Exception {
        Class clazz = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The constructor takes the placement id first, then the context.
        this.adObject = clazz.getConstructor(String.class, Context.class).newInstance(getPlacementId(), getContext());
        Method method = RefUtils.getMethod(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}), listenerClass);
        // setAccessible lets the invoke below reach the method even if it is not public.
        method.setAccessible(true);
        // Proxy for the SDK's listener that forwards its callbacks by method name
        Object newInterfaceInstance = RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public final Object invoke(Object obj, Method method, Object[] args) {
                try {
                    String methodName = method.getName();
                    if (methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        notifyAdClicked(AplTickSplashAd.this);
                    } else if (methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        notifyAdClose(AplTickSplashAd.this);
                    } else if (methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        notifyAdExposure(AplTickSplashAd.this);
                    } else if (methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // The error text is the second callback argument when present and
                        // non-null. A call with only one argument, or with a null second one, gets
                        // the fixed fallback text instead.
                        notifyAdExposureFailed(AplTickSplashAd.this, (args != null && args.length >= 2 && args[1] != null) ? args[1].toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        notifyThirdAdFillSuccess(AplTickSplashAd.this);
                    } else if (methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        notifyAdRequestFailed(AplTickSplashAd.this, (args != null && args.length >= 2 && args[1] != null) ? args[1].toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                } catch (Throwable th) {
                    return null;
                }
            }
        });
        Object[] objArr = new Object[1];
        objArr[0] = newInterfaceInstance;
        // The listener is attached before the load call below, so callbacks fired during loading
        // already reach the proxy.
        method.invoke(this.adObject, objArr);

        Method method2 = RefUtils.getMethod(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        method2.setAccessible(true);
        method2.invoke(this.adObject);
    }

    @Override
    public View getAdView() throws Exception {
        // No view is handed to the base class; display goes through showNetworkAd instead.
        return null;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // The base class's show logic runs first. The method is then looked up on adObject's
        // runtime class, so calling this before loadNetworkAd dereferences a null adObject.
        RefUtils.getMethod(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.adObject);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // The null check turns a second onDestroy, or one before any load, into a no-op. Clearing
        // the field afterwards keeps the released ad from being invoked again.
        if (this.adObject != null) {
            Method method = RefUtils.getMethod(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.invoke(this.adObject);
            this.adObject = null;
        }
    }
}
