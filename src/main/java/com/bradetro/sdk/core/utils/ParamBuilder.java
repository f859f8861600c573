package com.bradetro.sdk.core.utils;

import java.util.HashMap;
import java.util.Map;

/** Pairs keys with values into a parameter map (as many pairs as both arrays hold). */
public final class ParamBuilder {

    private ParamBuilder() {
    }

    public static Map<String, Object> build(String[] keys, Object[] values) {
        Map<String, Object> map = new HashMap<>();
        if (keys != null && values != null) {
            for (int i = 0; i < Math.min(keys.length, values.length); i++) {
                map.put(keys[i], values[i]);
            }
        }
        return map;
    }
}
