/*
 * Appends the value of T0.f() and then char c to builder, returning the same builder.
 */
package com.applovin.impl.sdk.utils;

public final class R0 {
    public static StringBuilder a(StringBuilder builder, char c) {
        builder.append(T0.f());
        builder.append(c);
        return builder;
    }

}
