/*
 * Builds the rounded button background for the debug screens, with a different colour for each
 * button state.
 */
package com.bradetro.sdk.ad.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** The debug screens' button background: rounded, darker when pressed, grey when disabled. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is in pixels, not dp.
        drawable.setCornerRadius(12f);
        return drawable;
    }

    public static Drawable createButtonBackground() {
        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so the disabled grey has to come
        // before pressed. The empty set matches any state, so it must stay last as the default.
        states.addState(new int[]{-android.R.attr.state_enabled}, rounded(Color.rgb(0xB0, 0xB0, 0xB0)));
        states.addState(new int[]{android.R.attr.state_pressed}, rounded(Color.rgb(0x15, 0x65, 0xC0)));
        states.addState(new int[]{}, rounded(Color.rgb(0x1E, 0x88, 0xE5)));
        return states;
    }
}
