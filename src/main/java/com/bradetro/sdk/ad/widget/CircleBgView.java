/*
 * Draws one white anti-aliased circle whose centre and radius are set from outside, and redraws
 * the view after each setter.
 */
package com.bradetro.sdk.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A filled circle at a given centre and radius, behind the splash's interaction guide.
 */
public class CircleBgView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The centre is given in the view's own pixel coordinates.
     */
    private float positionX;
    private float positionY;
    private float radius;

    public CircleBgView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public void setPositionX(float x) {
        positionX = x;
        invalidate();
    }

    public void setPositionY(float y) {
        positionY = y;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing in onDraw checks the bounds, so a circle larger than the view is cut at its
        // edges.
        canvas.drawCircle(positionX, positionY, radius, paint);
    }
}
