/*
 * Helper for API 26 and above that counts the bar as present when a system property read through
 * SystemPropertyReader equals an expected StringDecoder string. The height is then chosen by a
 * global setting. A value of 1 selects the DisplayUtils default status-bar height. Any other value
 * selects a dimension resource found by name, falling back to that same default when the resource
 * is missing. When a bar is detected, the status-bar path adds a reflective Window call with 1792
 * after the base handling, and the immersive path runs the status-bar path and then adds the
 * DisplayUtils window flags.
 */
package com.bradetro.sdk.immersive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.helper.BaseWindowHelper;
import com.bradetro.sdk.immersion.helper.ImmersionCallback;
import com.bradetro.sdk.immersion.util.DisplayUtils;
import com.bradetro.sdk.immersion.util.SystemPropertyReader;

import java.lang.reflect.Method;

public class StatusBarImpl extends BaseWindowHelper {

    private static final String emptyValue = "";

    static private int getStatusBarHeight(Context context) {
        String resourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String resourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        String packageName = StringDecoder.decode(new byte[]{}, new byte[]{});

        int statusBarHeight = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(resourceName, resourceType, packageName);
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = DisplayUtils.getDefaultStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final boolean hasNavigationBar(Window window) {
        String expected = StringDecoder.decode(new byte[]{}, new byte[]{});
        SystemPropertyReader.getInstance();
        // expected is the receiver of equals, so a null property value compares as false instead
        // of throwing.
        return expected.equals(SystemPropertyReader.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final int getNavigationBarHeight(Window window) {
        if (!hasNavigationBar(window)) {
            return 0;
        }

        // Detection does not read the window, so a null window gets past it and is caught here
        // before getContext is called.
        if (null == window) return 0;
        Context context = window.getContext();
        int navigationBarHeight = 0;
        int resourceId = 0;

        int rid = Settings.Global.getInt(window.getContext().getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // Example: a global value of 1 returns the default height at once. A value of 0, which is
        // also the result when the setting is missing, goes on to the resource lookup.
        if (rid == 1) {
            return DisplayUtils.getDefaultStatusBarHeight(context);
        }

        String resourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String resourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        String packageName = StringDecoder.decode(new byte[]{}, new byte[]{});

        resourceId = 0;
        Resources resources = context.getResources();
        resourceId = resources.getIdentifier(resourceName, resourceType, packageName);
        // A positive identifier means the dimension resource exists, and getDimensionPixelSize
        // converts it to pixels for the current density.
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            navigationBarHeight = DisplayUtils.getDefaultStatusBarHeight(context);
        }
        return navigationBarHeight;
    }

    @Override
    public final void applyStatusBarWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyStatusBarWithCallback(activity, callback);
        // hasNavigationBar is annotated for API 26, and this check keeps older releases away from
        // both it and the reflective call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasNavigationBar(activity.getWindow())) {
                try {
                    // 反射调用 Window 的方法，传入标志 0x700
                    final Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    // Any failure, including the method being absent on this platform version, is
                    // printed, and only the base effect remains.
                    method.invoke(activity.getWindow(), 1792);

                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback) {
        // The status-bar path is used in place of the base immersive handling. Detection is then
        // checked again before the DisplayUtils window flags are added.
        applyStatusBarWithCallback(activity, callback);
        if (hasNavigationBar(activity.getWindow())) {
            DisplayUtils.applyWindowFlags(activity.getWindow());
        }
    }

    /** Global 设置项的值为 1 时返回 true */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isGlobalSettingOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
    }
}
