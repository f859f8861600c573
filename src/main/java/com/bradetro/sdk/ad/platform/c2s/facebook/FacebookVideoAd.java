/*
 * Adapts the network's video ad to AdVideoWrapBase through reflection. createNetworkAd builds the
 * SDK object, attaches a proxy listener and applies the mute setting. loadNetworkAd, realIsReady,
 * showNetworkAd and onDestroy then work on that stored object, so createNetworkAd must come first.
 * The proxy maps listener methods to static notify helpers, which forward to the base class
 * callbacks. Initialisation goes through the shared SDK initializer, as in the splash adapter.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.content.Context;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class FacebookVideoAd extends AdVideoWrapBase {

    /**
     * Class names of the SDK video object and of its listener interface, built through
     * SdkConfig.prefixApped.
     */
    private static final String adClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String callbackClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * SDK object created in createNetworkAd; onDestroy does not clear it.
     */
    private Object adInstance;

    @Override
    public void initSdk(String appId, String appKey, InitCallback adSdkInitCallback) {
        FacebookSdkInitializer.initialize(getIntegrationHandler().requestConfig.sourceKey, adSdkInitCallback);
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        Class<?> clazz = RefUtils.getClass(adClassName);
        Class<?> callbackClass = RefUtils.getClass(callbackClassName);
        Constructor<?> constructor = RefUtils.getClass(adClassName).getConstructor(String.class, Context.class);
        // This uses the application context from APCore, not the adapter's own context. A second
        // call overwrites the object without destroying the earlier one.
        adInstance = constructor.newInstance(getPlacementId(), APCore.getContext());

        // Finds the listener-setting method whose parameter is the listener interface type.
        Method listenerMethod = RefUtils.getMethodWithBestTry(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}), callbackClass);
        listenerMethod.invoke(adInstance,
                RefUtils.newInterfaceInstance(callbackClass, new InvocationHandler() {
                    @Override
                    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            // map the callback method name to an event index
                            String name = method.getName();
                            // Starts at 2 because one matching branch breaks without assigning,
                            // which leaves 2, the click event. Every other branch sets its own
                            // index or -1.
                            int event = 2;
                            // Same hash-then-equals lookup as the splash adapter. Hash constants
                            // shared with it lead to the same kind of notification, and two extra
                            // hashes map to render plus start and to completion. A name with a
                            // matching hash but different text becomes -1.
                            switch (name.hashCode()) {
                                case -1640758179:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 3;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case -610376507:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 6;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 741266092:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 4;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 861234439:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 7;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 1452342117:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        // No assignment here, so event keeps its starting value 2
                                        // and the call is reported as a click.
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 1748790067:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 1;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 1980906621:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 0;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                case 2048561311:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        event = 5;
                                        break;
                                    }
                                    event = -1;
                                    break;
                                default:
                                    event = -1;
                                    break;
                            }
                            switch (event) {
                                case 0:
                                    notifyVideoComplete(FacebookVideoAd.this);
                                    return null;
                                case 1:
                                    // One listener call reports both render and video start,
                                    // render first.
                                    notifyAdRender(FacebookVideoAd.this);
                                    notifyVideoStart(FacebookVideoAd.this);
                                    return null;
                                case 2:
                                    notifyAdClicked(FacebookVideoAd.this);
                                    return null;
                                case 3:
                                    notifyExposureFailed(FacebookVideoAd.this);
                                    return null;
                                case 4:
                                    notifyAdClose(FacebookVideoAd.this);
                                    return null;
                                case 5:
                                    notifyAdExposure(FacebookVideoAd.this);
                                    return null;
                                case 6:
                                    // Unlike the splash adapter, no reason is read from the
                                    // listener arguments.
                                    notifyRequestOrLoadFailed(FacebookVideoAd.this);
                                    return null;
                                case 7:
                                    notifyFillAndLoadSuccess(FacebookVideoAd.this);
                                    return null;
                                default:
                                    // Event -1, from an unrecognised method, returns without
                                    // notifying anyone.
                                    return null;
                            }
                        } catch (Throwable ignored) {

                        }
                        // Reached only when a callback throws; the exception is dropped and null
                        // returned.
                        return null;
                    }
                }));

        // The mute flag from isMute is applied once, at creation, through a method taking a
        // boolean.
        RefUtils.getMethodWithBestTry(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class).invoke(adInstance, isMute());
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // createNetworkAd must have run first; with adInstance null, getClass throws.
        Method loadMethod = RefUtils.getMethodWithBestTry(adInstance.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadMethod.invoke(adInstance);

    }

    @Override
    public boolean realIsReady() {
        // Defaults to false. That value is returned when no object exists or when the lookup, call
        // or cast fails.
        boolean isad = false;
        try {
            if (adInstance != null) {
                Method readyMethod = RefUtils.getMethodWithBestTry(adInstance.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The reflective result is unboxed to boolean. A null or non-Boolean result
                // throws, is caught below and gives false.
                isad = (boolean) readyMethod.invoke(adInstance);
            }
        } catch (Throwable ignored) {

        }
        return isad;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class step runs first, then the SDK show call on the object from
        // createNetworkAd.
        super.showNetworkAd();
        Method showMethod = RefUtils.getMethodWithBestTry(adInstance.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        showMethod.invoke(adInstance);

    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (adInstance != null) {
            // Errors from the SDK destroy call are swallowed so onDestroy completes. adInstance
            // stays set, so a later call targets the same object again.
            try {
                Method destroyMethod = RefUtils.getMethodWithBestTry(adInstance.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                destroyMethod.invoke(adInstance);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Each static helper forwards one event to a base class callback, passing null as the first
     * argument.
     */
    public static void notifyVideoComplete(FacebookVideoAd facebookVideoAd) {
        facebookVideoAd.callbackAdVideoComplete(null);

    }

    public static void notifyAdRender(FacebookVideoAd facebookVideoAd) {
        facebookVideoAd.reportAdRender(null);

    }

    public static void notifyVideoStart(FacebookVideoAd facebookVideoAd) {
        facebookVideoAd.callbackAdVideoStart(null);

    }

    public static void notifyAdClicked(FacebookVideoAd facebookVideoAd) {
        facebookVideoAd.callbackAdClicked(null);
    }

    public static void notifyExposureFailed(FacebookVideoAd facebookVideoAd) {
        facebookVideoAd.callbackAdExposureFailed(null);

    }

    public static void notifyAdClose(FacebookVideoAd facebookVideoAd) {
        facebookVideoAd.callbackAdClose(null);

    }

    public static void notifyAdExposure(FacebookVideoAd facebookVideoAd) {
        // Exposure uses the one-argument callback here, unlike the splash adapter's two-argument
        // form.
        facebookVideoAd.callbackAdExposure(null);

    }

    public static void notifyRequestOrLoadFailed(FacebookVideoAd facebookVideoAd) {
        // Load failure passes a null reason and true as the last argument.
        facebookVideoAd.callbackAdRequestOrLoadFailed(null, null, true);

    }

    public static void notifyFillAndLoadSuccess(FacebookVideoAd facebookVideoAd) {
        facebookVideoAd.callbackThirdAdFillAndLoadSuccess(null);

    }

}
