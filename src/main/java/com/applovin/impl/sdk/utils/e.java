/*
 * Appends m1.a(encodedKey) and then value to builder; a null value appends the text null.
 */
package com.applovin.impl.sdk.utils;

public final class e {

    public static StringBuilder a(String encodedKey, StringBuilder builder, String value) {
        builder.append(m1.a(encodedKey));
        builder.append(value);
        return builder;
    }

}
