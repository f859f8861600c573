package com.bradetro.sdk.core.utils;

import com.bradetro.sdk.core.APCore;

/** Whether the SDK reads device ids itself: not when the host set an APDeviceParamsController. */
public final class AdListenerBase {

    private AdListenerBase() {
    }

    public static boolean isEnabled() {
        return APCore.getDeviceParamsController() == null;
    }
}
