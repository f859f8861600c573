/*
 * Helper for API 26 and above that counts the bar as present when the package manager reports a
 * system feature named by a StringDecoder string. When the feature is present, the height is the
 * DisplayUtils default status-bar height. applyImmersive delegates to the callback variant, which
 * runs the base handling and adds the DisplayUtils window flags only when the feature is present.
 * The status-bar and navigation-aware paths add nothing to the base.
 */
package com.bradetro.sdk.immersive;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.helper.BaseWindowHelper;
import com.bradetro.sdk.immersion.helper.ImmersionCallback;
import com.bradetro.sdk.immersion.util.DisplayUtils;

public class FeatureImmersiveImpl extends BaseWindowHelper {

    /**
     * 通过 {@link PackageManager#hasSystemFeature(String)} 判断
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final boolean hasNavigationBar(Window window) {
        if (null == window) return false;
        PackageManager packageManager = window.getContext().getPackageManager();
        // The feature name is produced by StringDecoder on every call, so the result depends on
        // the features the device declares, not on the window itself.
        return packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final int getNavigationBarHeight(Window window) {
        // A null window or a missing feature both give 0 here, so callers can add the height
        // without checking first.
        if (!hasNavigationBar(window)) {
            return 0;
        }

        int statusBarHeight = DisplayUtils.getDefaultStatusBarHeight(window.getContext());
        return statusBarHeight;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final void applyImmersive(Activity activity, ImmersionCallback callback) {
        applyImmersiveWithCallback(activity, callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyImmersiveWithCallback(activity, callback);
        if (hasNavigationBar(activity.getWindow())) {
            DisplayUtils.applyWindowFlags(activity.getWindow());
        }
    }

    @Override
    public final void applyStatusBarWithCallback(Activity activity, ImmersionCallback callback) {
        super.applyStatusBarWithCallback(activity, callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final void applyNavigationAware(Activity activity, ImmersionCallback callback) {
        super.applyNavigationAware(activity, callback);
    }

    private static final String emptyValue = "";
}
