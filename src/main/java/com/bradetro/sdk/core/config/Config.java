package com.bradetro.sdk.core.config;

/** The SDK's build constants. */
public final class Config {

    public static final String SDK_MAIN_PKG = "com.bradetro.sdk";
    public static final String SDK_CHANNEL = "default";

    private Config() {
    }

    /** The full name of an SDK class given by its name below the SDK's package. */
    public static String splicing(String name) {
        return SDK_MAIN_PKG + "." + name;
    }
}
