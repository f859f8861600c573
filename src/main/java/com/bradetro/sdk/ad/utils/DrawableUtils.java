package com.bradetro.sdk.ad.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds of the SDK's own buttons: a rounded blue one, darker while pressed, grey when disabled.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(12f);
        return drawable;
    }

    public static Drawable createButtonBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, rounded(0xFFBDBDBD));
        states.addState(new int[]{android.R.attr.state_pressed}, rounded(0xFF1F5F9F));
        states.addState(new int[]{}, rounded(0xFF3F7FBF));
        return states;
    }
}
