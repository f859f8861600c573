/*
 * Appends the result of m1.a(input) and then the int i to builder, returning the same builder for
 * chaining.
 */
package com.applovin.impl.sdk.utils;

public final class B0 {
    public static StringBuilder a(String input, StringBuilder builder, int i) {
        builder.append(m1.a(input));
        builder.append(i);
        return builder;
    }
}
