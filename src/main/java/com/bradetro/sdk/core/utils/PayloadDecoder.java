/*
 * Inflates a gzip byte array fully into memory and returns the result.
 */
package com.bradetro.sdk.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

/** Unpacks a gzip-compressed response body. */
public final class PayloadDecoder {

    private PayloadDecoder() {
    }

    public static byte[] unpack(byte[] data) throws java.io.IOException {
        // try-with-resources closes the stream. Bytes without a gzip header make the constructor
        // throw an IOException.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1, which marks the end of the data.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
