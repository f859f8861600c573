/*
 * Calls owner.getClass() so a null owner throws before builder is touched, then appends
 * m1.a(encoded) and returns builder.
 */
package com.applovin.impl.sdk.utils;

public final class I {

    public static StringBuilder a(K owner, String encoded, StringBuilder builder) {
        // null check on the owner
        owner.getClass();
        builder.append(m1.a(encoded));
        return builder;
    }

}
