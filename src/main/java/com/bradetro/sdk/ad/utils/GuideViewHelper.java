package com.bradetro.sdk.ad.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradetro.sdk.core.APCore;

/**
 * Sizes and views of the splash's shake/tilt guide; SplashView sets the sizes from the screen before it builds
 * the guide.
 */
public final class GuideViewHelper {
    public static int screenWidth;
    public static int screenHeight;
    public static int circleSize;
    public static int iconSize;
    public static int titleTextSize;
    public static int hintTextSize;
    public static int titleHeight;
    public static int hintHeight;
    public static int textHeight;
    public static int guideHeight;

    private GuideViewHelper() {
    }

    /** The guide's layout, placed at the bottom, right or centred, with the given id. */
    public static RelativeLayout createGuideLayout(boolean right, int id) {
        RelativeLayout layout = new RelativeLayout(APCore.getContext());
        layout.setId(id);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                right ? circleSize : screenWidth, guideHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(right ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.CENTER_HORIZONTAL);
        layout.setLayoutParams(params);
        return layout;
    }

    /** The hint text under the guide's circle. */
    public static TextView createHintView(String text) {
        TextView view = new TextView(APCore.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.getPaint().setTextSize(hintTextSize);
        view.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, hintHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);
        return view;
    }
}
