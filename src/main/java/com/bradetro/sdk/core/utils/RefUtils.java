/*
 * Reflection helpers that look up classes, constructors, methods and public static fields, invoke
 * them, and build logging proxies for interfaces. Most lookups and calls catch their failure, log
 * a warning under TAG, pass the exception to CoreUtils.handleExceptions and return null or 0, so
 * callers must check results instead of catching exceptions. The usual order is getClass, then
 * getConstructor or getMethod, then newInstance or invokeMethod on the returned object.
 * getErrorMsgFromErrorParams chains getMethod and invokeMethod to read a message from an argument
 * array.
 */
package com.bradetro.sdk.core.utils;

import androidx.annotation.Keep;

import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

@Keep
public class RefUtils {

    /**
     * Tag shared by every warning logged in this class.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 根据类名获取类，类名可以是 Base64 编码的
     *
     * @param className ：类名
     * @return 如果在当前类加载器中存在此类则返回 Class 否则返回 null
     */

    public static Class<?> getClass(String className) {
        // The name is replaced by its Base64-decoded form only when that form is non-null,
        // non-blank and printable ASCII; otherwise the name is used as given.
        String result = StringUtils.base64Decode(className);
        if (result != null && !result.trim().equals("") && StringUtils.isAsciiPrintable(result))
            className = result;
        try {
            // Catching Throwable also covers linkage errors such as NoClassDefFoundError or
            // ExceptionInInitializerError, which Class.forName can raise while loading or
            // initializing the class.
            return Class.forName(className);
        } catch (Throwable e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
            return null;
        }
    }

    /**
     * 获取类中的某个公用构造函数
     *
     * @param cls           Class
     * @param parameters    构造函数参数类型列表
     * @return 如果类中存在与其参数类型匹配且访问修饰符为 public 的构造函数则返回 Constructor 否则返回 null
     */

    public static Constructor<?> getConstructor(Class<?> cls, Class<?>... parameters) {
        try {
            // Only NoSuchMethodException is caught; a null cls still throws a NullPointerException
            // to the caller.
            return cls.getConstructor(parameters);
        } catch (NoSuchMethodException e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
            return null;
        }
    }

    /**
     * 获取类中的某个公用方法
     *
     * @param cls            Class
     * @param name           方法的名字
     * @param parameterTypes 方法参数
     * @return 如果类中存在与其匹配的方法的名字，参数个数且访问修饰符为 public 则返回 Method 否则返回 null
     */

    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            // Class.getMethod also finds public methods inherited from superclasses and
            // interfaces.
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
            return null;
        }
    }

    /**
     * 获取类中的某个方法
     * 先按 {@link #getMethod(Class, String, Class[])} 获取公用方法，失败后在 cls 及其父类（最多 10 层）中查找声明的方法
     *
     * @param cls            Class
     * @param name           方法的名字
     * @param parameterTypes 方法参数
     * @return 如果找到与其匹配的方法的名字和参数则返回 Method 否则返回 null
     */

    public static Method getMethodWithBestTry(Class<?> cls, String name, Class<?>... parameterTypes) {
        Method method;
        try {
            // The public lookup runs first; its failure is logged and handled, and the code then
            // falls through to the declared-method search.
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
        }
        Class clsTmp = cls;
        int i = 0;
        while (clsTmp != null) {
            // i counts failed classes, so the loop checks at most 11 classes: cls at i = 0 plus up
            // to ten superclasses at i = 1 to 10.
            if (i > 10) {
                break;
            }
            try {
                // getDeclaredMethod also finds private and protected methods, but the result is
                // not made accessible here, so invoking a private one through invokeMethod can end
                // in an IllegalAccessException and a null result.
                method = clsTmp.getDeclaredMethod(name, parameterTypes);
                return method;
            } catch (NoSuchMethodException e) {
                i++;
                // The walk also ends when getSuperclass returns null, as it does for Object and
                // for interfaces.
                clsTmp = clsTmp.getSuperclass();
            }
        }
        // Reached only when no class in the chain declares the method; the warning includes the
        // class, name and parameter types.
        LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cls + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(parameterTypes));
        return null;
    }

    /**
     * 获取静态整型值
     *
     * @param cls       Class
     * @param fieldName 字段名称
     * @return 字段的值，如果出现异常则返回 0
     */

    public static int getStaticInt(Class<?> cls, String fieldName) {
        try {
            // For a static field the object passed to getInt is ignored; a failed lookup returns
            // 0, which looks the same as a field whose value is 0.
            return cls.getField(fieldName).getInt(cls);
        } catch (Throwable e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
            return 0;
        }
    }

    /**
     * 获取静态对象
     *
     * @param cls       Class
     * @param fieldName 字段名称
     * @return 字段的值，如果出现异常则返回 null
     */

    public static Object getEnum(Class<?> cls, String fieldName) {
        try {
            // Works for any public static field, not only enum constants; a null result can mean
            // either failure or a field holding null.
            return cls.getField(fieldName).get(cls);
        } catch (Throwable e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
            return null;
        }
    }

    /**
     * 取出参数数组中指定位置的对象，调用其无参方法获取错误信息
     *
     * @param errorParams 错误参数
     * @param paramsIndex 对象所在的位置索引
     * @param methodName  要获取返回值的方法名称
     * @return 方法的返回值，如果对象不存在则返回 null
     */

    public static String getErrorMsgFromErrorParams(Object[] errorParams, int paramsIndex, String methodName) {
        String errorMsg = null;
        // Example: with two elements, index 1 passes because 2 >= 2, while index 2 is skipped and
        // null is returned.
        if (errorParams != null && errorParams.length >= paramsIndex + 1 && errorParams[paramsIndex] != null) {
            // If no public no-argument method matches, method is null and invokeMethod's catch
            // turns the resulting NullPointerException into a null message.
            Method method = getMethod(errorParams[paramsIndex].getClass(), methodName);
            // The called method must return a String or null; any other type raises a
            // ClassCastException here, outside invokeMethod's catch.
            errorMsg = (String) invokeMethod(errorParams[paramsIndex], method);
        }
        return errorMsg;
    }

    /**
     * 调用方法
     *
     * @param reference  调用此方法的实例，如果是静态方法可设置为 null
     * @param method     Method
     * @param parameters 方法参数列表
     * @return 方法的返回值，如果在执行过程中出现异常则返回 null
     */

    public static Object invokeMethod(Object reference, Method method, Object... parameters) {
        try {
            // Pass null as reference for static methods; exceptions thrown by the called method
            // arrive wrapped in InvocationTargetException and end as a null return, while Errors
            // are not caught.
            return method.invoke(reference, parameters);
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
            return null;
        }
    }

    /**
     * 调用构造函数
     *
     * @param constructor 要调用构造函数的 Constructor
     * @param parameters  构造函数参数列表
     * @return 新实例，如果在执行的过程中出现异常则返回 null
     */

    public static Object newInstance(Constructor<?> constructor, Object... parameters) {
        try {
            return constructor.newInstance(parameters);
        } catch (Throwable e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            CoreUtils.handleExceptions(e);
            return null;
        }
    }

    /**
     * 新建接口的实例
     *
     * @param interfaceClass 要创建实例的接口的类
     * @param invocationHandler 调用处理程序
     * @return 接口的代理实例，每次调用都会记录日志后交给 invocationHandler 处理
     */

    public static Object newInterfaceInstance(final Class<?> interfaceClass, final InvocationHandler invocationHandler) {
        // The proxy uses the interface's own class loader; each call, including Object methods
        // such as toString, is logged and then handed to invocationHandler, whose result or
        // exception is passed on unchanged.
        return Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class<?>[]{interfaceClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Object result = null;
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + interfaceClass.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramsToString(args));
                result = invocationHandler.invoke(proxy, method, args);
                return result;
            }
        });
    }

    /**
     * Joins the arguments for the proxy log line, writing each non-null argument as its class
     * name, a separator and its value.
     */
    private static String paramsToString(Object[] args) {
        StringBuilder sb = new StringBuilder();

        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (args == null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            for (Object arg : args) {
                if (arg != null) {
                    sb.append(arg.getClass().getName());
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(arg);
                    // Each non-null argument ends with a newline that separates it from the next
                    // one.
                    sb.append("\n");
                } else {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Deletes the last character, which is the trailing newline when the last argument is
            // non-null.
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.toString();
    }
}
