/*
 * Appends the value of K.h() and then char c to builder, returning the same builder.
 */
package com.applovin.impl.sdk.utils;

public final class J {
    public static StringBuilder a(StringBuilder builder, char c) {
        builder.append(K.h());
        builder.append(c);
        return builder;
    }
}
