/*
 * Adapts the network's splash ad to AdSplashWrapBase, working only through reflection.
 * loadNetworkAd builds the SDK ad object from the placement id and context, registers a dynamic
 * proxy as its listener, and starts the load. The proxy turns each listener method into one of the
 * static notify helpers, which forward to the base class callbacks. showNetworkAd and onDestroy
 * then act on that stored object, so a load must happen before show. createNetworkAd does nothing;
 * all creation happens at load time.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.content.Context;
import android.view.View;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Facebook 开屏
 */
public class FacebookSplashAd extends AdSplashWrapBase {

    /**
     * Class names of the SDK ad object and of its listener interface, built once through
     * SdkConfig.prefixApped.
     */
    private static final String adClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String callbackClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * SDK ad object created in loadNetworkAd; null before the first load and after onDestroy.
     */
    private Object adInstance;

    @Override
    public void initSdk(String appId, String appKey, InitCallback adSdkInitCallback) {
        // The source key of this adapter's request config is the AdConfig2 lookup key for
        // initialisation.
        FacebookSdkInitializer.initialize(getIntegrationHandler().requestConfig.sourceKey, adSdkInitCallback);
    }

    /**
     * Nothing is created here; the SDK object is built in loadNetworkAd instead.
     */
    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {

    }

    @Override
    public void loadNetworkAd() throws Exception {
        Class<?> nativeLoaderClass = RefUtils.getClass(adClassName);
        Class<?> callback = RefUtils.getClass(callbackClassName);

        // get instance
        Constructor<?> constructor = nativeLoaderClass.getConstructor(String.class, Context.class);
        // Each load creates a new SDK object and overwrites the field; an earlier object is not
        // destroyed here.
        adInstance = constructor.newInstance(getPlacementId(), getContext());

        // register the callback
        Method load = RefUtils.getMethod(nativeLoaderClass, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        // The proxy is registered before the load call below, so the load outcome reaches it.
        load.setAccessible(true);
        load.invoke(adInstance,
                RefUtils.newInterfaceInstance(callback, new InvocationHandler() {
                    @Override
                    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            String reason;

                            // map the callback method name to an event index
                            String name = method.getName();
                            int event;
                            // The hash picks a candidate cheaply and equals rejects a different
                            // name that happens to share it, turning that case into -1. For
                            // example, a name hashing to 741266092 that equals the expected text
                            // yields 2, which is reported as close.
                            switch (name.hashCode()) {
                                case -1640758179:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 5;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case -610376507:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 4;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 741266092:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 2;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 861234439:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 0;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 1452342117:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 3;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 2048561311:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 1;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                default:
                                    event = -1;
                                    break;
                            }

                            // Indices 0 to 5 mean fill success, exposure, close, click, load
                            // failure and exposure failure; -1 falls to default and ends at the
                            // final return null.
                            switch (event) {
                                case 0:
                                    notifyFillAndLoadSuccess(FacebookSplashAd.this);
                                    return null;
                                case 1:
                                    notifyAdExposure(FacebookSplashAd.this);
                                    return null;
                                case 2:
                                    notifyAdClose(FacebookSplashAd.this);
                                    return null;
                                case 3:
                                    notifyAdClicked(FacebookSplashAd.this);
                                    return null;
                                case 4:
                                    // The reason comes from the second listener argument when
                                    // there are at least two and it is non-null. Otherwise a fixed
                                    // fallback string is used.
                                    if (args != null && args.length >= 2 && args[1] != null) {
                                        reason = args[1].toString();
                                    } else {
                                        reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }
                                    notifyRequestOrLoadFailed(FacebookSplashAd.this, reason);
                                    return null;
                                case 5:
                                    // Same reason extraction as the load failure case, reported as
                                    // an exposure failure.
                                    if (args != null && args.length >= 2 && args[1] != null) {
                                        reason = args[1].toString();
                                    } else {
                                        reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }
                                    notifyExposureFailed(FacebookSplashAd.this, reason);
                                    return null;
                                default:
                                    break;
                            }
                        } catch (Throwable ignored) {
                        }
                        // Reached for unknown methods and after a callback throws. The exception
                        // is dropped so it does not propagate back into the SDK's listener call.
                        return null;
                    }
                }));

        // Starts the load on the same object the listener was attached to.
        Method loadAd = RefUtils.getMethod(nativeLoaderClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd.setAccessible(true);
        loadAd.invoke(adInstance);
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class step runs before the SDK show call. adInstance must have been set by
        // loadNetworkAd, or getClass throws a NullPointerException.
        super.showNetworkAd();
        Method showAd= RefUtils.getMethod(adInstance.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        showAd.invoke(adInstance);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (adInstance != null) {
            // The field is cleared only after the destroy call succeeds, so a second onDestroy is
            // a no-op. If the call throws, the field stays set.
            Method destroyMethod = RefUtils.getMethod(adInstance.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            destroyMethod.invoke(adInstance);
            adInstance = null;
        }
    }

    @Override
    public View getAdView() throws Exception {
        // No view is handed to the base class for this splash format.
        return null;
    }

    /**
     * The notify helpers are static and take the adapter explicitly, so the anonymous handler
     * passes the enclosing instance. Each passes null as the base callback's first argument.
     */
    public static void notifyFillAndLoadSuccess(FacebookSplashAd FacebookSplashAd) {
        FacebookSplashAd.callbackThirdAdFillAndLoadSuccess(null);

    }

    public static void notifyAdExposure(FacebookSplashAd FacebookSplashAd) {
        // Exposure is reported through the two-argument callback with false as the flag.
        FacebookSplashAd.callbackAdExposure(null, false);
    }

    public static void notifyAdClose(FacebookSplashAd FacebookSplashAd) {
        FacebookSplashAd.callbackAdClose(null);

    }


    public static void notifyAdClicked(FacebookSplashAd FacebookSplashAd) {
        FacebookSplashAd.callbackAdClicked(null);
    }

    public static void notifyRequestOrLoadFailed(FacebookSplashAd FacebookSplashAd, String reason) {
        // Load failure carries the extracted reason and true as the last argument.
        FacebookSplashAd.callbackAdRequestOrLoadFailed(null, reason, true);
    }

    public static void notifyExposureFailed(FacebookSplashAd FacebookSplashAd, String reason) {
        FacebookSplashAd.callbackAdExposureFailed(reason);
    }

}
