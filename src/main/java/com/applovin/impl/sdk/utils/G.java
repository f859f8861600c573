/*
 * Starts a fresh StringBuilder holding encodedPrefix unchanged, with no m1.a call, followed by the
 * char id, and returns it.
 */
package com.applovin.impl.sdk.utils;

public final class G {

    public static StringBuilder a(String encodedPrefix, char id) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(encodedPrefix);
        StringBuilder stringBuilder2 = stringBuilder.append(id);
        return stringBuilder2;
    }

}
