package com.bradetro.sdk.core.utils;

import com.bradetro.sdk.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's remote config: per API command its domain key, path, timeout and cache flag, the
 * domains by key, and the other sections. Its keys are hidden names, like the rest of the SDK's.
 */
public class AppConfig extends JsonHolder {

    private static String key() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AppConfig(JSONObject json) {
        super(json != null ? json : new JSONObject());
    }

    public JSONObject getJson() {
        return json;
    }

    public String getString(String name) {
        return json.optString(name);
    }

    public String getValue(String name) {
        return getString(name);
    }

    /** The settings of an API command or of a named section; null when there are none. */
    public JSONObject findObject(String name) {
        JSONObject commands = json.optJSONObject(key());
        return commands != null ? commands.optJSONObject(name) : null;
    }

    private JSONObject command(String cmd) {
        JSONObject o = findObject(cmd);
        return o != null ? o : new JSONObject();
    }

    public String getDomainKey(String cmd) {
        return command(cmd).optString(key());
    }

    public String getDomainUrl(String domainKey) {
        JSONObject domains = json.optJSONObject(key());
        return domains != null ? domains.optString(domainKey) : "";
    }

    public String resolve(String domainKey) {
        return getDomainUrl(domainKey);
    }

    public String getBaseUrl(String cmd) {
        return getDomainUrl(getDomainKey(cmd));
    }

    public String getPath(String cmd) {
        return command(cmd).optString(key());
    }

    public int getTimeout(String cmd) {
        return command(cmd).optInt(key(), 30 * 1000);
    }

    public boolean isCacheEnabled(String cmd) {
        return command(cmd).optBoolean(key());
    }

    public boolean useAlternateScheme() {
        return json.optBoolean(key());
    }

    public int getNetworkThreadCount() {
        return json.optInt(key(), 4);
    }

    public boolean isFileDownloaderEnabled() {
        return json.optBoolean(key());
    }

    public String getTag() {
        return json.optString(key());
    }

    public JSONArray getEntries() {
        return json.optJSONArray(key());
    }

    public JSONArray getKeyValues() {
        return json.optJSONArray(key());
    }
}
