/*
 * Converts org.json objects and arrays into HashMaps and ArrayLists, recursing into nested values,
 * and turns lists back into a JSONArray. toMap and the private toValue call each other, so a whole
 * tree is converted in one pass. getStringList reads a string array out of a JSONObject.
 */
package com.bradetro.sdk.core.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** JSON to maps and lists, nested values included. */
public final class JsonMapConverter {

    private JsonMapConverter() {
    }

    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    public static List<Object> toMap(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i)));
        }
        return list;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) return toMap((JSONArray) value);
        // JSONObject.NULL becomes a Java null, so callers can test values with == null. Numbers,
        // strings and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    public static JSONArray toJsonArray(List<?> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (Object item : list) {
                // Only Map items are wrapped in a JSONObject; a nested list is put as it is, and a
                // null list gives an empty array.
                array.put(item instanceof Map ? new JSONObject((Map<?, ?>) item) : item);
            }
        }
        return array;
    }

    /** The strings of the array under {@code key}; empty when there is none. */
    public static List<String> getStringList(JSONObject json, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString gives the text of a number or boolean, so 5 becomes "5" and the list
                // holds only strings.
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
