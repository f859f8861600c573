/*
 * Decodes bytes as UTF-8 text and returns null when given null.
 */
package com.bradetro.sdk.core.utils;

import java.nio.charset.StandardCharsets;

/** Response bytes as UTF-8 text. */
public final class TextConverter {

    private TextConverter() {
    }

    public static String toText(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
