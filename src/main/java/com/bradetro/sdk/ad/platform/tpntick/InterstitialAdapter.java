/*
 * Adapts an interstitial class, reached through reflection, to AdInterstitialWrapBase.
 * createNetworkAd builds a listener proxy whose named callbacks update the ready flag and forward
 * clicks, exposure, failures, loads and closes to the base class, then constructs the ad with the
 * placement id and that listener. loadNetworkAd and showNetworkAd call named methods on that
 * instance, and show passes the currently resumed Activity. realIsReady is true only from a load
 * callback until the next failure or close.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import android.app.Activity;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class InterstitialAdapter extends AdInterstitialWrapBase {


    /**
     * Both class names are decoded once, when the class is initialised, and reused by every
     * instance.
     */
    private static final String adClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listenerInterfaceName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Object networkAd;
    private boolean ready;

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        Class<?> listenerClass = RefUtils.getClass(listenerInterfaceName);
        // A Throwable from any callback is printed and swallowed, so it never reaches the
        // network's caller; the handler returns null for every method.
        Object listener = RefUtils.newInterfaceInstance(listenerClass, (proxy, method, args) -> {
            try {
                String name = method.getName();
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callbackAdClicked(null);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callbackAdExposure(null);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Readiness is cleared before the failure callback runs, so realIsReady
                    // already reports false inside it.
                    ready = false;
                    callbackAdRequestOrLoadFailed(null, args != null && args.length > 0 && args[0] != null ? args[0].toString() : StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Readiness is set before the success callback so the base class sees the ad
                    // as ready while handling it.
                    ready = true;
                    callbackThirdAdFillAndLoadSuccess(null);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ready = false;
                    callbackAdClose(null);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        });

        Class<?> interstitialClass = RefUtils.getClass(adClassName);
        // The network class must offer a public constructor taking exactly a String and the
        // listener interface.
        Constructor<?> bannerClassConstructor = interstitialClass.getConstructor(
                String.class,
                listenerClass
        );
        networkAd = bannerClassConstructor.newInstance(getPlacementId(), listener);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        Method loadAd = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd.invoke(networkAd);
    }

    @Override
    public void initSdk(String key, String appSecret, InitCallback listener) {
        TpnTickHelper.initTpnTick(getIntegrationHandler().requestConfig.appKey, listener);
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // The show method is looked up with a single Activity parameter, after the base class has
        // run its own show handling.
        Method show = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class);
        show.invoke(networkAd, CoreUtils.getCurrentResumedActivity());
    }

    @Override
    public void onDestroy() throws Exception {
        // Only the base class is destroyed; the network instance stays referenced.
        super.onDestroy();
    }
}
