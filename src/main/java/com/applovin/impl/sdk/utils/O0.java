/*
 * Returns a new StringBuilder starting with prefix; a null prefix gives the text null.
 */
package com.applovin.impl.sdk.utils;

public final class O0 {
    public static StringBuilder a(String prefix) {
        return new StringBuilder().append(prefix);
    }
}
