/*
 * Cutout detection and height work as in the full variant and are driven by the root window insets
 * on API 28 and above. The status-bar path always writes cutout mode 1 after the base handling.
 * The immersive path writes mode 2, but only when a cutout is present, and applies no extra window
 * flags. If the decor view is not attached, the insets are null, so detection gives false and the
 * height is 0.
 */
package com.bradetro.sdk.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.bradetro.sdk.immersion.helper.BaseWindowHelper;
import com.bradetro.sdk.immersion.helper.ImmersionCallback;

import unnamed.LayoutParamsCompat;

/**
 * 基于 {@link DisplayCutout} 的判断与处理
 */
public final class DisplayCutoutImpl extends BaseWindowHelper {

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public final void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyImmersiveWithCallback(activity, callback);
        // Mode 2 is written only when the insets report a cutout; otherwise the base immersive
        // effect stands alone.
        if (!hasNavigationBar(activity.getWindow())) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        LayoutParamsCompat.setCutoutMode(lp, 2);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public final boolean hasNavigationBar(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (null == windowInsets) return false;
        DisplayCutout cutout = windowInsets.getDisplayCutout();
        if (null == cutout || null == cutout.getBoundingRects()) return false;
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public final int getNavigationBarHeight(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (null == windowInsets) return 0;
        DisplayCutout cutout = windowInsets.getDisplayCutout();
        if (null == cutout || null == cutout.getBoundingRects()) return 0;
        // Only the top inset is reported, so a cutout on another edge with a top safe inset of 0
        // gives 0 even though detection returns true.
        return cutout.getSafeInsetTop();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public final void applyStatusBarWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyStatusBarWithCallback(activity, callback);
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        LayoutParamsCompat.setCutoutMode(lp, 1);
        window.setAttributes(lp);
    }
}
