/*
 * Appends m1.a(encodedKey) to builder, then sends the builder's full text, tagged with label, to
 * logger.log.
 */
package com.applovin.impl.sdk.utils;

import unnamed.Logger;

public final class g {
    public static void a(String encodedKey, StringBuilder builder, Logger logger, String label) {
        builder.append(m1.a(encodedKey));
        String message = builder.toString();
        logger.log(label, message);
    }
}
