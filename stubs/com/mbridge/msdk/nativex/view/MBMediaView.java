// Plain stand-in for the Mintegral SDK (ad network, not rebuilt): only the members this project uses.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The media view of a native ad, as the app's layouts place it; the stand-in shows no ad in it. */
public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
