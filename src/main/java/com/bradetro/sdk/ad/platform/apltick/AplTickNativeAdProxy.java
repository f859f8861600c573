/*
 * Drives a third-party native ad object purely through reflection. The constructor instantiates a
 * class named by a decoded string, passing the placement id, and each method then looks up a
 * decoded method name on that object and invokes it. The icon, screenshot and URL getters swallow
 * any Throwable and return null. Title, description, action text, destroy and bindToView instead
 * propagate reflection exceptions, and they throw NullPointerException if the SDK returns null.
 * registerListener builds a dynamic proxy of the SDK's listener interface, so its callbacks reach
 * AdEventListener without a compile-time dependency on the SDK.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.base.nativ.APNativeViewBinder;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class AplTickNativeAdProxy {
    /**
     * Callbacks the wrapper receives; each one is called from inside the SDK's listener
     * invocation.
     */
    public interface AdEventListener {
        void onFillSuccess();

        void onLoadFailed(String error);

        void onAdClicked();

        void onAdExposure();
    }

    private final static String TAG = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

    /**
     * Set once by the constructor and package-private so AplTickNativeAd can invoke the id-binding
     * method on it directly.
     */
    Object nativeAd;

    /**
     * Any failure to find or construct the SDK class surfaces as one of the declared exceptions,
     * and no proxy is created.
     */
    public AplTickNativeAdProxy(String pid) throws
            NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        nativeAd = RefUtils.getClass(StringDecoder.decode(
                new byte[]{}, new byte[]{})).getConstructor(
                        String.class).newInstance(pid);
    }

    public String getIconUrl() {
        try {
            Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            Object path = method.invoke(nativeAd);
            // A null result makes toString throw NullPointerException, which the catch turns into
            // a null return.
            return path.toString();
        } catch (Throwable ignored) {

        }
        return null;
    }

    public String getImageUrl() {
        try {
            Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            Object path = method.invoke(nativeAd);
            return path.toString();
        } catch (Throwable ignored) {

        }
        return null;
    }

    public String getTitle() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        Object path = method.invoke(nativeAd);
        // Here a null result is not caught and reaches the caller as NullPointerException.
        return path.toString();
    }

    public String getDesc() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        Object path = method.invoke(nativeAd);
        return path.toString();
    }

    public String getActionText() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        Object path = method.invoke(nativeAd);
        return path.toString();
    }

    public void destroy() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        method.invoke(nativeAd);
    }

    public Drawable getIcon() {
        try {
            Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            Object result = method.invoke(nativeAd);
            // A result that is not a Drawable raises ClassCastException, which is caught and
            // yields null.
            return (Drawable) result;
        } catch (Throwable ignored) {

        }
        return null;
    }

    public Drawable getScreenshot() {
        try {
            Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            Object result = method.invoke(nativeAd);
            return (Drawable) result;
        } catch (Throwable ignored) {

        }
        return null;
    }

    public void bindToView(
            ViewGroup container,
            List<View> clickViews) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
            // The target is looked up by its exact parameter types (ViewGroup, List), so an SDK
            // method declared with subtypes would not match.
            Method method = nativeAd.getClass().getMethod(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            method.invoke(nativeAd, container, clickViews);
    }

    public void registerListener(
            AdEventListener listener) throws InvocationTargetException, IllegalAccessException {
        // The SDK's listener interface; the dynamic proxy below implements it.
        Class<?> adEventListenerClass = RefUtils.getClass(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        Method method = RefUtils.getMethod(
                RefUtils.getClass(StringDecoder.decode(
                        new byte[]{}, new byte[]{})),
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                                adEventListenerClass);
        // Proxy of the SDK's listener interface that forwards its callbacks to the given listener
        Object adEventListener = RefUtils.newInterfaceInstance(
                adEventListenerClass, new InvocationHandler() {
                    @Override
                    public Object invoke(
                            Object proxy,
                            Method method,
                            Object[] args
                    ) {
                        try {
                            // Callbacks are told apart only by method name; names that match none
                            // of the four branches fall through and do nothing.
                            String name = method.getName();
                            if (name.equals(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}))) {
                                // A fill counts as success only when a screenshot drawable can be
                                // read. Otherwise it is reported as a load failure with a fixed
                                // message, so the wrapper never shows an ad without its image.
                                if (getScreenshot() != null) {
                                    listener.onFillSuccess();
                                } else {
                                    listener.onLoadFailed(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}
                                    ));
                                }
                            } else if (name.equals(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}))) {
                                String error = null;
                                // The error text comes from the second callback argument when
                                // there is one. For example, a call with arguments (3, "no fill")
                                // passes "no fill", while a one-argument call passes null.
                                if (args != null && args.length >= 2 && args[1] != null) {
                                    error = args[1].toString();
                                }
                                listener.onLoadFailed(error);
                            } else if (name.equals(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}))) {
                                listener.onAdClicked();
                            } else if (name.equals(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}))) {
                                listener.onAdExposure();
                            }
                        } catch (Throwable e) {
                            // Exceptions thrown by the listener or the getters are logged and
                            // swallowed, so they do not propagate back into the SDK's callback.
                            LogUtils.w(StringDecoder.decode(
                                new byte[]{}, new byte[]{}
                            ), StringDecoder.decode(
                                new byte[]{}, new byte[]{}
                            ), e);
                        }
                        // The null return fits the void callbacks being forwarded.
                        return null;
                    }
                });
            // Exceptions from the registration call itself propagate, unlike those raised inside
            // the callbacks.
            method.invoke(nativeAd, adEventListener);
    }

    private void bindViewIds(APNativeViewBinder viewBinder) {
        try {
            Method method = nativeAd.getClass().getMethod(
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ),
                    int.class, int.class, int.class,
                    int.class, int.class
            );
            method.invoke(
                    nativeAd,
                    viewBinder.getTitleViewID(),
                    viewBinder.getDescViewID(),
                    viewBinder.getActionButtonViewID(),
                    viewBinder.getIconViewID(),
                    viewBinder.getScreenshotViewID()
            );
        } catch (Throwable ignored) {
        }
    }
}
