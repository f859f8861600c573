/*
 * Adapts one network's rewarded-style video ad to the SDK's video wrapper base using only
 * reflection. createNetworkAd loads the network's ad class and listener interface. It builds a
 * dynamic listener proxy and constructs the ad with the placement id. Listener events are routed
 * by method name through static notify helpers into the base callbacks, and they also keep a
 * readiness flag that realIsReady returns. loadNetworkAd and showNetworkAd then invoke the
 * network's load and show methods on the stored instance.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import android.app.Activity;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class TpnVideoAd extends AdVideoWrapBase {

    private static final String videoClassName=com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String callbackInterfaceName=com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});

    private Object videoAdInstance;
    /**
     * Set true by markReady on fill success and false on the close event; realIsReady reports it.
     */
    private boolean ready;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        Class<?> adClass=RefUtils.getClass(videoClassName);
        Class<?> listenerClass=RefUtils.getClass(callbackInterfaceName);

        // The handler maps network callback names to the static notify helpers and passes
        // TpnVideoAd.this, because the helpers are static.
        Object adLoadListener=RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                try {
                    String name = method.getName();
                    if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        notifyClicked(TpnVideoAd.this);
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // With no arguments, the message falls back to a decoded default string.
                        notifyLoadFailed(TpnVideoAd.this, objects != null && objects.length > 0 ? objects[0].toString() : com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        notifyVideoComplete(TpnVideoAd.this);
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Cleared before notifying close, so realIsReady already reports false
                        // while close listeners run.
                        ready = false;
                        notifyClose(TpnVideoAd.this);
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Fill success is reported before the ready flag is set.
                        notifyFillSuccess(TpnVideoAd.this);
                        markReady(TpnVideoAd.this);
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // One exposure event produces three reports in this order: exposure,
                        // render, video start.
                        notifyExposure(TpnVideoAd.this);
                        notifyRender(TpnVideoAd.this);
                        notifyVideoStart(TpnVideoAd.this);
                    }
                }catch (Throwable e){
                    // errors raised by callbacks are ignored
                }
                return null;
            }
        });
        // The constructor is (String, listener interface) and receives the placement id and the
        // proxy built above.
        Constructor<?> constructor=adClass.getConstructor(String.class,listenerClass);
        videoAdInstance=constructor.newInstance(getPlacementId(),adLoadListener);
    }

    @Override
    public void initSdk(String sdkName, String adPlacementId, InitCallback sdkInitCallback) {
        TpnTickHelper.initTpnTick(getIntegrationHandler().requestConfig.appKey,sdkInitCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // Requires createNetworkAd to have run, since the class is taken from the live instance.
        Class<?> adClass=videoAdInstance.getClass();
        Method loadAdMethod= RefUtils.getMethod(adClass,com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAdMethod.invoke(videoAdInstance);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base show logic runs before the network show call.
        super.showNetworkAd();
        Class<?> adClass=videoAdInstance.getClass();
        Method showAdMethod= RefUtils.getMethod(adClass,com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}),Activity.class);
        // The network's show method takes an Activity, and the currently resumed one is supplied.
        showAdMethod.invoke(videoAdInstance, CoreUtils.getCurrentResumedActivity());
    }

    public static void notifyVideoComplete(TpnVideoAd ad){
        ad.callbackAdVideoComplete(null);
    }

    public static void notifyClicked(TpnVideoAd ad){ad.callbackAdClicked(null);}

    public static void notifyExposure(TpnVideoAd ad){ad.callbackAdExposure(null);}

    public static void notifyRender(TpnVideoAd ad){ad.reportAdRender(null);}

    public static void notifyVideoStart(TpnVideoAd ad){ad.callbackAdVideoStart(null);}

    public static void notifyClose(TpnVideoAd ad){ad.callbackAdClose(null);}

    public static void notifyFillSuccess(TpnVideoAd ad){ad.callbackThirdAdFillAndLoadSuccess(null);}

    public static void notifyLoadFailed(TpnVideoAd ad,String errorInfo){ad.callbackAdRequestOrLoadFailed(null,errorInfo,true);}

    /**
     * Always returns true; setting the flag is its only effect.
     */
    public static boolean markReady(TpnVideoAd ad){ad.ready=true;return true;}
}
