/*
 * Runs Unity Ads full-screen video ads through AdInterstitialWrapBase with the static
 * UnityAds.load and UnityAds.show calls. Both calls are keyed by the placement id saved in
 * createNetworkAd, so that method must run before loading or showing. Each listener is a dynamic
 * proxy over an interface class looked up by name, and if the lookup fails the load or show is
 * reported as failed. The load listener reports fill and sets ready, which realIsReady returns.
 * The show listener maps show failure, start, click and completion to exposure, video and close
 * callbacks.
 */
package com.bradetro.sdk.ad.platform.unity;

import android.app.Activity;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UnityInterstitialAd extends AdInterstitialWrapBase {

    /**
     * Only markReady sets this, and nothing here sets it back to false, so it stays true after the
     * first successful load.
     */
    private boolean ready;
    /**
     * Captured in createNetworkAd and used by both load and show, so it is null if they run first.
     */
    private String adUnitId;

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        adUnitId = getPlacementId();
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {

        UnityAdsInitializer.initialize(getContext(), appId, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        Class listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the listener interface cannot be found, the load is reported as failed and
        // UnityAds.load is never called.
        if (listenerClass == null) {
            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            return;
        }
        Object loadListener = RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Dispatch listener callbacks by method name
                String name = method.getName();
                int hashCode = name.hashCode();
                int event;
                // Only two names are recognized, each matched by hash and then by equals. Code 0
                // is a successful load and code 1 is a failed load.
                if (hashCode != -2144142920) {
                    if (hashCode == 668444706 && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        event = 0;
                    } else {
                        event = -1;
                    }
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    event = 1;
                } else {
                    event = -1;
                }
                switch (event) {
                    case 0:
                        notifyFillSuccess(UnityInterstitialAd.this);
                        // Fill is reported before ready is set, so anything that checks
                        // realIsReady synchronously inside the fill callback still sees false.
                        markReady(UnityInterstitialAd.this);
                        return null;
                    case 1:
                        // The failure message is a fixed string, and the listener's arguments are
                        // not used.
                        notifyLoadFailed(UnityInterstitialAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return null;
                    default:
                        return null;
                }
            }
        });
        UnityAds.load(adUnitId, (IUnityAdsLoadListener) loadListener);
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        Activity activity = getActivity();
        Class listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Showing requires both an activity and the listener class. Otherwise control falls
        // through to the exposure failure at the end.
        if (activity != null && listenerClass != null) {
            UnityAds.show(activity, adUnitId, (IUnityAdsShowListener) RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
                @Override
                public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Dispatch listener callbacks by method name
                    String name = method.getName();
                    int event;
                    switch (name.hashCode()) {
                        case -1276842896:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                            break;
                        case -1246973069:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                            break;
                        case 653241777:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                            break;
                        case 668249227:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                            break;
                        default:
                            event = -1;
                            break;
                    }
                    // Codes map as follows: 0 is show failure, 1 is start, 2 is click and 3 is
                    // completion.
                    switch (event) {
                        case 0:
                            // The message is a decoded prefix joined with args[0] by string
                            // concatenation.
                            notifyExposureFailed(UnityInterstitialAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + args[0]);
                            return null;
                        case 1:
                            // A start produces both an exposure and a video-start callback, in
                            // that order.
                            notifyExposure(UnityInterstitialAd.this);
                            notifyVideoStart(UnityInterstitialAd.this);
                            return null;
                        case 2:
                            notifyClick(UnityInterstitialAd.this);
                            return null;
                        case 3:
                            // Completion reports the video as complete and then closes the ad.
                            notifyVideoComplete(UnityInterstitialAd.this);
                            notifyClose(UnityInterstitialAd.this);
                            return null;
                        default:
                            return null;
                    }
                }
            }));
            // This return keeps the fallback failure below from also firing after a show was
            // started.
            return;
        }
        callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    public static void notifyLoadFailed(UnityInterstitialAd unityInterstitialAd, String str) {
        unityInterstitialAd.callbackAdRequestOrLoadFailed(null, str, true);
    }

    /**
     * Sets ready and always returns true.
     */
    public static boolean markReady(UnityInterstitialAd unityInterstitialAd) {
        unityInterstitialAd.ready = true;
        return true;
    }

    public static void notifyFillSuccess(UnityInterstitialAd unityInterstitialAd) {
        unityInterstitialAd.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyClose(UnityInterstitialAd unityInterstitialAd) {
        unityInterstitialAd.callbackAdClose(null);
    }

    public static void notifyVideoComplete(UnityInterstitialAd unityInterstitialAd) {
        unityInterstitialAd.callbackAdVideoComplete();
    }

    public static void notifyClick(UnityInterstitialAd unityInterstitialAd) {
        unityInterstitialAd.callbackAdClicked(null);
    }

    public static void notifyVideoStart(UnityInterstitialAd unityInterstitialAd) {
        unityInterstitialAd.callbackAdVideoStart(null);
    }

    public static void notifyExposure(UnityInterstitialAd unityInterstitialAd) {
        unityInterstitialAd.callbackAdExposure(null);
    }

    public static void notifyExposureFailed(UnityInterstitialAd unityInterstitialAd, String str) {
        unityInterstitialAd.callbackAdExposureFailed(str);
    }
}
