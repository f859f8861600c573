/*
 * Appends the value of Q.f() and then char c to builder, returning the same builder.
 */
package com.applovin.impl.sdk.utils;

public final class P {

    public static StringBuilder a(StringBuilder builder, char c) {
        builder.append(Q.f());
        builder.append(c);
        return builder;
    }


}
