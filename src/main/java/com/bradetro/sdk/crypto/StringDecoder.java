package com.bradetro.sdk.crypto;

/**
 * The SDK's hidden-string decoder. It decodes nothing here: every hidden string comes back
 * empty, so what is looked up by a hidden name (URLs, keys, class and resource names) is not
 * found and takes the calling code's own error path.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
