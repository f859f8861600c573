// Replaces SuperTextView (com.coorchice.library, not served): a TextView with a solid fill and a
// stroke drawn behind the text; the layout's background stays when neither is set.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    private GradientDrawable shape;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private GradientDrawable shape() {
        if (shape == null) {
            shape = new GradientDrawable();
            shape.setCornerRadius(getResources().getDisplayMetrics().density * 8);
            setBackground(shape);
        }
        return shape;
    }

    public SuperTextView setSolid(int color) {
        shape().setColor(color);
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        shape().setStroke(Math.round(getResources().getDisplayMetrics().density), color);
        return this;
    }
}
