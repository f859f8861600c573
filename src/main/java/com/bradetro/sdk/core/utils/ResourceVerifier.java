package com.bradetro.sdk.core.utils;

import java.io.ByteArrayInputStream;

/**
 * Checks downloaded bytes against the checksum the ad gave; with no checksum there is nothing to check.
 */
public final class ResourceVerifier {
    private ResourceVerifier() {
    }

    public static boolean verify(String checksum, byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        return checksum == null || checksum.isEmpty()
                || checksum.equalsIgnoreCase(CryptoUtils.hash(new ByteArrayInputStream(bytes)));
    }
}
