/*
 * Helper for API 26 and above that learns everything by reflection, using classes loaded through
 * the window's class loader and methods named by StringDecoder strings. Presence comes from a
 * boolean method and height from index 1 of an int array returned by another method. When a bar is
 * present, the status-bar path wraps the current LayoutParams in a reflectively loaded class and
 * calls one of its int methods with translucentFlag. The immersive path runs the status-bar path
 * and then adds the DisplayUtils window flags. Reflective failures are caught, so a missing class
 * or method reads as no bar.
 */
package com.bradetro.sdk.immersive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.helper.BaseWindowHelper;
import com.bradetro.sdk.immersion.helper.ImmersionCallback;
import com.bradetro.sdk.immersion.util.DisplayUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectImmersiveImpl extends BaseWindowHelper {

    /**
     * 反射以当前 LayoutParams 构造包装对象，并以 {@link #translucentFlag} 调用其方法
     */
    @TargetApi(19)
    private static void setTranslucentFlag(Window window) {
        if (null == window) return;

        Class clazz;
        Object[] winParams;
        try {
            winParams = new Object[]{window.getAttributes()};
            clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The loaded class needs a public constructor that takes WindowManager.LayoutParams.
            // The new instance is used only as the target of the flag call.
            Object oAttrs = clazz.getConstructor(new Class[]{WindowManager.LayoutParams.class}).newInstance(winParams);
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{int.class});
            // translucentFlag is passed as the single int argument, and no setAttributes call
            // follows here.
            method.invoke(oAttrs, translucentFlag);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // Reflection failures and any other exception are only logged, so the status-bar path
            // carries on with just the base effect.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e){
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 与 {@link #setTranslucentFlag(Window)} 相同的处理
     */
    @RequiresApi(api = 19)
    private static void setTranslucentFlagCompat(Window window) {
        if (null == window) return;

        Class clazz;
        Object[] winParams;
        try {
            winParams = new Object[]{window.getAttributes()};
            clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object oAttrs = clazz.getConstructor(new Class[]{WindowManager.LayoutParams.class}).newInstance(winParams);
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{int.class});
            method.invoke(oAttrs, translucentFlag);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean isSecureSettingOn(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), settingKey, 0) == 1;
    }

    /**
     * 反射调用系统类的静态方法取得结果，任何异常均按 false 处理
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final boolean hasNavigationBar(Window window) {
        try {
            try {
                // The class is loaded through the window's context class loader. A null window
                // throws at this point and is caught below, giving false.
                Class targetClass = window.getContext().getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The loaded Class object is passed as the receiver, which is ignored when the
                // method is static. A null result fails unboxing and is caught, giving false.
                return (Boolean) method.invoke(targetClass);
            } catch (ClassNotFoundException exception) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            } catch (NoSuchMethodException exception) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            } catch (Exception exception) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        } catch (Throwable throwable) {
        }
        // This line is reached only when something that is not an Exception, such as an Error,
        // escapes the inner block.
        return false;
    }

    /**
     * 反射取得尺寸数组，返回其中第二项
     */
    @RequiresApi(api = 26)
    @Override
    public final int getNavigationBarHeight(Window window) {
        // The presence check runs first, so the height is 0 whenever detection fails and no
        // dimension lookup takes place.
        if (!hasNavigationBar(window)) {
            return 0;
        }

        // The array starts as {0, 0} so that a failed lookup still has an index 1 to return.
        // Example: a returned array of {1080, 96} gives 96.
        int[] dimens = {0, 0};
        try {
            Class targetClass = window.getContext().getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            dimens = (int[]) method.invoke(targetClass);
        } catch (ClassNotFoundException exception) {
        } catch (NoSuchMethodException exception) {
        } catch (Exception exception) {
        } finally {
            // Because this return sits in finally, index 1 is returned whether or not the lookup
            // threw.
            return dimens[1];
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback) {
        // This runs the status-bar path, which itself calls the base status-bar handling, instead
        // of the base immersive handling. The window flags follow only when a bar is detected.
        applyStatusBarWithCallback(activity, callback);
        if (hasNavigationBar(activity.getWindow())) {
            DisplayUtils.applyWindowFlags(activity.getWindow());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void applyStatusBarWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyStatusBarWithCallback(activity, callback);
        if (hasNavigationBar(activity.getWindow())) {
            // The translucent flag is attempted only on devices where the reflective presence
            // check succeeds.
            setTranslucentFlag(activity.getWindow());
        }
    }

    public static final int translucentFlag = 0x10000;
    private static final String logTag = ReflectImmersiveImpl.class.getSimpleName();
    private static final String settingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
