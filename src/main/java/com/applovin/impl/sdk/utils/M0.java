/*
 * Appends the value of N0.h() and then char c to builder, returning the same builder.
 */
package com.applovin.impl.sdk.utils;

public final class M0 {

    public static StringBuilder a(StringBuilder builder, char c) {
        builder.append(N0.h());
        builder.append(c);
        return builder;
    }


}
