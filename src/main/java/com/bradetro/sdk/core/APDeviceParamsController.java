package com.bradetro.sdk.core;

import androidx.annotation.Keep;

/** Set by the host app to supply device ids itself instead of the SDK reading them. */
@Keep
public abstract class APDeviceParamsController {

    public boolean canUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return "";
    }

    public String getOaid() {
        return "";
    }
}
