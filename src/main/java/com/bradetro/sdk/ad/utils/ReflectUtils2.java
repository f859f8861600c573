/*
 * Reflection helpers that load classes by plain or Base64 name, look up methods, constructors and
 * public fields, invoke them, and build interface proxies that log each call. Each helper catches
 * the reflection exceptions it expects, logs them under logTag and returns null or 0. A failed
 * lookup therefore flows as null into the next call, where invokeMethod's general catch turns it
 * into another null. describeArgs formats argument arrays for the proxy's call log.
 */
package com.bradetro.sdk.ad.utils;

import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ReflectUtils2 {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Accepts either a plain class name or a Base64-encoded one
    private static Class loadClass(String originalString) {
        // A name counts as Base64 only if decoding yields a non-blank, printable ASCII string;
        // null, blank or unprintable results fall back to the name as given.
        String decoded = StringUtils.base64Decode(originalString);
        if (decoded == null || decoded.trim().equals("") || !StringUtils.isAsciiPrintable(decoded)) {
            decoded = originalString;
        }

        try {
            return Class.forName(decoded);
        } catch (ClassNotFoundException e) {
            LogUtils.w(logTag, e.toString());
            return null;
        }
    }

    /**
     * Builds the same text as describeArgs: an opening marker, one line per non-null argument with
     * its class name, a separator and its toString, then a closing marker; a null array gets a
     * placeholder between the markers.
     */
    private static String argsToString(Object[] args) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (args != null) {
            // start marks the end of the opening marker, so the trailing newline is deleted only
            // when at least one argument was written; for {"a", null, 5} two lines are written,
            // the null is skipped, and the last newline is removed.
            int start = sb.length();
            for (Object obj : args) {
                if (obj != null) {
                    sb.append(obj.getClass().getName());
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(obj);
                    sb.append("\n");
                }
            }
            if (sb.length() > start) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } else {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.toString();
    }

    private static Method getMethod(Class cls, String name, Class<?>... parameterTypes) {
        try {
            // getMethod finds public methods only, including inherited ones.
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            LogUtils.w(logTag, e.toString());
            return null;
        }
    }

    static private Object invokeMethod(Object target, Method method, Object... args) {
        try {
            // A null method makes invoke throw NullPointerException, which the general branch
            // catches, so chained failed lookups end in null.
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            LogUtils.w(logTag, e.toString());
        } catch (InvocationTargetException e) {
            LogUtils.w(logTag, e.toString());
        } catch (Exception e) {
            LogUtils.w(logTag, e.toString());
        }
        return null;
    }

    static private Constructor getConstructor(Class cls, Class<?>... parameterTypes) {
        try {
            // Only public constructors are found.
            return cls.getConstructor(parameterTypes);
        } catch (NoSuchMethodException e) {
            LogUtils.w(logTag, e.toString());
            return null;
        }
    }

    private static Method getDeclaredMethod(Class cls, String name, Class<?>... parameterTypes) {
        try {
            // Finds methods of any access declared on this class itself, not inherited ones; the
            // result is not made accessible here, so invoking a private one ends in the
            // IllegalAccessException branch of invokeMethod.
            return cls.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            LogUtils.w(logTag, e.toString());
            return null;
        }
    }

    private static Object newInstance(Constructor constructor, Object... args) {
        try {
            // An IllegalArgumentException from mismatched arguments is not caught and reaches the
            // caller.
            return constructor.newInstance(args);
        } catch (InstantiationException e) {
            LogUtils.w(logTag, e.toString());
        } catch (IllegalAccessException e) {
            LogUtils.w(logTag, e.toString());
        } catch (InvocationTargetException e) {
            LogUtils.w(logTag, e.toString());
        }

        return null;
    }

    private static int getStaticInt(Class cls, String name) {
        try {
            // The object passed to getInt is ignored for static fields; a failure returns 0, which
            // cannot be told apart from a field that really holds 0.
            return cls.getField(name).getInt(cls);
        } catch (IllegalAccessException e) {
            LogUtils.w(logTag, e.toString());
        } catch (NoSuchFieldException e) {
            LogUtils.w(logTag, e.toString());
        }
        return 0;
    }

    // Wraps the handler so that every call on the proxy is logged before it is delegated
    private static Object createProxy(final Class cls, final InvocationHandler invocationHandler) {
        // Proxy requires cls to be an interface; the proxy implements only that one interface.
        return Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cls.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ReflectUtils2.describeArgs(args));
                // Exceptions thrown by the wrapped handler propagate unchanged to the proxy's
                // caller.
                return invocationHandler.invoke(proxy, method, args);
            }
        });
    }

    private static Object getStaticField(Class clazz, String fieldName) {
        try {
            // Unlike getStaticInt, this also catches any other exception, such as one from a null
            // class, and returns null.
            return clazz.getField(fieldName).get(clazz);
        } catch (IllegalAccessException e) {
            LogUtils.w(logTag, e.toString());
        } catch (NoSuchFieldException e) {
            LogUtils.w(logTag, e.toString());
        } catch (Exception e) {
            LogUtils.w(logTag, e.toString());
        }
        return null;
    }

    private static String callStringMethod(Object[] parameters, int index, String methodName) {
        // Example: with two parameters and index 2, the length 2 is less than 3, so null is
        // returned before any reflection.
        if (parameters == null || parameters.length < index + 1 || parameters[index] == null) {
            return null;
        }
        // The method is looked up with no parameters on the argument's runtime class; a non-String
        // return would throw ClassCastException here.
        return (String) invokeMethod(parameters[index], getMethod(parameters[index].getClass(), methodName), new Object[0]);
    }

    /**
     * Public so the proxy's call log can format arguments; uses the same layout as argsToString.
     */
    public static String describeArgs(Object[] args) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (args != null) {
            int start = sb.length();
            for (Object obj : args) {
                if (obj != null) {
                    sb.append(obj.getClass().getName());
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(obj);
                    sb.append("\n");
                }
            }
            if (sb.length() > start) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } else {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.toString();
    }
}
