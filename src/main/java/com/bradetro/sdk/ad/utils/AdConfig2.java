/*
 * Loads the ad configuration from APConfigManager into one static AdConfig2 and turns its JSON
 * into an attribute map. The static lookups read a list of entry maps from that map under a
 * decoded key, then match an entry by one decoded field and read another. getAttributes must run
 * first, because every lookup reads the static instance. Until a non-empty config has been stored,
 * the lookups hit a null instance, catch the error, and return null or a default. An empty config
 * does not replace an instance stored earlier.
 */
package com.bradetro.sdk.ad.utils;

import android.text.TextUtils;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.JsonHolder;
import com.bradetro.sdk.core.utils.JsonMapConverter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdConfig2 extends JsonHolder {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AdConfig2 instance;

    public AdConfig2(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Builds a new instance on each call but stores it only when the config is non-empty. The
     * instance is still stored and returned even if the map conversion fails. An empty config
     * returns a fresh EmptyAdConfig and leaves the static field unchanged.
     */
    public static AdConfig2 getAttributes() {
        try {
            JsonHolder adConfig = APConfigManager.getInstance().getAdConfig();

            if (adConfig.isNotEmpty()) {
                final JSONObject jsonObject = adConfig.json;
                instance = new AdConfig2(jsonObject);
                try {
                    instance.attributes = JsonMapConverter.toMap(instance.json);
                } catch (Exception e) {
                    CoreUtils.handleExceptions(e);
                }
                return instance;
            }
        } catch (Throwable e) {
            // Any Throwable here, including a null config from the manager, falls through to the
            // empty config.
            LogUtils.e(TAG, e.toString());
        }

        return new EmptyAdConfig();
    }

    public static List<Map<String, Object>> getJson() {
        try {
            // Returns null when no instance is stored or when the stored value is not a List. The
            // generic cast itself checks nothing about the element types.
            return (List<Map<String, Object>>) instance.attributes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {
        }
        return null;
    }

    public static List<Map<String, Object>> parse() {
        try {
            return (List<Map<String, Object>>) instance.attributes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 在配置列表中查找匹配的条目，返回其对应的值
     */
    public static String findValue(String key) {
        // Scans entries in order and returns the value field of the first entry whose identifying
        // field equals key. It returns null for an empty or missing list or no match, or when a
        // field is not a String, because that ClassCastException is caught.
        try {
            List<Map<String, Object>> list = parse();
            if (list != null && list.size() > 0) {
                for (Map<String, Object> map : list) {
                    String str = (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (str != null && str.equals(key)) {
                        return (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 在配置列表中查找匹配的条目，返回其对应的值
     */
    public static String findValueByKey(String key) {
        // Follows the same first-match scan and null rules as findValue.
        try {
            List<Map<String, Object>> list = parse();
            if (list != null && list.size() > 0) {
                for (Map<String, Object> map : list) {
                    String str = (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (str != null && str.equals(key)) {
                        return (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * A missing entry makes getEntry return null, and the NullPointerException is caught, so this
     * also yields null.
     */
    private static String getStringFromEntry(String id) {
        try {
            return (String) getEntry(id).get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Yields null when the entry is missing or when its field is not an ArrayList.
     */
    private static List<HashMap<String, Object>> getListFromEntry(String id) {
        try {
            return (ArrayList<HashMap<String, Object>>) getEntry(id).get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Compares fields by toString, so a numeric field such as 7 matches the key "7". A null or
     * empty key returns null before any scan.
     */
    public static Map<String, Object> findEntry(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<Map<String, Object>> list = parse();
        if (list != null) {
            for (Map<String, Object> map : list) {
                Object object = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (object != null && object.toString().equals(key)) {
                    return map;
                }
            }
        }
        return null;
    }

    /**
     * Splits the matched entry's text field on a decoded separator and parses each part, so parts
     * 2 and 4 give [2, 4]. Any failure, such as a non-numeric part, discards the partial result
     * and falls through to the default. If no entry matches, the default is returned too.
     */
    public static List getIntList(String key) {
        try {
            ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) instance.attributes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (HashMap<String, Object> map : list) {
                if (key.equals((String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    String[] stringList = ((String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    List<Integer> result = new ArrayList<>();
                    for (String s : stringList) {
                        result.add(Integer.parseInt(s));
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arrays.asList gives a fixed-size list, so callers that add to or remove from the default
        // get UnsupportedOperationException.
        return Arrays.asList(1, 3, 5);
    }

    /**
     * The returned map is the very object held in the attribute list, so changes to it change the
     * stored configuration.
     */
    public static HashMap<String, Object> getEntry(String key) {
        try {
            final ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) instance.attributes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (HashMap<String, Object> entry : list) {
                if (key.equals((String) entry.get(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    return entry;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Backed by an empty JSONObject, so it adds nothing to the static instance.
     */
    public static final class EmptyAdConfig extends AdConfig2 {
        public EmptyAdConfig() {
            super(new JSONObject());
        }
    }
}
