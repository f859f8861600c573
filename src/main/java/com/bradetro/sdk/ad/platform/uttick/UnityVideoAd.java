/*
 * Plays video ads from the SDK through the AdInterstitialWrapBase lifecycle. initSdk hands off to
 * UnityAdsInitializer, createNetworkAd stores the placement id, loadNetworkAd requests an ad and
 * records readiness, and showNetworkAd plays it. The load and show listeners are dynamic proxies
 * over interface classes found by name, and each dispatches on the called method's name. They call
 * the static notify helpers, which forward to the base-class callbacks. createNetworkAd has to run
 * before load and show, since both use placementId.
 */
package com.bradetro.sdk.ad.platform.uttick;

import android.app.Activity;

import com.apd.sdk.tick.ut.show.ads.IUnityAdsLoadListener;
import com.apd.sdk.tick.ut.show.ads.IUnityAdsShowListener;
import com.apd.sdk.tick.ut.show.ads.UnityAds;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UnityVideoAd extends AdInterstitialWrapBase {
    private String placementId;
    /**
     * Set true only by markLoaded on the load-success callback; this is the value realIsReady
     * returns.
     */
    private boolean loaded;

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        // Read once here and reused by both loadNetworkAd and showNetworkAd.
        placementId = getPlacementId();
        logD(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                new byte[]{}) + placementId);
    }

    @Override
    public void initSdk(String appId, String extStr, InitCallback callback) {
        // The config entry is picked by the request's sourceKey, while appId becomes the SDK game
        // id.
        UnityAdsInitializer.initUnityAds(getContext(), getIntegrationHandler().requestConfig.sourceKey, appId, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        String adAppName = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
        final Class<?> loadListenerClass = RefUtils.getClass(adAppName);
        // If the listener interface cannot be resolved, the load fails at once, before any SDK
        // call.
        if (loadListenerClass == null) {
            callbackAdRequestOrLoadFailed(null,
                    com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{}), true);
            return;
        }
        // The listener interface is looked up by name, so its callbacks arrive through a dynamic proxy
        Object proxyInternalListener = RefUtils.newInterfaceInstance(
                loadListenerClass,
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method,
                                         Object[] args) throws Throwable {
                        String name = method.getName();
                        if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Fill is reported before loaded is set, so inside
                            // callbackThirdAdFillAndLoadSuccess realIsReady still returns false;
                            // swapping these two lines changes that.
                            notifyThirdAdFilled(UnityVideoAd.this);
                            markLoaded(UnityVideoAd.this);
                        } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            // The failure text is fixed and does not use the callback's arguments.
                            String errorDesc = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
                            notifyLoadFailed(UnityVideoAd.this, errorDesc);
                        }

                        // null is returned for every call, which fits only listener methods
                        // returning void or an object type.
                        return null;
                    }
                }
        );

        UnityAds.load(placementId, (IUnityAdsLoadListener) proxyInternalListener);
    }

    @Override
    public boolean realIsReady() {
        return loaded;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The superclass step runs before the activity and listener checks below.
        super.showNetworkAd();
        final Activity activity = getActivity();

        String showListenerClassName = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
        final Class<?> showListenerClass = RefUtils.getClass(showListenerClassName);
        // A missing Activity or listener class reports an exposure failure and skips UnityAds.show
        // entirely.
        if (activity == null || showListenerClass == null) {
            callbackAdExposureFailed(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }

        // Show callbacks are dispatched by method name through a dynamic proxy
        Object proxyInternalShowListener = RefUtils.newInterfaceInstance(
                showListenerClass,
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String errorMsg;
                        String name = method.getName();
                        if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The callback's first argument is appended to the message as the
                            // failure detail.
                            errorMsg = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}) + args[0];
                            notifyExposureFailed(UnityVideoAd.this,  errorMsg);
                        } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // One start callback produces both video-start and exposure, in that
                            // order.
                            notifyVideoStart(UnityVideoAd.this);
                            notifyExposed(UnityVideoAd.this);
                        } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            notifyClicked(UnityVideoAd.this);
                        } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            // Completion is reported before close, both from the same callback, so
                            // a show that never fires it reports neither.
                            notifyVideoComplete(UnityVideoAd.this);
                            notifyClosed(UnityVideoAd.this);
                        }
                        return null;
                    }
                }
        );
        UnityAds.show(getActivity(), placementId, (IUnityAdsShowListener) proxyInternalShowListener);
    }

    /**
     * Each static helper forwards to one base-class callback for the given instance, and the proxy
     * handlers go through these.
     */
    public static void notifyThirdAdFilled(UnityVideoAd target) {
        target.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static boolean markLoaded(UnityVideoAd target) {
        target.loaded = true;
        // Always returns true; no caller in this class uses the result.
        return true;
    }

    public static void notifyLoadFailed(UnityVideoAd target, String errorMsg) {
        target.callbackAdRequestOrLoadFailed(null, errorMsg, true);
    }

    public static void notifyExposureFailed(UnityVideoAd target,String errorMsg){
        target.callbackAdExposureFailed(errorMsg);
    }

    public static void notifyVideoStart(UnityVideoAd target) {
        target.callbackAdVideoStart(null);
    }

    public static void notifyExposed(UnityVideoAd target) {
        target.callbackAdExposure(null);
    }

    public static void notifyClicked(UnityVideoAd target) {
        target.callbackAdClicked(null);
    }

    public static void notifyVideoComplete(UnityVideoAd target) {
        target.callbackAdVideoComplete();
    }

    public static void notifyClosed(UnityVideoAd target) {
        target.callbackAdClose(null);
    }
}
