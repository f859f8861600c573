package com.bradetro.sdk.crypto;

/**
 * The SDK's hidden-string decoder. It decodes nothing here: every hidden string comes back as
 * the same placeholder, which names no key, URL, class or resource, so what is looked up by a
 * hidden name is not found and takes the calling code's own error path.
 */
public final class StringDecoder {

    private static final String UNDECODED = "undecoded";

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return UNDECODED;
    }
}
