/*
 * Process-wide two-level cache that stores lists of row maps, keyed first by resource and then by
 * item. Each read and write is guarded by one shared monitor. Failures are swallowed: get2 returns
 * null and put2 does nothing.
 */
package com.bradetro.sdk.core.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResultCache {

    /**
     * A plain HashMap, so all access must hold lock.
     */
    private final static Map<String, Map<String, List<Map<String, Object>>>> cache = new HashMap<>();

    /**
     * The single monitor that every method synchronizes on.
     */
    private static final Object lock = 0;

    @SuppressWarnings({"RedundantIfStatement", "BooleanMethodIsAlwaysInverted"})
    public static boolean contains(String resource, String item) {
        boolean hasResources, hasItems;
        synchronized (lock) {
            hasResources = (resource != null) && cache.containsKey(resource);
            if (!hasResources) {
                return false;
            }
            Map<String, List<Map<String, Object>>> map = cache.get(resource);
            hasItems = (item != null) && (map != null) && map.containsKey(item);
            if (!hasItems) {
                return false;
            }
            return true;
        }
    }

    public static List<Map<String, Object>> get2(String resource, String item) {
        try {
            synchronized (lock) {
                // A missing resource throws NullPointerException, which is caught, so absent
                // entries give null; contains tells a miss apart.
                return cache.get(resource).get(item);
            }
        } catch (Throwable ignored) {
        } // fails safe!
        return null;
    }

    public static void put2(String resource, String item,
            List<Map<String, Object>> value) {
        // Null inputs are ignored, so no null key or list is ever stored.
        if (resource == null || item == null || value == null) {
            return; // fails safe!
        }
        try {
            synchronized (lock) {
                // contains takes the same monitor again, which Java allows because synchronized
                // locks are reentrant.
                if (contains(resource, item)) {
                    cache.get(resource).put(item, value);
                } else {
                    if (cache.containsKey(resource)) {
                        cache.get(resource).put(item, value);
                    } else {
                        // The first item for a resource creates its inner map; later puts replace
                        // the list stored under an existing item.
                        Map<String, List<Map<String, Object>>> items = new HashMap<>();
                        items.put(item, value);
                        cache.put(resource, items);
                    }
                }
            }
        } catch (Throwable ignored) {
        } // fails safe!
    }
}
