// Replaces RWidgetHelper's RView (com.ruffian.library.widget, not served): a plain View; the app
// calls none of the library's shape setters, so the layout's own background shows.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RView extends android.view.View {
    public RView(Context context) {
        super(context);
    }

    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
