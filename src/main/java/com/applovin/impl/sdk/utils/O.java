/*
 * Throws on a null owner before builder changes, then appends m1.a(encodedKey) and char c,
 * returning the same builder for further appends.
 */
package com.applovin.impl.sdk.utils;

public final class O {

    public static StringBuilder a(Q owner, String encodedKey, StringBuilder builder, char c) {
        // null check on the owner
        owner.getClass();
        builder.append(m1.a(encodedKey));
        StringBuilder result = builder.append(c);
        return result;
    }
}
