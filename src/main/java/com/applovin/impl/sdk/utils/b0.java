/*
 * Throws on a null owner before builder changes, then appends m1.a(encoded) and char id, returning
 * builder.
 */
package com.applovin.impl.sdk.utils;

public final class b0 {
    public static StringBuilder a(d0 owner, String encoded, StringBuilder builder, char id) {
        // null check on the owner
        owner.getClass();
        builder.append(m1.a(encoded));
        builder.append(id);
        return builder;
    }

}
