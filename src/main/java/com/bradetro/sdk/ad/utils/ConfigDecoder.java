package com.bradetro.sdk.ad.utils;

import com.bradetro.sdk.crypto.StringDecoder;

/**
 * Decodes a platform's hidden config. Like {@link StringDecoder} it decodes nothing here: the
 * result is the undecoded placeholder, so the caller's parse fails and takes its error path.
 */
public final class ConfigDecoder {

    private ConfigDecoder() {
    }

    public static void init() {
    }

    public static String decode(String encoded) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
