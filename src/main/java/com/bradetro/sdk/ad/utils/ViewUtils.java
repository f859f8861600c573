package com.bradetro.sdk.ad.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Checks whether an ad view is attached and seen on screen.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isAttached(View view) {
        return view != null && view.isAttachedToWindow();
    }

    /** A container is valid when it is attached and shown. */
    public static boolean isViewValid(View view) {
        return isAttached(view) && view.getVisibility() == View.VISIBLE;
    }

    /** True when the view is shown and at least {@code percent} % of its area is on screen. */
    public static boolean isExposed(View view, int percent) {
        if (!isViewValid(view) || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visible = (long) rect.width() * rect.height();
        return visible * 100 >= (long) view.getWidth() * view.getHeight() * percent;
    }

    /** The view and its children, down to {@code depth} levels, as text for the log. */
    public static String describeView(View view, int depth) {
        StringBuilder sb = new StringBuilder(view.getClass().getSimpleName())
                .append('[').append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof ViewGroup && depth > 0) {
            ViewGroup group = (ViewGroup) view;
            sb.append('{');
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(describeView(group.getChildAt(i), depth - 1)).append(i + 1 < group.getChildCount() ? "," : "");
            }
            sb.append('}');
        }
        return sb.toString();
    }
}
