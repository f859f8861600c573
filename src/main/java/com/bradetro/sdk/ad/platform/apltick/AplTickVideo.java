/*
 * Drives a video ad SDK entirely through reflection, using class and method names returned by
 * StringDecoder. createNetworkAd loads the SDK ad class and its listener interface, and obtains
 * the ad object from a static method called with the placement id and the current resumed
 * activity. It then installs a dynamic listener and sets the mute state. The listener maps each
 * callback's method name to an event number and forwards that event to the base-class callbacks.
 * loadNetworkAd, realIsReady, showNetworkAd and onDestroy each invoke one no-argument method on
 * the stored object, so createNetworkAd must succeed first.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.app.Activity;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AplTickVideo extends AdVideoWrapBase {

    private static final String sdkClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listenerClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null until createNetworkAd succeeds. realIsReady and onDestroy check for null, but
     * loadNetworkAd and showNetworkAd do not.
     */
    private Object sdkAdObject;


    @Override
    public void createNetworkAd(AdSize2 twoSize) throws Exception {
        Class sdkClass = RefUtils.getClass(sdkClassName);
        Class listenerClass = RefUtils.getClass(listenerClassName);
        // The static factory is invoked with sdkClass as the target. Method.invoke ignores the
        // target for static methods.
        sdkAdObject = RefUtils.getMethod(sdkClass, StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, Activity.class).invoke(sdkClass, this.getPlacementId(), CoreUtils.getCurrentResumedActivity());
        // Every call on the listener instance is routed to invoke below, whichever interface
        // method the SDK calls.
        RefUtils.getMethod(sdkClass, StringDecoder.decode(new byte[]{}, new byte[]{}), listenerClass).invoke(this.sdkAdObject, new Object[]{RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                try {
                    // Map the proxied listener method name to an event number
                    String name = method.getName();
                    int event;
                    // Matches on hashCode first and then confirms with equals, so a name that
                    // merely shares a hash yields -1 rather than a wrong event.
                    switch (name.hashCode()) {
                        case -1640758179:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 4 : -1;
                            break;
                        case -610376507:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 7 : -1;
                            break;
                        case 741266092:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 5 : -1;
                            break;
                        case 861234439:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 8 : -1;
                            break;
                        case 959786104:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                            break;
                        case 1452342117:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                            break;
                        case 1748790067:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                            break;
                        case 1980906621:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                            break;
                        case 2048561311:
                            event = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 6 : -1;
                            break;
                        default:
                            event = -1;
                            break;
                    }
                    // Event 2 and unmatched names (-1) are ignored. Events 4 and 5 both close the
                    // ad.
                    switch (event) {
                        case 0:
                            callbackAdVideoComplete(null);
                            break;
                        case 1:
                            // Render is reported before the video start.
                            reportAdRender(null);
                            callbackAdVideoStart(null);
                            break;
                        case 3:
                            callbackAdClicked(null);
                            break;
                        case 4:
                        case 5:
                            callbackAdClose(null);
                            break;
                        case 6:
                            callbackAdExposure(null);
                            break;
                        case 7:
                            String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
                            // The default message is replaced by the text of the second argument
                            // when one exists. For example, arguments {3, "timeout"} give the tip
                            // "timeout".
                            if (args != null && args.length >= 2 && args[1] != null) {
                                tip = args[1].toString();
                            }
                            callbackAdRequestOrLoadFailed(null, tip,true);
                            break;
                        case 8:
                            callbackThirdAdFillAndLoadSuccess(null);
                            break;
                        default:
                            break;
                    }
                } catch (Throwable ignored) {
                }

                // Any error in the mapping or in a callback has already been swallowed above. The
                // listener always returns null.
                return null;
            }
        })});
        // The mute state is read from isMute once, when the ad object is created.
        RefUtils.getMethod(sdkClass, StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE).invoke(this.sdkAdObject, this.isMute());
    }


    @Override
    public void initSdk(String appID, String adPlacementId, InitCallback callback) {
        // Initialisation uses only the source key from the request config. The appID and
        // adPlacementId arguments are ignored.
        AplTickInitHelper.init(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The method is looked up on the runtime class of the ad object, not on the class loaded
        // by name.
        RefUtils.getMethod(sdkAdObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.sdkAdObject);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (sdkAdObject != null) {
            try {
                // Teardown errors are ignored, so destroy never throws from here.
                RefUtils.getMethod(sdkAdObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(sdkAdObject);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public boolean realIsReady() {
        if (sdkAdObject != null) {
            try {
                // A reflection failure, or a null result that fails to unbox, is caught and falls
                // through to false.
                return (Boolean) RefUtils.getMethod(sdkAdObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(sdkAdObject);
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // The base showNetworkAd runs first, and then the SDK's show method is invoked.
        RefUtils.getMethod(sdkAdObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(sdkAdObject);
    }

}
