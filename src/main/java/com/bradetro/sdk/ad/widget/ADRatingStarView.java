/*
 * Draws starNum stars in a row, each in a square whose side is the view's height. The stars are
 * coloured up to the rounded rating and grey after it. Each setter redraws the view.
 */
package com.bradetro.sdk.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A row of stars filled up to the rating.
 */
public class ADRatingStarView extends View {
    /** Size of one star: as wide as it is high. */
    public static final class StarMetrics {
        private StarMetrics() {
        }

        /**
         * Stars are square, so the width equals the height passed in.
         */
        public static float starWidthForHeight(float height) {
            return height;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starNum = 5;
    private float rating;
    private float starMargin;
    private int foregroundColor = 0xFFFFB400;

    public ADRatingStarView(Context context) {
        super(context);
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
        invalidate();
    }

    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    public void setStarMargin(float margin) {
        starMargin = margin;
        invalidate();
    }

    public void setStarForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < starNum; i++) {
            // Each star moves right by its size plus the margin. With a height of 40 and a margin
            // of 8, star 2 starts at 96.
            float left = i * (size + starMargin);
            star.reset();
            // Ten points, 36° apart and starting straight up, alternate between the outer radius
            // (half the size) and the inner radius (a fifth of it).
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float x = left + size / 2 + (float) (r * Math.cos(angle));
                float y = size / 2 + (float) (r * Math.sin(angle));
                if (p == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            // The rating is rounded half up, so 3.5 fills 4 stars and 2.4 fills 2.
            paint.setColor(i < Math.round(rating) ? foregroundColor : Color.LTGRAY);
            canvas.drawPath(star, paint);
        }
    }
}
