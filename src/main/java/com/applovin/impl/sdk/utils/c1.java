/*
 * Appends the value of d1.g() and then char c to builder, returning it.
 */
package com.applovin.impl.sdk.utils;

public final class c1 {
    public static StringBuilder a(StringBuilder builder, char c) {
        builder.append(d1.g());
        builder.append(c);
        return builder;
    }
}
