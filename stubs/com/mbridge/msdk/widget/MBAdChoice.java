// Plain stand-in for the Mintegral SDK (ad network, not rebuilt): only the members this project uses.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The ad-choices mark of a native ad, as the app's layouts place it; the stand-in shows no ad in it. */
public class MBAdChoice extends FrameLayout {
    public MBAdChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
