/*
 * Reports screen width and height in pixels from two sources. The getScreen methods use the
 * resources' display metrics. The getDisplay methods ask the window manager's default display for
 * its real metrics.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen sizes in pixels: the app's window area, or the whole display. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics real(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getDisplayWidth(Context context) {
        return real(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return real(context).heightPixels;
    }
}
