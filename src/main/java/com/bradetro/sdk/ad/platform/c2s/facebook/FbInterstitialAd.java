/*
 * Wraps an interstitial from an ad SDK reached only through reflection so that it fits
 * AdInterstitialWrapBase. createNetworkAd must run first: it builds the SDK object with the
 * placement id and APCore's context, attaches a proxy listener and passes the mute flag.
 * loadNetworkAd, isVideo, realIsReady, showNetworkAd and onDestroy then call no-argument methods
 * on that same interstitialAd field. The proxy maps each listener method name to one of eight
 * events and forwards it through the static helpers to the base class callbacks.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.content.Context;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class FbInterstitialAd extends AdInterstitialWrapBase {
    /**
     * Class names are SdkConfig's package prefix plus a decoded suffix, computed once at class
     * load.
     */
    private static final String interstitialClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String listenerInterfaceName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private Object interstitialAd;

    /**
     * The static helpers give the anonymous listener access to the instance's callbacks, and most
     * of them pass null as the argument.
     */
    public static void onAdClicked(final FbInterstitialAd fbInterstitialAd) {
        fbInterstitialAd.callbackAdClicked(null);
    }

    public static void onExposureFailed(final FbInterstitialAd fbInterstitialAd) {
        fbInterstitialAd.callbackAdExposureFailed(null);
    }

    public static void onAdClose(final FbInterstitialAd fbInterstitialAd) {
        fbInterstitialAd.callbackAdClose(null);
    }

    public static void onExposure(final FbInterstitialAd fbInterstitialAd) {
        fbInterstitialAd.callbackAdExposure(null);
    }

    public static void onFillSuccess(final FbInterstitialAd fbInterstitialAd) {
        fbInterstitialAd.callbackThirdAdFillAndLoadSuccess(null);
    }

    /**
     * Only this helper forwards a message: s becomes the second argument, and the first stays
     * null.
     */
    public static void onLoadFailed(final FbInterstitialAd fbInterstitialAd, final String s) {
        fbInterstitialAd.callbackAdRequestOrLoadFailed(null, s, true);
    }

    public static void onVideoComplete(final FbInterstitialAd fbInterstitialAd) {
        fbInterstitialAd.callbackAdVideoComplete();
    }

    public static void onVideoStart(final FbInterstitialAd fbInterstitialAd) {
        fbInterstitialAd.callbackAdVideoStart(null);
    }

    @Override
    public void createNetworkAd(final AdSize2 adSize2) throws Exception {
        // The constructor is found with getConstructor, so it must be public, and it receives
        // APCore's context rather than the one held by this ad.
        this.interstitialAd = RefUtils.getClass(FbInterstitialAd.interstitialClassName).getConstructor(String.class, Context.class).newInstance(this.getPlacementId(), APCore.getContext());
        // The listener setter is looked up on the runtime class with the listener interface as its
        // single parameter, and the proxy answers every method of that interface.
        RefUtils.getMethodWithBestTry(this.interstitialAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { RefUtils.getClass(FbInterstitialAd.listenerInterfaceName) }).invoke(this.interstitialAd, RefUtils.newInterfaceInstance(RefUtils.getClass(FbInterstitialAd.listenerInterfaceName), new InvocationHandler() {
            @Override
            public final Object invoke(final Object o, final Method method, final Object[] array) throws Throwable {
                try {
                    // map the listener callback name to its event
                    final String name = method.getName();
                    int n;
                    // Each known name hash maps to an event index from 0 to 7 only if equals also
                    // matches; unknown names and hash collisions give -1, which falls to the
                    // default and does nothing.
                    switch (name.hashCode()) {
                        case -1640758179: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                            break;
                        }
                        case -1633535831: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 6 : -1;
                            break;
                        }
                        case -947458286: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 7 : -1;
                            break;
                        }
                        case -610376507: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 4 : -1;
                            break;
                        }
                        case 741266092: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                            break;
                        }
                        case 861234439: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 5 : -1;
                            break;
                        }
                        case 1452342117: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                            break;
                        }
                        case 2048561311: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                            break;
                        }
                        default: {
                            n = -1;
                            break;
                        }
                    }
                    switch (n) {
                        case 0: {
                            onAdClicked(FbInterstitialAd.this);
                            break;
                        }
                        case 1: {
                            onExposureFailed(FbInterstitialAd.this);
                            break;
                        }
                        case 2: {
                            onAdClose(FbInterstitialAd.this);
                            break;
                        }
                        case 3: {
                            onExposure(FbInterstitialAd.this);
                            break;
                        }
                        case 4: {
                            String s;
                            // For example, a call with two arguments whose second is non-null
                            // forwards that object's toString, while a call with one argument or a
                            // null second argument forwards the decoded fallback string.
                            if (array != null && array.length >= 2 && array[1] != null) {
                                s = array[1].toString();
                            }
                            else {
                                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            onLoadFailed(FbInterstitialAd.this, s);
                            break;
                        }
                        case 5: {
                            onFillSuccess(FbInterstitialAd.this);
                            break;
                        }
                        case 6: {
                            onVideoStart(FbInterstitialAd.this);
                            break;
                        }
                        case 7: {
                            onVideoComplete(FbInterstitialAd.this);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                catch (Throwable t) {
                    // Errors raised while handling an event are printed and swallowed, so they
                    // never propagate back into the SDK's call.
                    t.printStackTrace();
                }
                // Null is returned for every listener method, which fits void methods; a primitive
                // return type could not accept it.
                return null;
            }
        }));
        // isMute() is boxed and passed as the single boolean argument, which matches the
        // Boolean.TYPE parameter used in the lookup.
        RefUtils.getMethodWithBestTry(this.interstitialAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { Boolean.TYPE }).invoke(this.interstitialAd, new Object[] { this.isMute() });
    }

    @Override
    public void initSdk(final String s, final String s2, final InitCallback initCallback) {
        // Only the request config's source key is passed on, and the two strings are unused.
        FacebookSdkInitializer.initialize(this.getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }

    @Override
    public boolean isVideo() {
        // The result defaults to false when the reflective call throws, and the empty catch also
        // covers a null interstitialAd.
        boolean booleanValue = false;
        try {
            booleanValue = (boolean)RefUtils.getMethodWithBestTry(this.interstitialAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.interstitialAd, new Object[0]);
        }
        catch (Throwable t) {}
        return booleanValue;
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // This needs createNetworkAd to have set interstitialAd first, because a null field makes
        // the call throw to the caller.
        RefUtils.getMethodWithBestTry(this.interstitialAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.interstitialAd, new Object[0]);
    }

    @Override
    public void onDestroy() throws Exception {
        // The base class teardown runs first, and the SDK method is invoked only when an object
        // exists.
        super.onDestroy();
        if (this.interstitialAd != null) {
            RefUtils.getMethodWithBestTry(this.interstitialAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.interstitialAd, new Object[0]);
        }
    }

    @Override
    public boolean realIsReady() {
        // The result is false before the lookup when there is no object; after the lookup, any
        // reflective failure or a false result also gives false, and only a true result from the
        // SDK gives true.
        if (this.interstitialAd == null) return false;
        final Method methodWithBestTry = RefUtils.getMethodWithBestTry(this.interstitialAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
        try {
            final Object interstitialAd = this.interstitialAd;
            if (interstitialAd != null && (boolean)methodWithBestTry.invoke(interstitialAd, new Object[0])) {
                return true;
            }
        }
        catch (Throwable t) {}
        return false;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class's showNetworkAd runs before the SDK's no-argument method is invoked.
        super.showNetworkAd();
        RefUtils.getMethodWithBestTry(this.interstitialAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.interstitialAd, new Object[0]);
    }
}
