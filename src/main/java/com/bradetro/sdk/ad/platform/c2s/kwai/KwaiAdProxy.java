/*
 * Wraps a third-party native ad object that is created and driven only through reflection, with
 * class, method and listener names held as decoded strings and resolved at run time. The
 * constructor instantiates the SDK class with the placement id and stores it in proxy, which every
 * other method reads; KwaiNativeAdWrap also reads proxy directly. Text getters and destroy pass
 * reflection failures up to the caller, while the URL and drawable getters turn any failure into
 * null. Events reach callers only after setEventListener, which builds a dynamic implementation of
 * the SDK listener interface and forwards four named callbacks to an AdEventListener.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.base.nativ.APNativeViewBinder;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class KwaiAdProxy {

    private static final String SDK_FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded and passed through SdkConfig.prefixApped once, when the class is initialised, then
     * reused for every lookup of the SDK ad class and its listener interface.
     */
    private static final String SDK_CLASS_NAME = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String LISTENER_CLASS_NAME = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Set once by the constructor and never reassigned in this class; KwaiNativeAdWrap reads it
     * directly to make extra reflective calls.
     */
    Object proxy;

    /**
     * Looks up the SDK class and calls its public single-String constructor with the placement id;
     * a missing class or constructor, or a constructor that throws, propagates to the caller, so
     * no half-built proxy is returned.
     */
    public KwaiAdProxy(String placementId) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        proxy = RefUtils.getClass(SDK_CLASS_NAME).getConstructor(String.class).newInstance(placementId);
    }

    /**
     * Calls a no-argument SDK method and converts its result with toString; any failure, including
     * a null result whose toString throws, yields null instead of an exception.
     */
    public String getIconUrl() {
        try {
            return proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(proxy).toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Same contract as getIconUrl: any failure gives null.
     */
    public String getImageUrl() {
        try {
            return proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(proxy).toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Unlike the URL getters, reflection failures propagate here, and a null result from the SDK
     * surfaces as a NullPointerException from toString.
     */
    public String getTitle() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(proxy).toString();
    }

    /**
     * Same contract as getTitle.
     */
    public String getDesc() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(proxy).toString();
    }

    /**
     * Same contract as getTitle.
     */
    public String getActionText() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(proxy).toString();
    }

    /**
     * Releases the SDK ad; reflection errors are thrown to the caller.
     */
    public void destroy() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(proxy);
    }

    /**
     * Returns the SDK result cast to Drawable; a missing method, a failing call or a result of
     * another type gives null.
     */
    public Drawable getScreenshot() {
        try {
            return (Drawable) proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(proxy);
        } catch (Throwable e) {
            return null;
        }
    }

    public Drawable getIcon() {
        try {
            return (Drawable) proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(proxy);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The SDK method is looked up by the exact parameter types ViewGroup and List, so a method
     * declared with other types is not found and NoSuchMethodException is thrown.
     */
    public void bindToView(ViewGroup view, List<View> clickableViewList) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class).invoke(proxy, view, clickableViewList);
    }

    /**
     * The setter is found on the SDK class by name and listener type, then invoked on the held ad
     * with the listener proxy as its only argument; invokeArgs is an Object array, so
     * Method.invoke takes it as the argument list rather than as one argument.
     */
    public void setEventListener(final AdEventListener listener) throws InvocationTargetException, IllegalAccessException {
        Object[] invokeArgs = new Object[1];
        Class listenerClass = RefUtils.getClass(LISTENER_CLASS_NAME);
        Method setListenerMethod = RefUtils.getMethod(RefUtils.getClass(SDK_CLASS_NAME),
                StringDecoder.decode(new byte[]{}, new byte[]{}), listenerClass);
        Object sdkAd = this.proxy;
        // 通过动态代理实现 SDK 的监听接口，按方法名分发回调
        invokeArgs[0] = RefUtils.newInterfaceInstance(listenerClass,
                new InvocationHandler() {
                    // Runs for every call made on the listener proxy; only four method names are
                    // recognised, and every call returns null.
                    @Override
                    public Object invoke(Object target, Method method, Object[] args) throws Throwable {
                        try {
                            String name = method.getName();
                            int which = -1;
                            // The hash picks a candidate case and the equals check confirms the
                            // exact name, because different strings can share a hash; a name
                            // matching no case leaves which at -1 and nothing is forwarded.
                            switch (name.hashCode()) {
                                case -2070628357:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        which = 3;
                                    }
                                    break;
                                case -610376507:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        which = 1;
                                    }
                                    break;
                                case 861234439:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        which = 0;
                                    }
                                    break;
                                case 1452342117:
                                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        which = 2;
                                    }
                                    break;
                            }
                            switch (which) {
                                case 0:
                                    listener.onAdFilled();
                                    break;
                                case 1:
                                    // The failure reason is read from the second SDK argument.
                                    // Example: args of length 2 pass args[1].toString(), while
                                    // args of length 1 or null args pass null.
                                    listener.onAdFailed(args != null && args.length >= 2 ? args[1].toString() : null);
                                    break;
                                case 2:
                                    listener.onAdClicked();
                                    break;
                                case 3:
                                    listener.onAdExposed();
                                    break;
                            }
                        } catch (Throwable e) {
                            // Exceptions from the listener or from argument handling are logged
                            // and swallowed, so they do not propagate back into the SDK's
                            // callback.
                            LogUtils.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                        return null;
                    }
                });
        setListenerMethod.invoke(sdkAd, invokeArgs);
    }

    /**
     * Passes five view IDs to the SDK ad in the fixed order title, description, action button,
     * icon, screenshot; any failure is ignored.
     */
    private void bindViewIds(APNativeViewBinder binder) {
        try {
            proxy.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Class[]{int.class, int.class, int.class, int.class, int.class})
                    .invoke(proxy,
                            binder.getTitleViewID(),
                            binder.getDescViewID(),
                            binder.getActionButtonViewID(),
                            binder.getIconViewID(),
                            binder.getScreenshotViewID());
        } catch (Throwable e) {
        }
    }

    /**
     * Callbacks forwarded from the SDK listener; onAdFailed receives the SDK's second callback
     * argument as text, or null.
     */
    public interface AdEventListener {
        void onAdFilled();
        void onAdClicked();
        void onAdExposed();
        void onAdFailed(String reason);
    }
}
