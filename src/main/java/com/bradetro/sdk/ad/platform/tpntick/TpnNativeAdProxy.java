/*
 * Wraps a third-party native ad object that is reached only by reflection. The constructor first
 * builds a dynamic proxy for the network's listener interface, which translates callbacks by
 * method name into calls on the local Listener. It then constructs the network ad with the
 * placement id and that proxy. The remaining helpers look up no-argument or (View, List) methods
 * by decoded names and invoke them on the stored instance. The URL getters turn any failure into
 * null.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class TpnNativeAdProxy {
    /**
     * Read once when the class initialises; the constructor uses it to find the network's native
     * ad class.
     */
    private static final String adClassName=com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 创建一个变量存放原生广告实例
     * */
    Object nativeAdInstance;
    /**
     * Kept as a field so the proxy handed to the network constructor stays referenced by this
     * object.
     */
    private Object listenerProxy;
    public TpnNativeAdProxy(String placementId, final Listener listener) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        // Resolved first because it types both the dynamic proxy and the constructor lookup below.
        Class<?> listenerClass=RefUtils.getClass(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
        listenerProxy=RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Dispatch is by method name alone, so overloads that share a name reach the same
                // callback, and names that match no branch do nothing.
                try {
                    String name = method.getName();
                    if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        listener.onFillSuccess();
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // The error text is the first argument's toString, or null when the array
                        // is null or empty or the first element is null; for example, zero
                        // arguments gives onLoadFailed(null).
                        listener.onLoadFailed(args!=null&&args.length>0&&args[0]!=null?args[0].toString():null);
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        listener.onClicked();
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        listener.onExposure();
                    } else if (name.equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        listener.onExposureFailed(args!=null&&args.length>0&&args[0]!=null?args[0].toString():null);
                    }
                }catch (Throwable e){
                    // Any Throwable from a listener callback is logged as a warning and is not
                    // passed back to the network SDK.
                    LogUtils.w(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}),com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}),e);
                }
                // Every call on the proxy returns null, whatever the interface method's declared
                // return type.
                return null;
            }
        });
        final Class<?> adClass=RefUtils.getClass(adClassName);
        // The constructor signature is (String, listener interface); the placement id and the
        // proxy built above are passed in that order.
        Constructor<?> constructor=adClass.getConstructor(String.class,listenerClass);
        this.nativeAdInstance=constructor.newInstance(placementId,listenerProxy);
    }
    /**
     * 获取广告的标题
     * */
    private String getAdTitle() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(nativeAdInstance).toString();
    }

    /**
     * 获取广告的描述
     * */
    private String getAdDescription() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(nativeAdInstance).toString();
    }

    /**
     * 获取广告的按钮文本
     * */
    private String getActionText() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[0]).invoke(nativeAdInstance).toString();
    }

    /**
     * 摧毁广告
     * */
    private void destroy() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[0]).invoke(nativeAdInstance);
    }
    /**
     * 加载广告
     * */
    private void loadAd() throws InvocationTargetException, IllegalAccessException {
        // Unlike the other helpers, this looks up the class by a decoded name instead of taking it
        // from nativeAdInstance.getClass().
        Class<?> adClass=RefUtils.getClass(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Method loadAdMethod=RefUtils.getMethod(adClass, com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAdMethod.invoke(nativeAdInstance);
    }

    public String getIconUrl(){
        // Any failure, including a missing method or a null result reaching toString, is caught
        // and yields null.
        try {
            return nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[0]).invoke(nativeAdInstance).toString();
        }catch (Throwable e){
            return null;
        }
    }

    public String getImageUrl(){
        try {
            return nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[0]).invoke(nativeAdInstance).toString();
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * 给自定义的广告布局绑定广告
     * */
    private void bindAdToView(ViewGroup adContainer,List<View> clickViews) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{View.class, List.class}).invoke(nativeAdInstance, new Object[]{adContainer, clickViews});
    }

    /**
     * Callbacks raised by the proxy; both error strings may be null.
     */
    public interface Listener{
        void onFillSuccess();
        void onLoadFailed(String s);
        void onClicked();
        void onExposure();
        void onExposureFailed(String s);
    }
}
