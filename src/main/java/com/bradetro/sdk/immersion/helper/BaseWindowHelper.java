/*
 * Supplies shared behaviour for WindowHelper implementations and leaves hasNavigationBar and
 * getNavigationBarHeight to subclasses. Each apply method first sets layout flags on the activity
 * window through DisplayUtils. When a callback is given, it then reads the subclass's
 * navigation-bar values and calls onFinish; a null callback skips that step. setImmersive,
 * clearImmersive and getStatusBarHeight are final, so subclasses change behaviour only through the
 * two abstract queries and the non-final apply methods.
 */
package com.bradetro.sdk.immersion.helper;

import android.app.Activity;
import android.view.Window;

import com.bradetro.sdk.immersion.util.DisplayUtils;

public abstract class  BaseWindowHelper implements WindowHelper{

    private void collectInsetsWithCutout(Activity activity, int cutoutInset, ImmersionCallback callback) {
        if (callback != null) {
            InsetsInfo insets = new InsetsInfo();
            insets.topInset = getNavigationBarHeight(activity.getWindow());
            insets.navBarVisible = hasNavigationBar(activity.getWindow());
            insets.cutoutInset = cutoutInset;
            callback.onFinish();
        }
    }

    @Override
    public final void setImmersive(Activity activity) {
        // Runs the same two DisplayUtils steps as clearImmersive, so both entry points leave the
        // window in the same state.
        clearImmersive(activity);
    }

    @Override
    public final void clearImmersive(Activity activity) {
        DisplayUtils.applyNavigationFlags(activity.getWindow());
        DisplayUtils.restoreWindowFlags(activity.getWindow());
    }

    @Override
    public final int getStatusBarHeight(Window window) {
        // Reads the height from the window's Context, without consulting the subclass.
        return DisplayUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public void applyImmersive(Activity activity, ImmersionCallback callback) {
        // Delegates unchanged, so overriding applyImmersiveWithCallback also changes this path
        // unless this method is overridden too.
        applyImmersiveWithCallback(activity, callback);
    }

    @Override
    public void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback) {
        DisplayUtils.applyLayoutFlags(activity.getWindow());
        collectInsets(activity, callback);
    }

    private void collectInsets(Activity activity, ImmersionCallback callback) {
        if (callback != null) {
            InsetsInfo insets = new InsetsInfo();
            insets.topInset = getNavigationBarHeight(activity.getWindow());
            insets.navBarVisible = hasNavigationBar(activity.getWindow());
            callback.onFinish();
        }
    }

    @Override
    public void applyStatusBarWithCallback(Activity activity, ImmersionCallback callback) {
        DisplayUtils.applyLayoutFlags(activity.getWindow());
        int cutoutInset = getNavigationBarHeight(activity.getWindow());
        if (callback != null) {
            InsetsInfo insets = new InsetsInfo();
            insets.topInset = getNavigationBarHeight(activity.getWindow());
            insets.navBarVisible = hasNavigationBar(activity.getWindow());
            insets.cutoutInset = cutoutInset;
            callback.onFinish();
        }
    }

    @Override
    public void applyNavigationAware(Activity activity, ImmersionCallback callback) {
        DisplayUtils.applyLayoutFlags(activity.getWindow());
        collectInsets(activity, callback);
        // Navigation flags are added only when the subclass reports a navigation bar, and only
        // after the callback has already been notified.
        if (hasNavigationBar(activity.getWindow())) {
            DisplayUtils.applyNavigationFlags(activity.getWindow());
        }
    }
}
