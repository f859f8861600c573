package com.bradetro.sdk.ad.base;

import com.bradetro.sdk.codecs.config.DynamicConfig;

/**
 * Describes one ad platform: its name, version, config and the wrapper classes it offers (read by AdManager).
 */
public abstract class ADPlatformInfoProvider {
    public abstract String getPlatformName();

    public abstract String getVersionName();

    public abstract DynamicConfig getDynamicConfig();

    public abstract Class<?>[] getClasses();
}
