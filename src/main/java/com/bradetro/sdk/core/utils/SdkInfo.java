package com.bradetro.sdk.core.utils;

import com.bradetro.sdk.core.APCore;

/** The SDK's own description: its version. */
final class SdkInfo {
    private static final SdkInfo instance = new SdkInfo();
    final String value = APCore.getSdkVersion();

    static SdkInfo getInstance() {
        return instance;
    }
}
