/*
 * Decides emptiness by checking the value's type in turn.
 */
package com.bradetro.sdk.core.utils;

import java.util.Collection;
import java.util.Map;

/** Empty checks for any object: null, empty text, collection, map or array. */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        // Reflection also covers primitive arrays, so an int[] of length 0 is empty. Any other
        // object counts as non-empty.
        if (obj.getClass().isArray()) return java.lang.reflect.Array.getLength(obj) == 0;
        return false;
    }
}
