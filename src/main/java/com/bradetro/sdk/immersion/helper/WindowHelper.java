/*
 * Contract for the per-device window strategies chosen by ImmersionManager. It has three queries
 * about the bars of a Window and six operations on an Activity; the four apply operations report
 * completion through an optional ImmersionCallback.
 */
package com.bradetro.sdk.immersion.helper;

import android.app.Activity;
import android.view.Window;

public interface  WindowHelper {

    void setImmersive(Activity activity);

    void clearImmersive(Activity activity);

    void applyImmersive(Activity activity, ImmersionCallback callback);

    void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback);

    void applyNavigationAware(Activity activity, ImmersionCallback callback);

    void applyStatusBarWithCallback(Activity activity, ImmersionCallback callback);

    boolean hasNavigationBar(Window window);

    int getNavigationBarHeight(Window window);

    int getStatusBarHeight(Window window);
}
