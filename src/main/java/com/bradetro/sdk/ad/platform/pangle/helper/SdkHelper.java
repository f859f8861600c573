/*
 * Initializes the Pangle SDK with an app id and reports success to the caller's InitCallback. The
 * enum Singleton holds the one shared SdkHelper, which getHelper returns.
 */
package com.bradetro.sdk.ad.platform.pangle.helper;

import android.content.Context;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK once for all the pangle adapters; they reach it through {@link Singleton}.
 */
public final class SdkHelper {
    /**
     * Set only inside the SDK's success callback; it is volatile so the write is seen by threads
     * other than the one that callback runs on.
     */
    public volatile boolean initialized;

    public void init(Context context, String appId, final InitCallback callback) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initialized = true;
                callback.onSuccess();
            }
        });
    }

    /**
     * Same as init; it only forwards its arguments.
     */
    public void initSdk(Context context, String appId, InitCallback callback) {
        init(context, appId, callback);
    }

    public enum Singleton {
        INSTANCE;

        private final SdkHelper helper = new SdkHelper();

        public static SdkHelper getHelper(Singleton singleton) {
            return singleton.helper;
        }
    }
}
