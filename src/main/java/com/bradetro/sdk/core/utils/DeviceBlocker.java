package com.bradetro.sdk.core.utils;

import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

/** Whether the SDK's config turns the SDK off on this device. */
public final class DeviceBlocker {

    private DeviceBlocker() {
    }

    public static boolean isDeviceBlocked() {
        return APConfigManager.getInstance().getConfig().json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
