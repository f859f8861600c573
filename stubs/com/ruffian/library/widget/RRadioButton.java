// Replaces RWidgetHelper's RRadioButton (com.ruffian.library.widget, not served): a plain RadioButton; the app
// calls none of the library's shape setters, so the layout's own background shows.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
    public RRadioButton(Context context) {
        super(context);
    }

    public RRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
