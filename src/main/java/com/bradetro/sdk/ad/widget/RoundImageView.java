/*
 * Clips an ImageView's drawing to a rounded rectangle or, in shape mode 1, to ends rounded by half
 * the shorter side. The clip is applied before the image draws.
 */
package com.bradetro.sdk.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners.
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;
    private int shapeMode;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1 draws the image as a circle, anything else with the rounded corners. */
    public void setShapeMode(int mode) {
        shapeMode = mode;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a radius of 0 and any other mode, no clip is made and the image draws as normal.
        if (cornerRadius > 0 || shapeMode == 1) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            // A square view in mode 1 becomes a circle. A 100x60 view gets ends rounded by 30.
            float radius = shapeMode == 1 ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // The clip must come before super.onDraw so the image is drawn inside the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
