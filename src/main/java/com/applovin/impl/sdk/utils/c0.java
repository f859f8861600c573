/*
 * Appends the value of d0.g() and then char c to builder, returning it.
 */
package com.applovin.impl.sdk.utils;

public final class c0 {
    public static StringBuilder a(StringBuilder builder, char c) {
        builder.append(d0.g());
        builder.append(c);
        return builder;
    }
}
