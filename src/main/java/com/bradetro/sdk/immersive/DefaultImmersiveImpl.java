/*
 * Fallback window helper that reports no bar and a height of 0 for any window, and leaves
 * status-bar and immersive handling to the base class.
 */
package com.bradetro.sdk.immersive;

import android.app.Activity;
import android.view.Window;

import com.bradetro.sdk.immersion.helper.BaseWindowHelper;
import com.bradetro.sdk.immersion.helper.ImmersionCallback;

/**
 * 默认实现：始终按不存在处理，高度为 0
 */
public final class DefaultImmersiveImpl extends BaseWindowHelper {

    @Override
    public final boolean hasNavigationBar(Window window) {
        // The window is never read, so a null window is accepted here and still gives false.
        return false;
    }

    @Override
    public final int getNavigationBarHeight(Window window) {
        return 0;
    }

    @Override
    public final void applyStatusBarWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyStatusBarWithCallback(activity, callback);
    }

    @Override
    public final void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyImmersiveWithCallback(activity, callback);
    }
}
