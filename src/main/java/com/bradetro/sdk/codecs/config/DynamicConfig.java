package com.bradetro.sdk.codecs.config;

/**
 * Config that a platform provider hands to its wrappers (AdManager passes it on unread).
 */
public abstract class DynamicConfig {
    public String getName() {
        return null;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getKey() {
        return null;
    }

    public String getValue() {
        return null;
    }

    public String getExtra() {
        return null;
    }
}
