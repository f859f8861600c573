// Replaces RWidgetHelper's RConstraintLayout (com.ruffian.library.widget, not served): a plain ConstraintLayout; the app
// calls none of the library's shape setters, so the layout's own background shows.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public RConstraintLayout(Context context) {
        super(context);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
