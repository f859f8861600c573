package com.bradetro.sdk.core.utils;

import android.content.Context;

/** Starts what the settings read before they are loaded: the device's advertising id. */
public final class SettingsInitializer {

    private SettingsInitializer() {
    }

    public static void initialize(Context context) {
        OaidHelper.initOaid(context);
    }
}
