/*
 * Draws the SDK's placeholder images and builds its small overlay views in code. All of them use
 * the application context from APCore and are sized in dp, converted to pixels by DensityUtils.
 * Bitmaps come from one shape routine, and text views from one label routine that the mark and
 * skip views restyle. Each layout-params getter returns a new object for a FrameLayout parent.
 */
package com.bradetro.sdk.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.core.APCore;

/**
 * The SDK's own ad furniture: the close, badge, loading and guide images (plain placeholder shapes, one colour
 * each), the ad mark and label, the skip view and the overlay, with their layout params.
 */
public final class APAdUIHelper {
    /**
     * It has no instances; every member is static.
     */
    private APAdUIHelper() {
    }

    private static Context context() {
        return APCore.getContext();
    }

    private static int dp(float value) {
        return DensityUtils.dp2px(context(), value);
    }

    /** A square bitmap holding one solid circle or square of the colour. */
    private static Bitmap shape(int sizeDp, int color, boolean round) {
        // The size is clamped to at least one pixel because Bitmap.createBitmap rejects a zero
        // size; should dp2px return 0, the call would otherwise throw.
        int size = Math.max(dp(sizeDp), 1);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        Canvas canvas = new Canvas(bitmap);
        if (round) {
            // Centre and radius are half the side, so the circle touches all four edges; for a
            // 48-pixel bitmap that is centre (24, 24) and radius 24.
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        } else {
            canvas.drawRect(0, 0, size, size, paint);
        }
        return bitmap;
    }

    public static Bitmap getCloseBitmap() {
        // The colour ints are ARGB; an alpha of 0x99 gives a translucent black close circle.
        return shape(24, 0x99000000, true);
    }

    public static Bitmap getLoadingBitmap() {
        return shape(48, Color.LTGRAY, false);
    }

    public static Bitmap getIconBitmap() {
        return shape(48, 0xFF3F7FBF, false);
    }

    public static Bitmap getBadgeBitmap() {
        return shape(16, 0xFFFF8C00, true);
    }

    public static Bitmap getShakeGuideBitmap() {
        return shape(64, 0xFF2E8B57, false);
    }

    public static Bitmap getTiltPhoneBitmap() {
        return shape(64, 0xFF6A5ACD, false);
    }

    public static Bitmap getTiltHandBitmap() {
        return shape(40, 0xFFF4A460, true);
    }

    private static TextView label(String text) {
        TextView view = new TextView(context());
        view.setText(text);
        // setTextSize with one argument is in sp, so the label scales with the user's font
        // setting.
        view.setTextSize(10);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x66000000);
        view.setPadding(dp(4), dp(1), dp(4), dp(1));
        return view;
    }

    /** The small mark that tells the view is an ad; {@code light} gives a light background. */
    public static View createAdMarkView(boolean light) {
        TextView view = label("AD");
        if (light) {
            view.setBackgroundColor(0x66FFFFFF);
            view.setTextColor(Color.BLACK);
        }
        return view;
    }

    public static View createAdLabelView(String text, boolean light) {
        // The cast holds because createAdMarkView returns the TextView from label; changing that
        // return would break this cast.
        TextView view = (TextView) createAdMarkView(light);
        view.setText(text);
        return view;
    }

    /** The close badge of an interstitial or native ad. */
    public static View createBadgeView(boolean light) {
        ImageView view = new ImageView(context());
        // light picks the badge circle, otherwise the translucent close circle.
        view.setImageBitmap(light ? getBadgeBitmap() : getCloseBitmap());
        return view;
    }

    public static View createSkipView(String text, boolean light) {
        TextView view = label(text);
        if (light) {
            view.setBackgroundColor(0x66FFFFFF);
            view.setTextColor(Color.BLACK);
        }
        view.setTextSize(14);
        // This replaces the padding that label set, giving the skip view a larger touch area.
        view.setPadding(dp(10), dp(4), dp(10), dp(4));
        return view;
    }

    /** A dim layer over the ad; {@code dim} picks a darker one. */
    public static View createOverlayView(boolean dim) {
        View view = new View(context());
        view.setBackgroundColor(dim ? 0x33000000 : 0x11000000);
        // The overlay is not clickable, so it does not consume touches meant for the ad beneath
        // it.
        view.setClickable(false);
        return view;
    }

    public static FrameLayout.LayoutParams getOverlayLayoutParams() {
        // -1 is MATCH_PARENT in both directions, so the overlay covers the whole parent.
        return new FrameLayout.LayoutParams(-1, -1);
    }

    public static FrameLayout.LayoutParams getAdMarkLayoutParams() {
        // -2 is WRAP_CONTENT; the mark sits in the bottom end corner.
        return new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END);
    }

    public static FrameLayout.LayoutParams getAdLabelParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START);
        params.setMargins(dp(12), dp(12), 0, 0);
        return params;
    }

    public static FrameLayout.LayoutParams getBadgeLayoutParams() {
        // This is a fixed 24dp square, matching the 24dp close bitmap, in the top end corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END);
        params.setMargins(0, dp(8), dp(8), 0);
        return params;
    }

    public static FrameLayout.LayoutParams createSkipViewLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        params.setMargins(0, dp(12), dp(12), 0);
        return params;
    }
}
