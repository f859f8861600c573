/*
 * Adapts a splash ad from an SDK reached only by reflection to the AdSplashWrapBase lifecycle.
 * createNetworkAd builds the SDK's ad object from the placement id and a dynamic proxy that
 * implements the SDK's listener interface. The proxy turns listener calls into the base class's
 * fill, exposure, close, click and load-failure callbacks. loadNetworkAd and showNetworkAd then
 * call methods on the stored instance, so createNetworkAd must run first. initSdk passes
 * TpnTickHelper the app id from the integration handler's request config, not its own appId
 * parameter.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class TpnTickSplashAd extends AdSplashWrapBase {

    /**
     * Set in createNetworkAd and held as Object because its class is known only at runtime; it is
     * null before then.
     */
    private Object adInstance;

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        Class<?> adClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object[] params = new Object[2];
        Class listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every listener method lands here. Names that are not recognized leave event at -1 and
        // simply return null.
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                try {
                    // Dispatch listener callbacks by method name
                    String name = method.getName();
                    int event;
                    // The hash match narrows the candidates, and the equals check confirms the
                    // exact name, since different names can share a hash.
                    switch (name.hashCode()) {
                        case -2098163384:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                            break;
                        case -1560158206:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 4 : -1;
                            break;
                        case -1287015509:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                            break;
                        case -1012968068:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                            break;
                        case 1300891332:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                            break;
                        default:
                            event = -1;
                            break;
                    }
                    // Event codes map as follows: 0 is fill, 1 is exposure, 2 is close, 3 is click
                    // and 4 is load failure.
                    switch (event) {
                        case 0:
                            notifyFillSuccess(TpnTickSplashAd.this);
                            break;
                        case 1:
                            notifyExposure(TpnTickSplashAd.this);
                            break;
                        case 2:
                            notifyClose(TpnTickSplashAd.this);
                            break;
                        case 3:
                            notifyClick(TpnTickSplashAd.this);
                            break;
                        case 4:
                            // The message is args[0].toString() when a first argument exists and
                            // is non-null. Otherwise a fixed decoded message is used, so a
                            // callback with args {null} takes the fixed text.
                            notifyLoadFailed(TpnTickSplashAd.this, (args == null || args.length <= 0 || args[0] == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : args[0].toString());
                            break;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                }
                // Any exception during dispatch, including one thrown by a notify call, is
                // swallowed by the catch above, so it never reaches the SDK's calling code.
                return null;
            }
        };
        // The listener argument is built first because the constructor lookup and the call both
        // need it. The params order [placementId, proxy] matches the (String, listener) signature.
        params[1] = RefUtils.newInterfaceInstance(listenerClass, handler);
        Constructor<?> constructor = adClass.getConstructor(String.class, listenerClass);
        params[0] = getPlacementId();
        adInstance = constructor.newInstance(params);
    }

    @Override
    public View getAdView() throws Exception {
        // No view is returned. showNetworkAd instead hands the SDK an activity and the splash root
        // view.
        return null;
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        // The appId and appKey parameters are ignored in favour of the request config's appId.
        TpnTickHelper.initTpnTick(getIntegrationHandler().requestConfig.appId, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        Class<?> clzz = adInstance.getClass();
        // Looks up a no-argument method on the runtime class and invokes it. adInstance is null if
        // createNetworkAd has not run.
        RefUtils.getMethod(clzz, StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adInstance);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class show runs first, then the SDK's show method receives the current resumed
        // activity and the splash root view.
        super.showNetworkAd();
        Class<?> clzz = adInstance.getClass();
        RefUtils.getMethod(clzz, StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class, ViewGroup.class).invoke(adInstance, CoreUtils.getCurrentResumedActivity(), getSplashRootView());
    }

    /**
     * These static helpers forward listener events to the base-class callbacks, each passing null
     * as the first argument.
     */
    public static void notifyFillSuccess(TpnTickSplashAd tpnTickSplashAd) {
        tpnTickSplashAd.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyClose(TpnTickSplashAd tpnTickSplashAd) {
        tpnTickSplashAd.callbackAdClose(null);
    }

    public static void notifyClick(TpnTickSplashAd tpnTickSplashAd) {
        tpnTickSplashAd.callbackAdClicked(null);
    }

    public static void notifyExposure(TpnTickSplashAd tpnTickSplashAd) {
        // Exposure is reported with the flag false.
        tpnTickSplashAd.callbackAdExposure(null, false);
    }

    public static void notifyLoadFailed(TpnTickSplashAd tpnTickSplashAd, String str) {
        // The failure is reported with true as the last argument.
        tpnTickSplashAd.callbackAdRequestOrLoadFailed(null, str, true);
    }
}
