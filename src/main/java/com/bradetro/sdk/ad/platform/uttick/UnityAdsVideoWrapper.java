/*
 * Adapts the Unity Ads video API to the AdVideoWrapBase lifecycle. createNetworkAd stores the
 * placement id, loadNetworkAd requests an ad through a load listener built at runtime, and
 * showNetworkAd plays it through a show listener built the same way. Both listeners match SDK
 * callbacks by method name and forward them to base class callbacks through the static helpers at
 * the end. The ready flag, set only by the load listener, is what realIsReady reports, and
 * createNetworkAd must run before load and show so that placementId is set.
 */
package com.bradetro.sdk.ad.platform.uttick;

import android.app.Activity;

import com.apd.sdk.tick.ut.show.ads.IUnityAdsLoadListener;
import com.apd.sdk.tick.ut.show.ads.IUnityAdsShowListener;
import com.apd.sdk.tick.ut.show.ads.UnityAds;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UnityAdsVideoWrapper extends AdVideoWrapBase {

    // ad location id
    private String placementId;
    // set once the ad has finished loading
    private boolean ready;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        // Both UnityAds.load and UnityAds.show take the placement id from this field, and no other
        // method in this class assigns it.
        placementId = getPlacementId();
    }

    @Override
    public void initSdk(String appToken, String appName, final InitCallback initCallback) {
        // Initialization is handed to UnityAdsInitializer along with the source key from the
        // integration handler's request config, and initCallback is passed through unchanged.
        UnityAdsInitializer.initUnityAds(getContext(), getIntegrationHandler().requestConfig.sourceKey, appToken, initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The listener interface is looked up by name at runtime. If it is not found, the load is
        // reported as a failed request and UnityAds is never called.
        Class<?> listener = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (listener == null) {
            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            return;
        }
        // the listener interface is implemented through a proxy and dispatched by method name
        Object loadListener = RefUtils.newInterfaceInstance(listener, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // On the success callback, fill is reported first and then ready is set, so
                    // realIsReady turns true only after the fill callback has run.
                    onFillSuccess(UnityAdsVideoWrapper.this);
                    markReady(UnityAdsVideoWrapper.this);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    onLoadFailed(UnityAdsVideoWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Every proxied method returns null, and any interface method not matched above is
                // ignored.
                return null;
            }
        });
        // The cast works only if the looked-up class is or extends IUnityAdsLoadListener.
        // Otherwise a ClassCastException leaves this method through its throws clause.
        UnityAds.load(placementId, (IUnityAdsLoadListener) loadListener);
    }

    @Override
    public boolean realIsReady() {
        // Nothing in this class resets ready, so once any load succeeds it stays true.
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class step runs first, even when the activity or the listener class turns out
        // to be missing below.
        super.showNetworkAd();
        Activity activity = getActivity();
        Class<?> showListenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity != null && showListenerClass != null) {
            Object listener = RefUtils.newInterfaceInstance(showListenerClass, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String name = method.getName();
                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // The failure message is a prefix joined with the first callback argument,
                        // so this branch needs args to hold at least one element.
                        onExposureFailed(UnityAdsVideoWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + args[0]);
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        onVideoStart(UnityAdsVideoWrapper.this);
                        // One start callback reports two events, video start and then exposure.
                        onExposure(UnityAdsVideoWrapper.this);
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        onClicked(UnityAdsVideoWrapper.this);
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        onVideoComplete(UnityAdsVideoWrapper.this);
                        // This is the only branch that reports close, and it comes after video
                        // complete.
                        onClose(UnityAdsVideoWrapper.this);
                    }
                    return null;
                }
            });
            UnityAds.show(getActivity(), placementId, (IUnityAdsShowListener) listener);
        } else {
            // When either the activity or the listener class is missing, exposure failure is
            // reported and no show is attempted.
            callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These static helpers each forward one SDK event to the matching base class callback on the
     * given wrapper, passing null wherever that callback takes an extra argument.
     */
    public static void onLoadFailed(UnityAdsVideoWrapper wrapper, String failedMsg) {
        wrapper.callbackAdRequestOrLoadFailed(null, failedMsg, true);
    }

    public static void onFillSuccess(UnityAdsVideoWrapper wrapper) {
        wrapper.callbackThirdAdFillAndLoadSuccess(null);
    }

    /**
     * The result is always true, and the load listener does not use it.
     */
    public static boolean markReady(UnityAdsVideoWrapper wrapper) {
        wrapper.ready = true;
        return true;
    }

    public static void onExposureFailed(UnityAdsVideoWrapper wrapper, String failedMsg) {
        wrapper.callbackAdExposureFailed(failedMsg);
    }

    public static void onVideoStart(UnityAdsVideoWrapper wrapper) {
        wrapper.callbackAdVideoStart(null);
    }

    public static void onExposure(UnityAdsVideoWrapper wrapper) {
        wrapper.callbackAdExposure(null);
    }

    public static void onClicked(UnityAdsVideoWrapper wrapper) {
        wrapper.callbackAdClicked(null);
    }

    public static void onVideoComplete(UnityAdsVideoWrapper wrapper) {
        wrapper.callbackAdVideoComplete(null);
    }

    public static void onClose(UnityAdsVideoWrapper wrapper) {
        wrapper.callbackAdClose(null);
    }
}
