/*
 * Appends m1.a(encoded) to builder and returns everything the builder now holds as one String.
 */
package com.applovin.impl.sdk.utils;

public final class E0 {
    public static String a(String encoded, StringBuilder builder) {
        builder.append(m1.a(encoded));
        return builder.toString();
    }
}
