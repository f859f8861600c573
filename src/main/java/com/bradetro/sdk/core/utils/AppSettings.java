/*
 * Holds one process-wide settings object and builds the parameter maps that SDK requests send.
 * load() must run before getCommonParams(), because the package name, version and device id stay
 * null until load() fills them from the Context that APCore supplies. getCommonParams nests a head
 * JSON object, holding app id, SDK version, package, version, device id and channel, beside an
 * empty JSON object. getPrimaryParams then adds the session key to that map.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.config.Config;
import com.bradetro.sdk.crypto.StringDecoder;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The app's and device's settings that every SDK request carries, loaded once per process. */
public final class AppSettings {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AppSettings instance = new AppSettings();

    public final AtomicBoolean started = new AtomicBoolean(false);
    public String packageName;
    public String packageVersion;
    public String deviceId;
    public String openId;
    /**
     * Starts as the SDK's build channel; nothing in this class changes it.
     */
    private String channelId = Config.SDK_CHANNEL;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return instance;
    }

    public static Context getContext() {
        return APCore.getContext();
    }

    public void load() {
        Context context = getContext();
        packageName = context.getPackageName();
        // PackageInfoUtils gives an empty string here when the package lookup fails.
        packageVersion = PackageInfoUtils.getVersionName(context, packageName);
        deviceId = CoreUtils.getDeviceId(context);
    }

    public String getChannelId() {
        return channelId;
    }

    private static String key() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** The common parameters: the app and device in one section, the request's own values in another. */
    public Map<String, Object> getCommonParams() {
        JSONObject head = new JSONObject(ParamBuilder.build(
                new String[]{key(), key(), key(), key(), key(), key()},
                new Object[]{APCore.getAppID(), APCore.getSdkVersion(), packageName, packageVersion, deviceId, channelId}));
        // ParamBuilder returns a new HashMap on each call, so getPrimaryParams can add to the
        // result without changing any other caller's map.
        return ParamBuilder.build(new String[]{key(), key()}, new Object[]{head, new JSONObject()});
    }

    /** The common parameters with the session key. */
    public Map<String, Object> getPrimaryParams() {
        Map<String, Object> params = getCommonParams();
        params.put(key(), APCore.getSessionKey());
        return params;
    }
}
