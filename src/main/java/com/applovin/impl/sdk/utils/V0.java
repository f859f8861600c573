/*
 * Appends the value of W0.h() and then char c to builder, returning the same builder.
 */
package com.applovin.impl.sdk.utils;

public final class V0 {
    public static StringBuilder a(StringBuilder builder, char c) {
        builder.append(W0.h());
        builder.append(c);
        return builder;
    }
}
