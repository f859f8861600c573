// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show;

import android.content.Context;
import android.widget.FrameLayout;

public class VgBanner extends FrameLayout {
    public VgBanner(Context context) {
        super(context);
    }

    public void destroyAd() {
    }
}
