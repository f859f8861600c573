/*
 * Drives an interstitial through the FoxSdk static API. createNetworkAd registers one reflective
 * InterstitialListener proxy with the SDK, and initSdk delegates to the FoxSdkInitializer setup.
 * loadNetworkAd sets loading and asks the SDK to load. The proxy's load-success branch turns that
 * into ready only while loading is set, and showNetworkAd runs the base show step before
 * FoxSdk.showInterstitial.
 */
package com.bradetro.sdk.ad.platform.ra;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.core.utils.ReflectUtils;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;
import com.foxad.ads.FoxSdk;
import com.foxad.ads.InterstitialListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

@ApiMarker
public class InterstitialAd2 extends AdInterstitialWrapBase {

    /**
     * Set by a load-success callback that arrives while loading is true; nothing here clears it,
     * and realIsReady reports it.
     */
    private boolean ready;
    /**
     * Set by loadNetworkAd and cleared by the first load-success callback that follows it.
     */
    private boolean loading;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        InterstitialListener listener = (InterstitialListener) ReflectUtils.wrap(InterstitialListener.class).proxy(new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Each callback is logged at debug level with its method name and the args array
                // appended in its default string form.
                logDebug(InterstitialAd2.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + method.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + args, new Object[0]);
                String name = method.getName();
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    notifyClose(InterstitialAd2.this);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    notifyClicked(InterstitialAd2.this);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A failure callback reports a request-or-load failure with a fixed decoded
                    // message, not with details from args.
                    notifyRequestFailed(InterstitialAd2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    //ignore
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // This guard ignores load success when no load is pending. For example, after
                    // one loadNetworkAd the first callback sets ready, clears loading and reports
                    // fill and load success; a second callback returns here and reports nothing.
                    if (!isLoading(InterstitialAd2.this)) return null;
                    setReady(InterstitialAd2.this);
                    clearLoading(InterstitialAd2.this);
                    notifyFillAndLoadSuccess(InterstitialAd2.this);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Exposure failure is reported with an empty message.
                    notifyExposureFailed(InterstitialAd2.this, "");
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    notifyExposure(InterstitialAd2.this);
                }
                return null;
            }
        });
        // The listener is handed to the SDK reflectively, so each run of createNetworkAd registers
        // a new proxy.
        Class<?> foxSdkCls = ReflectUtils.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReflectUtils.wrap(foxSdkCls).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{listener});
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback completion) {
        getContext();
        FoxSdkInitializer.initialize(appId, completion);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // loading is set before the SDK load call so that a success callback arriving for this
        // load passes the guard in the listener.
        loading = true;
        FoxSdk.loadInterstitial();
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        FoxSdk.showInterstitial();
    }

    public static void notifyClicked(InterstitialAd2 r) {
        r.callbackAdClicked(null);
    }

    public static void notifyClose(InterstitialAd2 r) {
        r.callbackAdClose(null);
    }

    public static void notifyRequestFailed(InterstitialAd2 r, String message) {
        r.callbackAdRequestOrLoadFailed(null, message, true);
    }

    public static boolean isLoading(InterstitialAd2 r) {
        return r.loading;
    }

    public static boolean setReady(InterstitialAd2 r) {
        r.ready = true;
        return true;
    }

    /**
     * Returns the flag's new value, false, just as setReady returns true.
     */
    public static boolean clearLoading(InterstitialAd2 r) {
        r.loading = false;
        return false;
    }

    public static void notifyFillAndLoadSuccess(InterstitialAd2 r) {
        r.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyExposureFailed(InterstitialAd2 r, String message) {
        r.callbackAdExposureFailed(message);
    }

    public static void notifyExposure(InterstitialAd2 r) {
        r.callbackAdExposure(null);
    }

    public static void logDebug(InterstitialAd2 r, String format, Object[] params) {
        r.logD(format, params);
    }
}
