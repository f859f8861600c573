/*
 * Both apply paths run the base handling first and change the window only when detection succeeds.
 * The immersive path is also reached through applyImmersive, and it then applies the DisplayUtils
 * window flags. When a bar is detected, the height is the DisplayUtils default status-bar height;
 * otherwise it is 0.
 */
package com.bradetro.sdk.immersive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.helper.BaseWindowHelper;
import com.bradetro.sdk.immersion.helper.ImmersionCallback;
import com.bradetro.sdk.immersion.util.DisplayUtils;

import java.lang.reflect.Field;

/**
 * 通过 {@link Resources#getIdentifier} 取得的字符串资源是否为空来判断，
 * 处理时反射设置 LayoutParams 的字段为 1
 */
public final class ResourceCutoutImpl extends BaseWindowHelper {

    @Override
    public final boolean hasNavigationBar(Window window) {
        if (null == window) return false;
        boolean hasBar = false;
        try {
            Context context = window.getContext();
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An identifier of 0 means no such resource exists, so getString is skipped and the
            // text stays null.
            String text = resourceId > 0 ? resources.getString(resourceId) : null;
            // Example: a resource holding an empty string counts as absent. Any exception during
            // the lookup falls through to false below.
            return !(null == text || TextUtils.isEmpty(text));
        } catch (Exception ignore) { }
        return hasBar;
    }

    @Override
    public final int getNavigationBarHeight(Window window) {
        if (!hasNavigationBar(window)) {
            return 0;
        }
        int statusBarHeight = DisplayUtils.getDefaultStatusBarHeight(window.getContext());
        return statusBarHeight;
    }

    @Override
    public final void applyStatusBarWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyStatusBarWithCallback(activity, callback);
        if (!hasNavigationBar(activity.getWindow())) {
            return;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Class<?> layoutParamsClz = lp.getClass();
        Field field = null;
        try {
            field = layoutParamsClz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            // getField finds only public fields. A missing field throws, its stack trace is
            // printed and setAttributes is skipped.
            field.setInt(lp, 1);
            // Passing the edited attributes back through setAttributes is what makes the window
            // apply the new field value.
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void applyImmersive(Activity activity, ImmersionCallback callback) {
        applyImmersiveWithCallback(activity, callback);
    }

    @Override
    public final void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyImmersiveWithCallback(activity, callback);
        if (!hasNavigationBar(activity.getWindow())) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Class layoutParamsClz = lp.getClass();
        Field field = null;
        try {
            field = layoutParamsClz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            field.setInt(lp, 1);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the window flags are applied even when the field write
        // failed.
        DisplayUtils.applyWindowFlags(activity.getWindow());
    }
}
