/*
 * Reads a key from a map that may be null and turns the value into an int or a string, giving 0 or
 * "" when the value is missing.
 */
package com.bradetro.sdk.core.utils;

import java.util.Map;

/** Typed reads from a parameter map. */
public final class MapUtils {

    private MapUtils() {
    }

    public static Object getObject(Map<String, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    public static int getInt(Map<String, ?> map, String key) {
        Object value = getObject(map, key);
        // intValue truncates numbers, so 3.9 becomes 3. Other values are parsed from their trimmed
        // text: " 42 " gives 42, and "abc" gives 0.
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getString(Map<String, ?> map, String key) {
        Object value = getObject(map, key);
        return value == null ? "" : value.toString();
    }
}
