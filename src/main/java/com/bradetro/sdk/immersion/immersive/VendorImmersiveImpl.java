package com.bradetro.sdk.immersion.immersive;

import android.view.Window;

import com.bradetro.sdk.immersion.helper.BaseWindowHelper;
import com.bradetro.sdk.immersion.util.DisplayUtils;

/** Android 8 devices whose vendor property marks a notch: a notch as high as the status bar. */
public final class VendorImmersiveImpl extends BaseWindowHelper {

    @Override
    public boolean hasNavigationBar(Window window) {
        return window != null;
    }

    @Override
    public int getNavigationBarHeight(Window window) {
        return window == null ? 0 : DisplayUtils.getDefaultStatusBarHeight(window.getContext());
    }
}
