package com.bradetro.sdk.core.utils;

import java.io.ByteArrayInputStream;

/** Checks downloaded bytes against their MD5 checksum. */
public final class ResourceVerifier {

    private ResourceVerifier() {
    }

    public static boolean verify(String checksum, byte[] data) {
        return checksum != null && data != null
                && checksum.equalsIgnoreCase(CryptoUtils.hash(new ByteArrayInputStream(data)));
    }
}
