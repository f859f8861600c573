/*
 * Adapts one network's banner ad to the AdBannerWrapBase contract entirely through reflection, so
 * the network's classes are looked up by name at run time instead of being linked at compile time.
 * The static block builds the class names once. loadNetworkAd creates the view, attaches a dynamic
 * proxy as its listener and makes a no-argument call on it. The proxy turns listener calls into
 * the base class's fill, click and failure callbacks. adView is the shared state: getAdView
 * returns it, destroyView and onDestroy make a no-argument call on it, and onDestroy also clears
 * it.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class KwaiBannerAd extends AdBannerWrapBase {
    private static final String BANNER_CLASS_NAME;
    private static final String BANNER_LISTENER_CLASS_NAME;
    /**
     * Null until loadNetworkAd assigns it and again after onDestroy, so getAdView can return null.
     */
    private View adView;

    /**
     * These static bridges let the anonymous handler reach the inherited callbacks; each passes
     * null where the base callback takes an argument.
     */
    public static void invokeDestroyView(KwaiBannerAd kwaiBannerAd) {
        kwaiBannerAd.destroyView();
    }

    public static void notifyThirdAdFillSuccess(KwaiBannerAd kwaiBannerAd) {
        kwaiBannerAd.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyAdClicked(KwaiBannerAd kwaiBannerAd) {
        kwaiBannerAd.callbackAdClicked(null);
    }

    /**
     * A load failure is reported with a null message and true as the third argument, while the
     * interstitial passes a message.
     */
    public static void notifyAdLoadFailed(KwaiBannerAd kwaiBannerAd) {
        kwaiBannerAd.callbackAdRequestOrLoadFailed(null, null, true);
    }

    @Override
    public View getAdView() throws Exception {
        return this.adView;
    }

    @Override
    public void initSdk(String str, String str2, InitCallback initCallback) {
        // Both string arguments are ignored; initialization is keyed only by the request config's
        // sourceKey.
        KwaiSdkInitializer.initFromConfig(getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        final Class cls = RefUtils.getClass(BANNER_CLASS_NAME);
        Class listenerClass = RefUtils.getClass(BANNER_LISTENER_CLASS_NAME);
        Constructor<?> constructor = RefUtils.getConstructor(cls, String.class, Context.class);
        // The network class must have a constructor taking the placement id and a Context. On the
        // next line, -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT for width and WRAP_CONTENT
        // for height.
        this.adView = (View) constructor.newInstance(getPlacementId(), getContext());
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // Resolves the one-argument method that receives the listener, using the listener class as
        // its parameter type so that the proxy built below fits it.
        Method methodWithBestTry = RefUtils.getMethodWithBestTry(cls, StringDecoder.decode(new byte[]{}, new byte[]{}), listenerClass);
        View view = this.adView;
        // Proxy for the SDK listener; callbacks are dispatched by method name
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
                // i stays -1 for any listener method not matched below, so such a call reports
                // nothing.
                int i = -1;
                try {
                    String name = method.getName();
                    // Switching on the hash and then confirming with equals keeps a colliding name
                    // from counting as a match. The interstitial's handler uses the same three
                    // hash cases and maps them to the same callbacks.
                    switch (name.hashCode()) {
                        case -610376507:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 2;
                                break;
                            }
                            break;
                        case 861234439:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 0;
                                break;
                            }
                            break;
                        case 1452342117:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 1;
                                break;
                            }
                            break;
                    }
                    switch (i) {
                        case 0:
                            KwaiBannerAd.invokeDestroyView(KwaiBannerAd.this);
                            KwaiBannerAd.notifyThirdAdFillSuccess(KwaiBannerAd.this);
                            break;
                        case 1:
                            KwaiBannerAd.notifyAdClicked(KwaiBannerAd.this);
                            break;
                        case 2:
                            KwaiBannerAd.notifyAdLoadFailed(KwaiBannerAd.this);
                            break;
                    }
                } catch (Throwable th) {
                }
                // Any exception thrown while dispatching is swallowed, and null is returned for
                // every listener method.
                return null;
            }
        };
        methodWithBestTry.invoke(view, new Object[]{RefUtils.newInterfaceInstance(listenerClass, handler)});
        // After the proxy is registered, a second reflective no-argument call is made on the view;
        // results come back only through the handler above.
        RefUtils.getMethodWithBestTry(this.adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.adView, new Object[0]);
        destroyView();
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (this.adView != null) {
            // Unlike destroyView, a failure here propagates out of onDestroy and leaves adView
            // set.
            RefUtils.getMethodWithBestTry(this.adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.adView, new Object[0]);
            this.adView = null;
        }
    }

    private void destroyView() {
        if (this.adView != null) {
            try {
                // A failure is logged as a warning instead of thrown, so the listener path and
                // loadNetworkAd keep running.
                RefUtils.getMethodWithBestTry(this.adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.adView, new Object[0]);
            } catch (Throwable th) {
                LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    static {
        // Each name is the shared package prefix joined to a decoded suffix, resolved once when
        // the class initializes.
        BANNER_CLASS_NAME = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
        BANNER_LISTENER_CLASS_NAME = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
