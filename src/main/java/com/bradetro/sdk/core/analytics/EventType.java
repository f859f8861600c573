package com.bradetro.sdk.core.analytics;

/** The SDK's own analytics events. */
public enum EventType {
    APP_FOREGROUND, APP_BACKGROUND, APP_KILL, AD_EXPOSURE, DEEPLINK_ERROR,
    PRESENT_NOT_READY, PRESENT_ORIENTATION_MISMATCH,
    SPLASH_CONTAINER_INVALID, SPLASH_NOT_READY, SPLASH_ORIENTATION_MISMATCH, SPLASH_REPEATED_CALL, SPLASH_SKIP,
    U;

    public static final class Keys {
        /** An event whose limits are fetched once per process. */
        public static final String FETCH_ONCE = "once";

        private Keys() {
        }
    }
}
