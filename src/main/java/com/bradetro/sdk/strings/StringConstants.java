/*
 * Five source type codes as public constants. Each is obtained from StringDecoder once, when the
 * class is initialized, so callers compare against these fields rather than against literals.
 */
package com.bradetro.sdk.strings;

import com.bradetro.sdk.crypto.StringDecoder;

/**
 * Source type codes that the ad cache checks sources against.
 */
public final class StringConstants {
    public static final String formatX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String formatT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String formatY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String formatA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String formatU = StringDecoder.decode(new byte[]{}, new byte[]{});

    private StringConstants() {
    }
}
