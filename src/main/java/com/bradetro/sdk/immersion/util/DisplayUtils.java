package com.bradetro.sdk.immersion.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar heights and the window flags of the SDK's full-screen (immersive) pages. */
public final class DisplayUtils {

    /** Whether the immersive flags are applied; set by ImmersionManager. */
    public static boolean forced;

    private DisplayUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : getDefaultStatusBarHeight(context);
    }

    /** The usual status bar height, 24 dp. */
    public static int getDefaultStatusBarHeight(Context context) {
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Full screen, drawn under the status bar. */
    public static void applyWindowFlags(Window window) {
        if (!forced) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        applyLayoutFlags(window);
    }

    public static void restoreWindowFlags(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Content laid out under the status bar. */
    public static void applyLayoutFlags(Window window) {
        if (!forced) return;
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Content laid out above the navigation bar again. */
    public static void applyNavigationFlags(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
