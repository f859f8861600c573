package com.bradetro.sdk.core.utils;

/** Device values read once per process. */
final class DeviceCache {
    static String deviceId;

    private DeviceCache() {
    }
}
