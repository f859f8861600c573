package com.bradetro.sdk.ad.utils;

import android.content.Context;
import android.graphics.Paint;

/**
 * dp, sp and px conversions by the display's density.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Width in px of the text drawn at 12sp. */
    public static float measureTextWidth(Context context, String text) {
        Paint paint = new Paint();
        paint.setTextSize(spToPx(context, 12));
        return paint.measureText(text == null ? "" : text);
    }
}
