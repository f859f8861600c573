/*
 * Fits a Unity Ads video placement into the AdVideoWrapBase lifecycle. createNetworkAd stores the
 * placement id, initSdk delegates to UnityAdsInitializer, loadNetworkAd asks UnityAds to load that
 * placement, and showNetworkAd shows it on the current Activity. Load and show both pass listeners
 * built as reflective proxies over a class looked up by name, and these proxies route SDK
 * callbacks into the static notify helpers, which call the base-class callbacks. createNetworkAd
 * must run before load or show, because until then placementId is null.
 */
package com.bradetro.sdk.ad.platform.unity;

import android.app.Activity;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.RefUtils;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UnityVideoAd extends AdVideoWrapBase {
    /**
     * Set by createNetworkAd and read by both load and show.
     */
    private String placementId;
    /**
     * Starts false and is set to true only by markReady; this class never sets it back to false.
     */
    private boolean ready;

    /**
     * The static notify helpers let the anonymous proxy handlers reach the base callbacks through
     * an explicit instance; most pass null as the first argument.
     */
    public static void notifyFillSuccess(UnityVideoAd ptr) {
        ptr.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyExposureFailed(UnityVideoAd ptr, String msg) {
        ptr.callbackAdExposureFailed(msg);
    }

    public static void notifyVideoStart(UnityVideoAd ptr) {
        ptr.callbackAdVideoStart(null);
    }

    public static void notifyExposure(UnityVideoAd ptr) {
        ptr.callbackAdExposure(null);
    }

    public static void notifyClicked(UnityVideoAd ptr) {
        ptr.callbackAdClicked(null);
    }

    public static void notifyVideoComplete(UnityVideoAd ptr) {
        ptr.callbackAdVideoComplete(null);
    }

    public static void notifyClose(UnityVideoAd ptr) {
        ptr.callbackAdClose(null);
    }

    public static void notifyLoadFailed(UnityVideoAd ptr, String msg) {
        // Passes true as the last argument, the same value loadNetworkAd uses when it fails
        // directly.
        ptr.callbackAdRequestOrLoadFailed(null, msg, true);
    }

    /**
     * Always returns true; the load handler ignores the result.
     */
    public static boolean markReady(UnityVideoAd ptr) {
        ptr.ready = true;
        return true;
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        this.placementId = getPlacementId();
    }

    @Override
    public void initSdk(String gameId, String extra, InitCallback callback) {
        UnityAdsInitializer.initialize(getContext(), gameId, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        Class<?> listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the listener interface cannot be resolved, the load fails at once and UnityAds.load
        // is never called.
        if (listenerClass == null) {
            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        } else {
            // Listener is built as a proxy and dispatched by method name
            UnityAds.load(this.placementId, (IUnityAdsLoadListener) RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
                @Override
                public final Object invoke(Object obj, Method method, Object[] args) throws Throwable {
                    String name = method.getName();
                    // 65535 is the char value that marks no match, so any method name outside both
                    // cases falls through and does nothing.
                    char c = 65535;
                    int hashCode = name.hashCode();
                    // The hash comparison only narrows the choice; equals against the decoded name
                    // confirms it, so a hash collision alone cannot select a case.
                    if (hashCode != -2144142920) {
                        if (hashCode == 668444706 && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 0;
                        }
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 1;
                    }
                    // A successful load reports fill first and then marks the ad ready, so
                    // realIsReady turns true only after the base class has been told of the fill.
                    if (c == 0) {
                        UnityVideoAd.notifyFillSuccess(UnityVideoAd.this);
                        UnityVideoAd.markReady(UnityVideoAd.this);
                    } else if (c == 1) {
                        // The failure path reports a fixed decoded message and ignores the
                        // callback's own arguments.
                        UnityVideoAd.notifyLoadFailed(UnityVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns null for every method, whether matched or not.
                    return null;
                }
            }));
        }
    }

    @Override
    public boolean realIsReady() {
        return this.ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The superclass show runs first, before the Activity and listener checks.
        super.showNetworkAd();
        Activity activity = getActivity();
        Class<?> listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing Activity or an unresolved listener class is reported as an exposure failure
        // instead of being thrown.
        if (activity == null || listenerClass == null) {
            callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Listener is built as a proxy and dispatched by method name
            UnityAds.show(getActivity(), this.placementId, (IUnityAdsShowListener) RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
                @Override
                public final Object invoke(Object obj, Method method, Object[] args) throws Throwable {
                    char c;
                    String name = method.getName();
                    // Same hash-then-equals dispatch as the load listener, here with four cases;
                    // 65535 again means no match.
                    switch (name.hashCode()) {
                        case -1276842896:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                c = 3;
                                break;
                            }
                            c = 65535;
                            break;
                        case -1246973069:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                c = 0;
                                break;
                            }
                            c = 65535;
                            break;
                        case 653241777:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                c = 2;
                                break;
                            }
                            c = 65535;
                            break;
                        case 668249227:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                c = 1;
                                break;
                            }
                            c = 65535;
                            break;
                        default:
                            c = 65535;
                            break;
                    }
                    if (c == 0) {
                        // args[0] is appended to the decoded prefix, so the failure message
                        // carries the first argument the SDK passed.
                        UnityVideoAd.notifyExposureFailed(UnityVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + args[0]);
                    } else if (c == 1) {
                        UnityVideoAd.notifyVideoStart(UnityVideoAd.this);
                        // Video start is reported before exposure, in that order.
                        UnityVideoAd.notifyExposure(UnityVideoAd.this);
                    } else if (c == 2) {
                        UnityVideoAd.notifyClicked(UnityVideoAd.this);
                    } else if (c == 3) {
                        UnityVideoAd.notifyVideoComplete(UnityVideoAd.this);
                        // Completion is followed immediately by close, so one SDK callback
                        // produces both base-class events.
                        UnityVideoAd.notifyClose(UnityVideoAd.this);
                    }
                    return null;
                }
            }));
        }
    }
}
