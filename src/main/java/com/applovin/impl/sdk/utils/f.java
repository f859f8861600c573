/*
 * Appends the text from ExceptionMessageKt.exceptionMessage(e) to builder and passes the whole
 * text, tagged with label, to logger.logError; builder keeps the appended text afterwards.
 */
package com.applovin.impl.sdk.utils;

import unnamed.ExceptionMessageKt;
import unnamed.Logger;

public final class f {
    public static void a(Exception e, StringBuilder builder, Logger logger, String label) {
        String message = ExceptionMessageKt.exceptionMessage(e);
        builder.append(message);
        String message2 = builder.toString();
        logger.logError(label, message2);
    }
}
