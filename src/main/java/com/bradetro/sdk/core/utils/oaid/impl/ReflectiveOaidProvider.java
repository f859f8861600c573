/*
 * Obtains an identifier string for the OaidSupplier contract by reaching a native library and a
 * set of external classes purely through reflection, so this code builds and runs whether or not
 * they are present. The static block tries the listed libraries once per class load. The
 * constructor resolves the entry class first, then one of three fallback groups of callback, id
 * and extra classes. getOaid passes stored app data and optional extra initialisation to the entry
 * class, registers a dynamic proxy as its callback, and maps the integer result onto OaidCallback.
 */
package com.bradetro.sdk.core.utils.oaid.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.bradetro.sdk.core.utils.AppUtils;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.device.check.OaidCallback;
import com.bradetro.sdk.device.check.OaidSupplier;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ReflectiveOaidProvider implements OaidSupplier {

    /**
     * Candidate native library names, filled by the instance initializer of an anonymous
     * LinkedList subclass; their order is the order in which loading is attempted.
     */
    private static final List<String> LIBRARY_NAMES = new LinkedList<String>() {
        {
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };
    // 依次尝试加载本地库，成功一个即停止
    static {
        for (String libraryName : LIBRARY_NAMES) {
            // System.loadLibrary signals a missing library with an Error, hence the catch of
            // Throwable; each failure is logged and the next name tried, and class loading still
            // completes if all four fail.
            try {
                System.loadLibrary(libraryName);
                break;
            } catch (Throwable e) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + libraryName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Kept for getOaid, which passes it to the reflective calls and takes the proxy's class loader
     * from it.
     */
    private Context context;
    /**
     * Loaded first, and the constructor returns if it is absent, so the other three fields are
     * only ever set while this one is non-null.
     */
    private Class<?> sdkClass;
    private Class<?> callbackInterface;
    /**
     * Its declared no-argument getter is invoked on the object the callback receives to read the
     * identifier.
     */
    private Class<?> idClass;
    /**
     * Set only by the second and third fallback groups; when null, getOaid skips the extra static
     * initialisation call.
     */
    private Class<?> extraClass;

    public ReflectiveOaidProvider(Context context) {
        this.context = context;
        try {
            sdkClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.toString());
            return;
        }
        // The three groups are tried in turn. A group that fails partway can leave the fields it
        // already set, which the next group overwrites. If every group fails, the error is
        // swallowed and callbackInterface or idClass may stay null.
        try {
            callbackInterface = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            idClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            try {
                callbackInterface = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                idClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                extraClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } catch (Throwable e1) {
                try {
                    callbackInterface = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    idClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    extraClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } catch (Throwable e2) {

                }

            }


        }
    }

    /**
     * Same loop as the static block, but it starts over from the first name on every call.
     */
    private static void loadLibraries() {
        for (String libraryName : LIBRARY_NAMES) {
            try {
                System.loadLibrary(libraryName);
                break;
            } catch (Throwable e) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + libraryName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * Repeats the constructor's resolution with the same order and fallbacks, overwriting whatever
     * the fields held.
     */
    private void loadClasses() {
        try {
            sdkClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.toString());
            return;
        }
        try {
            callbackInterface = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            idClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            try {
                callbackInterface = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                idClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                extraClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } catch (Throwable e1) {
                try {
                    callbackInterface = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    idClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    extraClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } catch (Throwable e2) {

                }

            }


        }
    }
    /**
     * Static accessor for idClass, used by the anonymous InvocationHandler in getOaid.
     */
    public static Class getIdClass(ReflectiveOaidProvider reflectiveOaidProvider) {
        return reflectiveOaidProvider.idClass;
    }

    /**
     * 读取以包名为前缀命名的应用数据，失败时返回空串
     */
    private static String loadAppData(Context context) {
        try {
            // The name is the package name plus a fixed decoded suffix, so it differs for each
            // application package.
            String sb = context.getPackageName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            return AppUtils.loadText(context, sb);
        } catch (Exception e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    /**
     * 将应用数据交给 SDK 的静态方法
     */
    private void applyAppData(Context context) {
        try {
            String appData = loadAppData(context);
            // Empty data skips the reflective call entirely; otherwise a static method on sdkClass
            // taking (Context, String) receives it.
            if (CoreUtils.isNotEmpty(appData)) {
                Method method = sdkClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Context.class, String.class});
                method.invoke(null, new Object[]{context, appData});
            }
        } catch (Throwable e) {
            // Failures here are only logged at debug level and never reach the callback, so
            // getOaid goes on to the main request.
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
        }
    }

    @Override
    public final boolean isSupported() {
        // Because the constructor sets the other fields only after sdkClass loads, this is true
        // exactly when sdkClass was found.
        return sdkClass != null || callbackInterface != null || idClass != null;
    }

    @Override
    public final void getOaid(@NonNull final OaidCallback callback) {
        try {
            // App data and the optional extra initialisation run before the request, again on
            // every getOaid call.
            applyAppData(context);

            if (extraClass != null) {
                Method method2 = extraClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Context.class});
                method2.invoke(null, new Object[]{context});
            }

            // The proxy implements the resolved callback interface at runtime, so this code can
            // receive results without compiling against that interface.
            Object newProxyInstance = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{callbackInterface}, new InvocationHandler() {
                @Override
                public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
                    try {
                        // Only a method whose name matches the decoded name, ignoring case, is
                        // handled; every other call on the proxy returns null.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(method.getName())) {
                            String oaid;
                            Method method2 = ReflectiveOaidProvider.getIdClass(ReflectiveOaidProvider.this).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
                            // The identifier object is the sole argument in the one-argument form,
                            // otherwise the second; a call with (x, idObject) reads objArr[1].
                            if (objArr.length == 1) {
                                oaid = (String) method2.invoke(objArr[0], new Object[0]);
                            } else {
                                oaid = (String) method2.invoke(objArr[1], new Object[0]);
                            }
                            // A null or empty value triggers both onOaidEmpty and onError, in that
                            // order, so callers may get two notifications.
                            if (CoreUtils.isNotEmpty(oaid)) {
                                callback.onOaidReceived(oaid);
                            } else {
                                callback.onOaidEmpty();
                                callback.onError(new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }
                        return null;
                    } catch (Exception e) {
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        callback.onError(e);
                        return null;
                    }
                }
            });
            Method method = sdkClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Context.class, Boolean.TYPE, callbackInterface});
            // Calls the static request method with the context, false and the proxy. The Integer
            // result is unboxed, so a null return throws and is caught below.
            int errCode = (Integer) method.invoke(null, new Object[]{context, Boolean.FALSE, newProxyInstance});
            // Zero only logs; any identifier then arrives through the proxy. Codes 1008610 and
            // 1008614 also just log and return without touching the callback. Every other non-zero
            // code calls onError with the code as its message; for example, 1008612 gives
            // RuntimeException("1008612").
            if (errCode != 0) {
                switch (errCode) {
                    case 1008610:
                        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    case 1008611:
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        callback.onError(new RuntimeException(String.valueOf(errCode)));
                        return;
                    case 1008612:
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        callback.onError(new RuntimeException(String.valueOf(errCode)));
                        return;
                    case 1008613:
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        callback.onError(new RuntimeException(String.valueOf(errCode)));
                        return;
                    case 1008614:
                        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    case 1008615:
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        callback.onError(new RuntimeException(String.valueOf(errCode)));
                        return;
                    case 1008616:
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        callback.onError(new RuntimeException(String.valueOf(errCode)));
                        return;
                    // Unlisted codes are also appended to the logged message.
                    default:
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode);
                        callback.onError(new RuntimeException(String.valueOf(errCode)));
                        return;
                }
            } else {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Setup failures land here and are passed to onError. These include a missing method,
            // a null sdkClass, or a null callbackInterface rejected by Proxy.newProxyInstance.
            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            callback.onError(e);
        }
    }
}
