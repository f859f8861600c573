/*
 * Wraps a native banner class, reached through reflection, for AdBannerWrapBase. createNetworkAd
 * builds a proxy for a reflected listener interface, then constructs the banner with the placement
 * id, a 320x50 dp size converted to pixels and that listener. getAdView, loadNetworkAd and
 * onDestroy call named methods on the stored instance, so createNetworkAd must come first;
 * onDestroy releases it.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import android.content.Context;
import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class BannerAdapter extends AdBannerWrapBase {


    /**
     * Null until createNetworkAd runs and again after onDestroy; getAdView and loadNetworkAd need
     * it set.
     */
    private Object networkAd;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        Class<?> nativeBannerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object listener = RefUtils.newInterfaceInstance(listenerClass, (proxy, method, args) -> {
            try {
                String name = method.getName();
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A successful load reports fill-and-start-load and load success back to back,
                    // since the listener gives no separate start event.
                    callbackThirdAdFillAndStartLoad(null);
                    callbackAdLoadSuccess(null);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callbackAdClicked(null);
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String error;
                    // The error text is the first argument's toString when one is given, otherwise
                    // a decoded default message.
                    if (args != null && args.length > 0 && args[0] != null) {
                        error = args[0].toString();
                    } else {
                        error = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    callbackAdRequestOrLoadFailed(null, error, true);
                }
            } catch (Throwable e) {
                // errors in listener callbacks are ignored
            }
            // The handler returns null for every listener method, including ones it does not
            // match.
            return null;
        });
        Constructor<?> nativeBannerClassConstructor = nativeBannerClass.getConstructor(String.class, int.class, int.class, listenerClass);
        // At density 2.0 the banner is built as 640x100 pixels.
        networkAd = nativeBannerClassConstructor.newInstance(getPlacementId(), dpToPx(getContext(), 320), dpToPx(getContext(), 50), listener);

    }

    private static int dpToPx(Context context, float f) {
        // Adding 0.5 before truncating rounds halves up: 50 dp at density 1.75 gives 87.5 + 0.5 =
        // 88 px.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    public View getAdView() throws Exception {
        Method getAdView1 = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (View) getAdView1.invoke(networkAd);
    }


    @Override
    public void loadNetworkAd() throws Exception {
        Method loadAd = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd.invoke(networkAd);
    }

    @Override
    public void initSdk(String key, String appSecret, InitCallback listener) {
        // The SDK is initialised with the app key from the request config, not with the key
        // argument.
        TpnTickHelper.initTpnTick(getIntegrationHandler().requestConfig.appKey, listener);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // Nulling the instance after destroy makes a repeated onDestroy call skip the reflected
        // call.
        if (networkAd != null) {
            Method destroy = RefUtils.getMethod(networkAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            destroy.invoke(networkAd);
            networkAd = null;
        }
    }
}
