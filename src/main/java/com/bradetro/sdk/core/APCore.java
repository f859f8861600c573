/*
 * Holds the SDK's process-wide state in static fields: the application context, the app id, a
 * random session key and an optional device-params controller. initialize asks APConfigManager to
 * fetch the config and reports its success or failure to the given listener. setContext should
 * come before setAppId with save, since saving needs the context.
 */
package com.bradetro.sdk.core;

import android.content.Context;

import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.utils.APSDKListener;
import com.bradetro.sdk.core.utils.SharedPrefsHelper;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.RequestCallback;

import java.util.Map;
import java.util.UUID;

/** The SDK's shared state: application context, app id, session key; starts the config fetch. */
public final class APCore {

    private static final String SDK_VERSION = "1.0.0";
    /**
     * Made once when the class loads, so it stays the same for the whole process.
     */
    private static final String sessionKey = UUID.randomUUID().toString();
    private static Context context;
    private static String appId;
    private static APDeviceParamsController deviceParamsController;

    private APCore() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        if (ctx != null) {
            // The application context is kept when there is one, so the static field does not hold
            // an activity. A null ctx leaves the old value in place.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static String getAppID() {
        return appId;
    }

    /** Sets the app id; {@code save} also keeps it in the SDK's preferences. */
    public static void setAppId(String id, boolean save) {
        appId = id;
        // Without a context the id is only held in memory and nothing is saved.
        if (save && context != null) {
            SharedPrefsHelper.getInstance(context).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id, false);
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static APDeviceParamsController getDeviceParamsController() {
        return deviceParamsController;
    }

    public static void setDeviceParamsController(APDeviceParamsController controller) {
        deviceParamsController = controller;
    }

    /** Fetches the SDK's config; the listener hears whether the SDK is ready. */
    public static void initialize(final APSDKListener listener) {
        // Only success and fail reach the listener, which must not be null. A cancelled fetch
        // tells it nothing.
        APConfigManager.getInstance().fetch(new RequestCallback() {
            @Override
            public void before() {
            }

            @Override
            public void success(Map<String, Object> response) {
                listener.onSDKInitializeSuccess();
            }

            @Override
            public void fail(int code, String message) {
                // The fetch's code and message are wrapped unchanged in an APAdError.
                listener.onSDKInitializeFail(new APAdError(code, message));
            }

            @Override
            public void cancel() {
            }

            @Override
            public void after() {
            }
        });
    }
}
