/*
 * Bridges a banner whose SDK is reached only through reflection into the AdBannerWrapBase
 * lifecycle. loadNetworkAd builds the SDK view, attaches a proxy listener and starts the request,
 * and the proxy's handler routes named callbacks through the static helpers to base-class
 * callbacks. On fill the view is started before success is reported. getAdView hands that same
 * view to the host, and onDestroy releases and clears it.
 */
package com.bradetro.sdk.ad.platform.apltick;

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

public class ApltickBannerWrap extends AdBannerWrapBase {
    /**
     * The SDK's banner view. It is null until loadNetworkAd runs and again after onDestroy; then
     * getAdView returns null and startAdView does nothing.
     */
    private View adView;

    /**
     * Calls a two-String method, then a no-argument method, both looked up on the view's runtime
     * class. A failure is only logged, so the fill is still reported afterwards.
     */
    public static void startAdView(ApltickBannerWrap wrap) {
        View view = wrap.adView;
        if (view != null) {
            try {
                RefUtils.getMethod(view.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(wrap.adView, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                RefUtils.getMethod(wrap.adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(wrap.adView);
            } catch (Throwable e) {
                LogUtils.w(wrap.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The static helpers take the wrap explicitly so the anonymous handler can reach the base
     * callbacks through ApltickBannerWrap.this; each passes null as the first argument.
     */
    public static void onFillSuccess(ApltickBannerWrap wrap) {
        wrap.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void onAdClicked(ApltickBannerWrap wrap) {
        wrap.callbackAdClicked(null);
    }

    public static void onLoadFailed(ApltickBannerWrap wrap, String message) {
        wrap.callbackAdRequestOrLoadFailed(null, message, true);
    }

    @Override
    public View getAdView() throws Exception {
        return adView;
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        // appId and appKey are ignored; initialisation uses only the sourceKey from the
        // integration handler's request config.
        AplTickInitHelper.init(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    /**
     * Nothing is created at this step; the view is constructed in loadNetworkAd.
     */
    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {

    }

    @Override
    public void loadNetworkAd() throws Exception {
        Class<?> adClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> listener = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needs a (String, Context) constructor on the loaded class. It gets the placement id and
        // the host context, and the result is cast to View.
        adView = (View) RefUtils.getConstructor(adClass, String.class, Context.class).newInstance(getPlacementId(), getContext());
        adView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Method setListener = RefUtils.getMethod(adClass, StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        setListener.setAccessible(true);
        setListener.invoke(adView, RefUtils.newInterfaceInstance(listener, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                try {
                    String name = method.getName();
                    // 根据回调方法名分发事件
                    switch (name.hashCode()) {
                        // hashCode narrows the case and equals confirms it, since different names
                        // can share a hash. Names that match no case are ignored.
                        case 861234439:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // startAdView runs before the host is told of the fill.
                                ApltickBannerWrap.startAdView(ApltickBannerWrap.this);
                                ApltickBannerWrap.onFillSuccess(ApltickBannerWrap.this);
                            }
                            break;
                        case 1452342117:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ApltickBannerWrap.onAdClicked(ApltickBannerWrap.this);
                            }
                            break;
                        case -610376507:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // The message is args[1] when there are at least two arguments and
                                // it is non-null. A call with one argument, for example, uses the
                                // fallback string.
                                ApltickBannerWrap.onLoadFailed(ApltickBannerWrap.this, args != null && args.length >= 2 && args[1] != null ? args[1].toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            break;
                    }
                } catch (Throwable throwable) {
                }
                return null;
            }
        }));
        RefUtils.getMethod(adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adView);

    }

    @Override
    public void onDestroy() throws Exception {
        // super.onDestroy runs first. The field is cleared only after the reflective release call
        // returns; if that call throws, the exception propagates with adView still set.
        super.onDestroy();
        if (adView != null) {
            RefUtils.getMethod(adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adView);
            adView = null;
        }
    }

    /**
     * Makes the same two reflective calls as startAdView on this instance, logging with its own
     * TAG.
     */
    private void startView() {
        if (adView != null) {
            try {
                RefUtils.getMethod(adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(adView, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                RefUtils.getMethod(adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adView);
            } catch (Throwable e) {
                LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
