/*
 * Wraps a native ad object created through reflection from a class name resolved at class load,
 * and exposes its text fields, view registration and listener through plain Java methods. The
 * constructor builds the object from the given string, and every other method calls a method,
 * looked up by a decoded name, on that one nativeAd field. setListener bridges the SDK's listener
 * interface to the nested NativeAdListener through a dynamic proxy, so callers never handle SDK
 * types.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class FbNativeAd
{
    private static final String defaultTag;
    private static final String nativeClassName;
    private static final String listenerInterfaceName;
    private Object nativeAd;
    
    /**
     * The public single-String constructor is used, and any reflection failure is thrown to the
     * caller rather than caught.
     */
    public FbNativeAd(final String s) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        this.nativeAd = RefUtils.getClass(FbNativeAd.nativeClassName).getConstructor(String.class).newInstance(s);
    }
    
    /**
     * Null is returned when the lookup or the invocation fails, and also when the SDK returns
     * null, because toString then throws inside the try.
     */
    public final String getTitle() {
        try {
            return this.nativeAd.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.nativeAd, new Object[0]).toString();
        }
        catch (Throwable t) {
            return null;
        }
    }
    
    /**
     * This behaves like getTitle: any failure, including a null value, gives null.
     */
    public final String getBody() {
        try {
            return this.nativeAd.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.nativeAd, new Object[0]).toString();
        }
        catch (Throwable t) {
            return null;
        }
    }
    
    /**
     * Unlike getTitle and getBody, this getter and the two below let reflection exceptions escape,
     * and a null value from the SDK surfaces as a NullPointerException.
     */
    public final String getCallToAction() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return this.nativeAd.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.nativeAd, new Object[0]).toString();
    }
    
    public final String getAdvertiser() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return this.nativeAd.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.nativeAd, new Object[0]).toString();
    }
    
    public final String getSocialContext() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return this.nativeAd.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.nativeAd, new Object[0]).toString();
    }
    
    public final void unregisterView() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getMethod only finds public methods, which may be inherited.
        this.nativeAd.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(this.nativeAd, new Object[0]);
    }
    
    public final void registerViews(final ViewGroup viewGroup, final List<View> list) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // The SDK method must take exactly a ViewGroup and a List, and the container and list are
        // passed through unchanged.
        this.nativeAd.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class).invoke(this.nativeAd, viewGroup, list);
    }
    
    public final void setListener(final NativeAdListener nativeAdListener) throws InvocationTargetException, IllegalAccessException {
        // Unlike the other adapters, this looks the setter up on the named class with
        // RefUtils.getMethod rather than on the runtime class of nativeAd.
        RefUtils.getMethod(RefUtils.getClass(FbNativeAd.nativeClassName), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { RefUtils.getClass(FbNativeAd.listenerInterfaceName) }).invoke(this.nativeAd, RefUtils.newInterfaceInstance(RefUtils.getClass(FbNativeAd.listenerInterfaceName), new InvocationHandler() {
            @Override
            public final Object invoke(final Object o, final Method method, final Object[] array) throws Throwable {
                try {
                    // map the listener callback name to its event
                    final String name = method.getName();
                    int n;
                    // The name hash picks a candidate and equals confirms it; the four events map
                    // to indexes 0 to 3, and any other name is ignored.
                    switch (name.hashCode()) {
                        case -2070628357: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                            break;
                        }
                        case -610376507: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                            break;
                        }
                        case 861234439: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                            break;
                        }
                        case 1452342117: {
                            n = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                            break;
                        }
                        default: {
                            n = -1;
                            break;
                        }
                    }
                    switch (n) {
                        case 0: {
                            nativeAdListener.onAdLoaded();
                            break;
                        }
                        case 1: {
                            String s;
                            // The failure text is the second argument's toString when there are at
                            // least two arguments and the second is non-null; otherwise null is
                            // passed, so onAdFailed must accept null.
                            if (array != null && array.length >= 2 && array[1] != null) {
                                s = array[1].toString();
                            }
                            else {
                                s = null;
                            }
                            nativeAdListener.onAdFailed(s);
                            break;
                        }
                        case 2: {
                            nativeAdListener.onAdImpression();
                            break;
                        }
                        case 3: {
                            nativeAdListener.onAdClose();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                catch (Throwable t) {
                    // Exceptions thrown by the caller's listener are logged as a warning and are
                    // not passed back to the SDK.
                    LogUtils.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), t);
                }
                // The null result suits void listener methods.
                return null;
            }
        }));
    }
    
    static {
        // The two class names call SdkConfig.prefixApped, which causes SdkConfig to initialize
        // first, so its prefix is already set when they are computed.
        defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        nativeClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
        listenerInterfaceName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * Callers implement this interface to receive events without depending on SDK types, and
     * onAdFailed may receive null.
     */
    public interface NativeAdListener
    {
        void onAdLoaded();
        
        void onAdFailed(final String p0);
        
        void onAdImpression();
        
        void onAdClose();
    }
}
