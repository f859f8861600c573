/*
 * Appends m1.a(encodedKey) and the string form of mBridgeIds to builder, then sends the full text
 * to logger.log under label; a null mBridgeIds appends the text null.
 */
package com.applovin.impl.sdk.utils;

import com.mbridge.msdk.out.MBridgeIds;

import unnamed.Logger;

public final class S0 {
    public static void a(String encodedKey, StringBuilder builder, MBridgeIds mBridgeIds, Logger logger, String label) {
        builder.append(m1.a(encodedKey));
        builder.append(mBridgeIds);
        String message = builder.toString();
        logger.log(label, message);
    }
}
