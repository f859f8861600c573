/*
 * Holds the SDK's remote config as one AppConfig object, read from shared preferences when the
 * singleton is built and replaced after each successful fetch through CoreUtils.requestApi. fetch
 * wraps the caller's RequestCallback. On success it turns the response map into JSON, swaps the
 * config, caches it, tells each listener onLoaded or onUpdated, and only then passes the response
 * on. On failure, including a parse or cache error, listeners hear onFailed before the caller's
 * fail. Listeners sit in a copy-on-write list and the config field is volatile, so other threads
 * see the latest object.
 */
package com.bradetro.sdk.core.utils.config;

import android.content.Context;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.AppConfig;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.JsonHolder;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.MapJsonConverter;
import com.bradetro.sdk.core.utils.SharedPrefsHelper;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.RequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's remote config: fetched through the SDK's API, kept in its preferences, and handed to
 * the listeners (loaded the first time, updated after, failed when the fetch fails).
 */
public final class APConfigManager {

    public interface ConfigListener {
        void onLoaded();

        void onUpdated();

        void onFailed();
    }

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CMD_CONFIG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final APConfigManager instance = new APConfigManager();

    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as AppConfig(null), so the getters return an object even before anything is cached or
     * fetched.
     */
    private volatile AppConfig config = new AppConfig(null);

    /**
     * Runs when the class is first used, so APCore's context must be set by then for the cache to
     * be read; without it the config stays empty until a fetch succeeds.
     */
    private APConfigManager() {
        Context context = APCore.getContext();
        if (context != null) {
            try {
                String cached = SharedPrefsHelper.getInstance(context).getString(CACHE_KEY, "", false);
                if (CoreUtils.isNotEmpty(cached)) {
                    config = new AppConfig(new JSONObject(cached));
                }
            } catch (Exception e) {
                // An unreadable cache is only logged, and the empty config remains.
                LogUtils.w(TAG, e.toString());
            }
        }
    }

    public static APConfigManager getInstance() {
        return instance;
    }

    public void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    /**
     * This getter and the next three return the same object.
     */
    public AppConfig getConfig() {
        return config;
    }

    public AppConfig getAppConfig() {
        return config;
    }

    public AppConfig getSdkConfig() {
        return config;
    }

    public JsonHolder getAllConfigs() {
        return config;
    }

    /** The ad slots' section of the config. */
    public JsonHolder getAdConfig() {
        // A missing section gives an empty JSONObject, so callers get no null.
        JSONObject section = config.json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new JsonHolder(section != null ? section : new JSONObject());
    }

    /** Fetches the config; {@code callback} then hears the outcome. */
    public void fetch(final RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        CoreUtils.requestApi(CMD_CONFIG, params, new RequestCallback() {
            @Override
            public void before() {
                callback.before();
            }

            @Override
            public void success(Map<String, Object> response) {
                // Read before the swap: if a config was already cached or fetched, listeners hear
                // onUpdated; on a first run with an empty cache they hear onLoaded.
                boolean wasLoaded = config.isNotEmpty();
                try {
                    JSONObject json = MapJsonConverter.fromMap(response);
                    config = new AppConfig(json);
                    SharedPrefsHelper.getInstance(APCore.getContext()).putString(CACHE_KEY, json.toString(), false);
                } catch (Exception e) {
                    // A parse or save error goes through this wrapper's own fail with code 59999,
                    // so listeners and the caller hear one failure and success is not passed on.
                    fail(59999, e.toString());
                    return;
                }
                for (ConfigListener l : listeners) {
                    if (wasLoaded) l.onUpdated(); else l.onLoaded();
                }
                callback.success(response);
            }

            @Override
            public void fail(int code, String message) {
                LogUtils.w(TAG, code + " " + message);
                for (ConfigListener l : listeners) {
                    l.onFailed();
                }
                callback.fail(code, message);
            }

            @Override
            public void cancel() {
                callback.cancel();
            }

            @Override
            public void after() {
                callback.after();
            }
        });
    }
}
