/*
 * Drives a splash ad through an SDK class found by reflection. The class names are built once,
 * when the class loads, with the prefix from SdkConfig. loadNetworkAd constructs the SDK ad,
 * attaches a dynamic proxy that implements the SDK listener interface, and then calls the load
 * method. showNetworkAd and onDestroy call further no-argument methods on the same instance.
 * Listener callbacks become base-class events: fill with load success, exposure, close, click,
 * load failure and exposure failure.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

import android.content.Context;
import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class KwaiReflectSplashAd extends AdSplashWrapBase
{
    private static final String sdkClassName;
    private static final String listenerClassName;
    /**
     * Set in loadNetworkAd. showNetworkAd needs it to be non-null. onDestroy clears it after its
     * destroy call, so a second destroy skips the call.
     */
    private Object sdkAd;
    
    /**
     * Nothing is built here, because the SDK instance is created in loadNetworkAd.
     */
    @Override
    public void createNetworkAd(final AdSize2 size) throws Exception {
    }
    
    @Override
    public void initSdk(final String mediaId, final String appId, final InitCallback initCallback) {
        KwaiSdkInitializer.initFromConfig(this.getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }
    
    @Override
    public void loadNetworkAd() throws Exception {
        final Class sdkClass = RefUtils.getClass(KwaiReflectSplashAd.sdkClassName);
        final Class listenerClass = RefUtils.getClass(KwaiReflectSplashAd.listenerClassName);
        // Needs a public (String, Context) constructor. If it is missing, the reflection exception
        // propagates out of loadNetworkAd.
        this.sdkAd = sdkClass.getConstructor(String.class, Context.class).newInstance(this.getPlacementId(), this.getContext());
        final Method setListenerMethod = RefUtils.getMethod(sdkClass, StringDecoder.decode(new byte[0], new byte[0]), listenerClass);
        // Allows the call even when the listener setter is not public.
        setListenerMethod.setAccessible(true);
        setListenerMethod.invoke(this.sdkAd, new Object[] { RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            // Routes the reflected SDK listener callbacks by method name.
            @Override
            public final Object invoke(final Object o, final Method method, final Object[] array) throws Throwable {
                try {
                    final String name = method.getName();
                    // The hash only narrows the candidates and equals confirms the name, since
                    // different names can share a hash. For an unrecognised name n stays -1, so
                    // the second switch does nothing.
                    final int hashCode = name.hashCode();
                    int n = -1;
                    switch (hashCode) {
                        case 1452342117: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 3;
                                break;
                            }
                            break;
                        }
                        case 861234439: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 0;
                                break;
                            }
                            break;
                        }
                        case 741266092: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 2;
                                break;
                            }
                            break;
                        }
                        case 2048561311: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 1;
                                break;
                            }
                            break;
                        }
                        case -610376507: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 4;
                                break;
                            }
                            break;
                        }
                        case -1640758179: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 5;
                                break;
                            }
                            break;
                        }
                    }
                    switch (n) {
                        case 0:
                            KwaiReflectSplashAd.this.callbackThirdAdFillAndLoadSuccess(null);
                            break;
                        case 1:
                            KwaiReflectSplashAd.this.callbackAdExposure(null, false);
                            break;
                        case 2:
                            KwaiReflectSplashAd.this.callbackAdClose(null);
                            break;
                        case 3:
                            KwaiReflectSplashAd.this.callbackAdClicked(null);
                            break;
                        case 4: {
                            final String reason;
                            // The reason is taken from the second argument only when there are at
                            // least two arguments and the second is non-null. Otherwise the fixed
                            // fallback string is used. For example, arguments (3, "no fill") give
                            // the reason "no fill".
                            if (array != null && array.length >= 2 && array[1] != null) {
                                reason = array[1].toString();
                            }
                            else {
                                reason = StringDecoder.decode(new byte[0], new byte[0]);
                            }
                            KwaiReflectSplashAd.this.callbackAdRequestOrLoadFailed(null, reason, true);
                            break;
                        }
                        case 5: {
                            final String reason;
                            if (array != null && array.length >= 2 && array[1] != null) {
                                reason = array[1].toString();
                            }
                            else {
                                reason = StringDecoder.decode(new byte[0], new byte[0]);
                            }
                            KwaiReflectSplashAd.this.callbackAdExposureFailed(reason);
                            break;
                        }
                    }
                }
                catch (Throwable t) {}
                return null;
            }
        }) });
        // Load is invoked only after the listener is attached, so no early callback is missed.
        final Method loadMethod = RefUtils.getMethod(sdkClass, StringDecoder.decode(new byte[0], new byte[0]));
        loadMethod.setAccessible(true);
        loadMethod.invoke(this.sdkAd, new Object[0]);
    }
    
    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (this.sdkAd != null) {
            // The method is looked up on the runtime class of the instance, not on the loaded SDK
            // class.
            RefUtils.getMethod(this.sdkAd.getClass(), StringDecoder.decode(new byte[0], new byte[0])).invoke(this.sdkAd, new Object[0]);
            this.sdkAd = null;
        }
    }
    
    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // Relies on loadNetworkAd having set sdkAd. There is no null guard here.
        RefUtils.getMethod(this.sdkAd.getClass(), StringDecoder.decode(new byte[0], new byte[0])).invoke(this.sdkAd, new Object[0]);
    }
    
    @Override
    public View getAdView() throws Exception {
        return null;
    }
    
    static {
        // Both names are resolved in the static initializer, so each lookup string is built once
        // per class load.
        sdkClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[0], new byte[0]));
        listenerClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[0], new byte[0]));
    }
}
