/*
 * Fails on a null owner before any append, then appends m1.a(encoded) and char c, returning
 * builder for chaining.
 */
package com.applovin.impl.sdk.utils;

public final class Q0 {

    public static StringBuilder a(T0 owner, String encoded, StringBuilder builder, char c) {
        // null check on the owner
        owner.getClass();
        builder.append(m1.a(encoded));
        builder.append(c);
        return builder;
    }

}
