/*
 * Adapts a platform interstitial ad to the AdInterstitialWrapBase lifecycle, reaching the platform
 * classes only through reflection. initSdk runs SdkInitializer, and createNetworkAd builds the
 * platform ad object and registers a dynamic-proxy listener on it. loadNetworkAd, showNetworkAd
 * and realIsReady each invoke one no-argument method on that object. The proxy matches platform
 * callbacks by method name and forwards them to the base-class callbacks through the static
 * helpers at the end. createNetworkAd has to run before the other ad methods, because they all
 * dereference networkAd.
 */
package com.bradetro.sdk.ad.platform.c2s.bridge;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.ad.base.AdSize2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class InterstitialWrapper extends AdInterstitialWrapBase {

    /**
     * Platform ad instance set in createNetworkAd and null before that, so calling load or show
     * earlier throws a NullPointerException to the caller, while realIsReady catches it and
     * returns false.
     */
    private Object networkAd;

    @Override
    public void initSdk(String appid, String appkey, final InitCallback initCallback) {
        // appid and appkey are ignored, and the init config is looked up by the request's
        // sourceKey. onSuccess follows unconditionally, because SdkInitializer catches and logs
        // every Throwable instead of rethrowing.
        SdkInitializer.initialize(getContext(), getIntegrationHandler().requestConfig.sourceKey);
        initCallback.onSuccess();
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        // Loads the platform ad class by a decoded name and constructs it with the placement id;
        // getConstructor throws if no public (String) constructor exists, and that exception
        // leaves createNetworkAd.
        Class clz = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Constructor constructor = clz.getConstructor(String.class);
        networkAd = constructor.newInstance(getPlacementId());
        Class listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Creates a runtime implementation of the platform listener interface whose every call
        // lands in invoke. Dispatch is on the method name alone, so overloads that share a name
        // take the same branch, and unmatched names do nothing.
        final Object listener2Proxy = RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                try {
                    if (method != null) {
                        String name = method.getName();
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            //请求或首次加载三方广告失败时
                            String errMsg;
                            // Uses the first argument's toString as the error text; with no
                            // arguments or a null first argument, a fixed decoded message is used
                            // instead.
                            if (args != null && args.length > 0 && args[0] != null) {
                                errMsg = args[0].toString();
                            } else {
                                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            onRequestOrLoadFailed(InterstitialWrapper.this, errMsg);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            //广告填充成功并加载成功
                            onFillAndLoadSuccess(InterstitialWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            onExposure(InterstitialWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            onExposureFailed(InterstitialWrapper.this, args != null && args.length > 0 && args[0] != null ? args[0].toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            //广告点击
                            onClicked(InterstitialWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            //广告关闭时
                            onClose(InterstitialWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // known callback that needs no handling
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the base-class callbacks are logged under this
                    // wrapper's TAG and not rethrown into the platform SDK.
                    LogUtils.w(getTag(InterstitialWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // Returns null for every listener method, which suits listener methods declared
                // void.
                return null;
            }
        });
        // Registers the proxy through a decoded method name taking the listener type, so the
        // listener is attached before loadNetworkAd can be called.
        Method method = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), listenerClass);
        method.invoke(networkAd, listener2Proxy);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // Starts the platform load; the outcome arrives later through the proxy's success or
        // failure branch, not through this call's return value.
        Method method = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        method.invoke(networkAd);
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class show step runs before the platform's no-argument show method is invoked.
        super.showNetworkAd();
        Method method = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        method.invoke(networkAd);
    }

    @Override
    public boolean realIsReady() {
        try {
            // Readiness is the platform method's result unboxed to boolean. Any failure prints a
            // stack trace and reports not ready, including a null networkAd, a missing method or a
            // non-Boolean result.
            Method method = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object retValue = method.invoke(networkAd);
            return (boolean) retValue;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The static helpers give the anonymous handler one entry point per event. Each passes null as
     * the base callback's first argument, and a request or load failure is reported with true as
     * the third argument.
     */
    public static void onRequestOrLoadFailed(InterstitialWrapper interstitialWrapper, String errMsg) {
        interstitialWrapper.callbackAdRequestOrLoadFailed(null, errMsg, true);
    }

    public static void onFillAndLoadSuccess(InterstitialWrapper interstitialWrapper) {
        interstitialWrapper.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void onExposure(InterstitialWrapper interstitialWrapper) {
        interstitialWrapper.callbackAdExposure(null);
    }

    public static void onExposureFailed(InterstitialWrapper interstitialWrapper, String errMsg) {
        interstitialWrapper.callbackAdExposureFailed(errMsg);
    }

    public static void onClicked(InterstitialWrapper interstitialWrapper) {
        interstitialWrapper.callbackAdClicked(null);
    }

    public static void onClose(InterstitialWrapper interstitialWrapper) {
        interstitialWrapper.callbackAdClose(null);
    }

    public static String getTag(InterstitialWrapper interstitialWrapper) {
        // Gives the anonymous handler access to this wrapper's TAG for its log line.
        return interstitialWrapper.TAG;
    }
}
