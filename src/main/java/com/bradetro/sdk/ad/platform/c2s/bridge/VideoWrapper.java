/*
 * Adapts a platform video ad to the AdVideoWrapBase lifecycle, reaching the platform classes only
 * through reflection. initSdk runs SdkInitializer, and createNetworkAd constructs the platform ad
 * and attaches a dynamic-proxy listener. Load, show and readiness each invoke one no-argument
 * method on that ad. The proxy maps platform callbacks, by method name, to the base-class
 * callbacks through the static helpers below. createNetworkAd must come first, since every later
 * method dereferences networkAd.
 */
package com.bradetro.sdk.ad.platform.c2s.bridge;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class VideoWrapper extends AdVideoWrapBase {

    /**
     * Null until createNetworkAd succeeds; loadNetworkAd and showNetworkAd then throw a
     * NullPointerException, while realIsReady returns false.
     */
    private Object networkAd;

    @Override
    public void initSdk(String appid, String appkey, final InitCallback initCallback) {
        // appid and appkey are unused. Success is reported even if initialization failed, because
        // SdkInitializer only logs its errors.
        SdkInitializer.initialize(getContext(), getIntegrationHandler().requestConfig.sourceKey);
        initCallback.onSuccess();
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        // Builds the platform ad from a decoded class name and the placement id; a missing public
        // (String) constructor makes getConstructor throw out of createNetworkAd.
        Class clz = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Constructor constructor = clz.getConstructor(String.class);
        networkAd = constructor.newInstance(getPlacementId());
        Class listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every listener call arrives in invoke and is dispatched by method name only, so
        // overloads sharing a name are handled alike, and unknown names are ignored.
        final Object listener2Proxy = RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                try {
                    if (method != null) {
                        String name = method.getName();
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            //请求或首次加载三方广告失败时
                            String errMsg;
                            // The error text is the first argument's toString, falling back to a
                            // fixed decoded message when no argument or a null one is given.
                            if (args != null && args.length > 0 && args[0] != null) {
                                errMsg = args[0].toString();
                            } else {
                                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            onRequestOrLoadFailed(VideoWrapper.this, errMsg);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            //广告填充成功并加载成功
                            onFillAndLoadSuccess(VideoWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            onExposure(VideoWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            onExposureFailed(VideoWrapper.this, args != null && args.length > 0 && args[0] != null ? args[0].toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            //广告点击
                            onClicked(VideoWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            //广告关闭时
                            onClose(VideoWrapper.this);
                        } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // known callback that needs no handling
                        }
                    }
                } catch (Exception e) {
                    // A failing base-class callback is logged under this wrapper's TAG instead of
                    // propagating into the platform SDK.
                    LogUtils.w(getTag(VideoWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // Returns null for every listener method, which matches void listener methods.
                return null;
            }
        });
        // Attaches the proxy through a decoded method name that takes the listener type, before
        // any load is started.
        Method method = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), listenerClass);
        method.invoke(networkAd, listener2Proxy);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The load result is reported asynchronously through the proxy, not by this call.
        Method method = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        method.invoke(networkAd);
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class show logic runs first, then the platform's show method.
        super.showNetworkAd();
        Method method = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        method.invoke(networkAd);
    }

    @Override
    public boolean realIsReady() {
        try {
            // Unboxes the platform readiness result to boolean. A null networkAd, a missing method
            // or a non-Boolean result is printed and treated as not ready.
            Method method = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object retValue = method.invoke(networkAd);
            return (boolean) retValue;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each helper forwards one event to the base class with a null first argument; failures are
     * sent with true as the third argument.
     */
    public static void onRequestOrLoadFailed(VideoWrapper videoWrapper, String errMsg) {
        videoWrapper.callbackAdRequestOrLoadFailed(null, errMsg, true);
    }

    public static void onFillAndLoadSuccess(VideoWrapper videoWrapper) {
        videoWrapper.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void onExposure(VideoWrapper videoWrapper) {
        videoWrapper.callbackAdExposure(null);
    }

    public static void onExposureFailed(VideoWrapper videoWrapper, String errMsg) {
        videoWrapper.callbackAdExposureFailed(errMsg);
    }

    public static void onClicked(VideoWrapper videoWrapper) {
        videoWrapper.callbackAdClicked(null);
    }

    public static void onClose(VideoWrapper videoWrapper) {
        videoWrapper.callbackAdClose(null);
    }

    public static String getTag(VideoWrapper videoWrapper) {
        // Lets the anonymous handler log under this wrapper's TAG.
        return videoWrapper.TAG;
    }
}
