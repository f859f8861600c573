/*
 * Device tests that ensureImpl uses to choose a window helper. Three compare Build.MANUFACTURER
 * with decoded strings, and two check whether a system property read through SystemPropertyReader
 * is non-empty. Every test is static and recomputes its answer, decoding its string again on each
 * call.
 */
package com.bradetro.sdk.immersion.util;

import android.os.Build;
import android.text.TextUtils;

import com.bradetro.sdk.crypto.StringDecoder;

public class BrandChecker {
    private static BrandChecker instance;

    /**
     * Lazily creates one instance under a lock; none of the tests depend on it.
     */
    public static BrandChecker getInstance() {
        if (instance == null) {
            synchronized (BrandChecker.class) {
                if (instance == null) {
                    instance = new BrandChecker();
                }
            }
        }
        return instance;
    }

    public static boolean isManufacturerEqualAlt() {
        String manufacturer = Build.MANUFACTURER;
        String substituteData = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Case-insensitive full match called on the decoded string, so a null MANUFACTURER gives
        // false rather than an exception.
        return substituteData.equalsIgnoreCase(manufacturer);
    }

    public static boolean hasSystemPropertyValueAlt() {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value = readSystemProperty(key);
        // A missing property, or any reflection failure, gives an empty string from
        // SystemPropertyReader and so false.
        return !TextUtils.isEmpty(value);
    }

    public static boolean manufacturerContains() {
        String manufacturer = Build.MANUFACTURER;
        String keyword = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Unlike the equality tests, this is a case-sensitive substring match, guarded against a
        // null or empty manufacturer.
        return !TextUtils.isEmpty(manufacturer)
                && manufacturer.contains(keyword);
    }

    public static boolean hasSystemPropertyValue() {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value = readSystemProperty(key);
        return !TextUtils.isEmpty(value);
    }

    public static boolean isManufacturerEqual() {
        String manufacturer = Build.MANUFACTURER;
        String substituteData = StringDecoder.decode(new byte[]{}, new byte[]{});
        return substituteData.equalsIgnoreCase(manufacturer);
    }

    private static String readSystemProperty(String key) {
        // getInstance must run before the lookup, because it loads the reflective method that the
        // static getProperty depends on.
        SystemPropertyReader reader = SystemPropertyReader.getInstance();
        return reader.getProperty(key);
    }
}
