/*
 * Adapts a rewarded video network, reached only through reflection, to the AdVideoWrapBase
 * callback model. createNetworkAd builds a dynamic proxy for RewardedVideoListener whose listener
 * methods, matched by decoded names, are forwarded to base-class callbacks, then registers it
 * through ReflectUtils on a class resolved by decoded name. loadNetworkAd sets the loading flag
 * and starts a request; the proxy's load-result branch clears that flag and stores readiness for
 * realIsReady. createNetworkAd must run before loadNetworkAd so that results reach a listener.
 */
package com.bradetro.sdk.ad.platform.ra;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.ReflectUtils;
import com.foxad.ads.RewardedVideoListener;

@ApiMarker
public class RewardedVideoAdapter extends AdVideoWrapBase {

    // set while a load request is pending
    private boolean loading;
    /**
     * Holds the outcome of the latest accepted load result and is what realIsReady reports;
     * nothing in this class resets it on show or close.
     */
    private boolean ready = false;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        // Every listener call is logged with its method name and arguments and then dispatched by
        // name; the handler returns null for every method.
        RewardedVideoListener listener = (RewardedVideoListener) ReflectUtils.wrap(RewardedVideoListener.class)
                .proxy((proxy, method, args1) -> {
                    logD(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + method.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + args1, new Object[0]);
                    String name = method.getName();
                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        callbackAdClicked(null);
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        callbackAdClose(null);
                    } else if (name.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        callbackAdVideoComplete(null);
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        callbackAdExposureFailed("");
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // One listener method reports both exposure and video start, in that
                        // order.
                        callbackAdExposure(null);
                        callbackAdVideoStart(null);
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Results that arrive while no load is pending are dropped, so a second
                        // result for the same request is ignored.
                        if (!loading) return null;
                        // The first argument is unboxed as a boolean, so this listener method must
                        // pass a non-null Boolean first.
                        ready = (boolean) args1[0];
                        loading = false;
                        if (!ready) {
                            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        } else {
                            callbackThirdAdFillAndLoadSuccess(null);
                        }
                    }
                    return null;
                });
        ReflectUtils.wrap(ReflectUtils.forName(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{listener});
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The flag is set before the request so that a result delivered during the invoke call is
        // still accepted.
        loading = true;
        ReflectUtils.wrap(ReflectUtils.forName(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .invoke(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void initSdk(String key, String appSecret, InitCallback listener) {
        getContext();
        FoxSdkInitializer.initialize(key, listener);
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class runs its show handling before the network's show method is invoked.
        super.showNetworkAd();
        ReflectUtils.wrap(ReflectUtils.forName(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .invoke(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
