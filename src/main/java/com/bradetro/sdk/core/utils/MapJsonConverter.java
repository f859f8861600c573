/*
 * Builds a JSONObject from a map by walking it recursively: maps become JSONObjects, lists become
 * JSONArrays, and any other value is put as it is. A null map gives an empty object. parse wraps
 * the JSONObject constructor, which throws JSONException on malformed text.
 */
package com.bradetro.sdk.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/** Maps (with nested maps and lists) to JSON, and JSON text to a JSONObject. */
public final class MapJsonConverter {

    private MapJsonConverter() {
    }

    public static JSONObject fromMap(Map<String, Object> map) throws JSONException {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                json.put(entry.getKey(), toJson(entry.getValue()));
            }
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Object toJson(Object value) throws JSONException {
        // The unchecked cast treats a nested map's keys as strings.
        if (value instanceof Map) return fromMap((Map<String, Object>) value);
        if (value instanceof List) {
            org.json.JSONArray array = new org.json.JSONArray();
            for (Object item : (List<Object>) value) array.put(toJson(item));
            return array;
        }
        return value;
    }

    public static JSONObject parse(String text) throws JSONException {
        return new JSONObject(text);
    }
}
