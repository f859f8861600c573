/*
 * Adapts a banner from an ad SDK that is reached only through reflection to the AdBannerWrapBase
 * contract. loadNetworkAd builds the SDK's view from a class name resolved at runtime, attaches a
 * dynamic proxy as its listener, starts the load and renders. The proxy turns listener calls into
 * base class callbacks through the static helpers. The adView field is shared by load, render,
 * getAdView and onDestroy, so loadNetworkAd must run before the others return anything useful, and
 * createNetworkAd does nothing here.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class FbBannerAd extends AdBannerWrapBase {
    /**
     * Both names are SdkConfig's package prefix plus a decoded suffix, computed once when the
     * class loads.
     */
    private static final String viewClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String listenerInterfaceName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private View adView;

    /**
     * These static helpers let the anonymous listener reach the owning instance's callbacks, and
     * each passes null where an argument is taken.
     */
    public static void dispatchRender(final FbBannerAd fbBannerAd) {
        fbBannerAd.renderView();
    }

    public static void onAdClicked(final FbBannerAd fbBannerAd) {
        fbBannerAd.callbackAdClicked(null);
    }

    public static void onFillSuccess(final FbBannerAd fbBannerAd) {
        fbBannerAd.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void onLoadFailed(final FbBannerAd fbBannerAd) {
        // Null is passed for both leading arguments, so no error detail from the listener call
        // reaches the base class.
        fbBannerAd.callbackAdRequestOrLoadFailed(null, null, true);
    }

    @Override
    public View getAdView() throws Exception {
        return this.adView;
    }

    @Override
    public void initSdk(final String s, final String s2, final InitCallback initCallback) {
        // Only the request config's source key is used, and the two string arguments are ignored.
        FacebookSdkInitializer.initialize(this.getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The view is built through its (String, Context) constructor with the placement id and
        // this ad's context, then sized to match the parent's width and wrap its content height.
        this.adView = (View)RefUtils.getConstructor(RefUtils.getClass(FbBannerAd.viewClassName), new Class[] { String.class, Context.class }).newInstance(this.getPlacementId(), this.getContext());
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // The proxy is registered through a one-argument setter found on the view class, and it is
        // set before the load call below so that callbacks raised by that load reach it.
        RefUtils.getMethodWithBestTry(RefUtils.getClass(FbBannerAd.viewClassName), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { RefUtils.getClass(FbBannerAd.listenerInterfaceName) }).invoke(this.adView, RefUtils.newInterfaceInstance(RefUtils.getClass(FbBannerAd.listenerInterfaceName), new InvocationHandler() {
            @Override
            public final Object invoke(final Object o, final Method method, final Object[] array) throws Throwable {
                try {
                    final String name = method.getName();
                    int n = -1;
                    // Dispatch compares the method name's hash first and confirms the match with
                    // equals, since different names can share a hash; a name matching none of the
                    // three leaves n at -1 and is ignored.
                    final int hashCode = name.hashCode();
                    Label_0160: {
                        if (hashCode != -610376507) {
                            if (hashCode != 861234439) {
                                if (hashCode == 1452342117) {
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        n = 1;
                                        break Label_0160;
                                    }
                                }
                            }
                            else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                n = 0;
                                break Label_0160;
                            }
                        }
                        else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            n = 2;
                            break Label_0160;
                        }
                        n = -1;
                    }
                    // An n of 0 renders the view and then reports fill, 1 reports a click, and 2
                    // reports a load failure.
                    if (n != 0) {
                        if (n != 1) {
                            if (n == 2) {
                                onLoadFailed(FbBannerAd.this);
                            }
                        }
                        else {
                            onAdClicked(FbBannerAd.this);
                        }
                    }
                    else {
                        dispatchRender(FbBannerAd.this);
                        onFillSuccess(FbBannerAd.this);
                    }
                }
                catch (Throwable t) {
                    // listener errors are ignored
                }
                // Null is returned for every listener call, which suits void listener methods; a
                // primitive return type could not accept it.
                return null;
            }
        }));
        // The load starts through a no-argument method and the view is rendered right away, and
        // the fill callback renders it a second time.
        RefUtils.getMethodWithBestTry(this.adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.adView, new Object[0]);
        this.renderView();
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (this.adView != null) {
            // A no-argument method is invoked on the view, then the field is cleared so a later
            // renderView or getAdView sees null.
            RefUtils.getMethodWithBestTry(this.adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.adView, new Object[0]);
            this.adView = null;
        }
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
    }

    /**
     * A no-argument method is invoked on the current view; it returns early when there is no view,
     * and it logs a warning instead of throwing when the reflective call fails.
     */
    private void renderView() {
        if (this.adView == null) {
            return;
        }
        try {
            RefUtils.getMethodWithBestTry(this.adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.adView, new Object[0]);
        }
        catch (Throwable t) {
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
