/*
 * Appends m1.a(encodedKey) and the string form of adError to builder, then logs the full text
 * under label; a null adError appends the text null.
 */
package com.applovin.impl.sdk.utils;

import unnamed.AdError;
import unnamed.Logger;

public final class k {
    public static void a(String encodedKey, StringBuilder builder, AdError adError, Logger logger, String label) {
        builder.append(m1.a(encodedKey));
        builder.append(adError);
        String message = builder.toString();
        logger.log(label, message);
    }
}
