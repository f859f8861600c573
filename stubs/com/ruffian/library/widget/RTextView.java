// Replaces RWidgetHelper's RTextView (com.ruffian.library.widget, not served): a plain TextView; the app
// calls none of the library's shape setters, so the layout's own background shows.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RTextView extends androidx.appcompat.widget.AppCompatTextView {
    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
