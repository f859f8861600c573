/*
 * Receives an adapter's init state with a message; the nested helper supplies an empty message
 * when the mask asks for it.
 */
package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

public interface AdapterInitListener {

    void a(@NotNull AdapterInitState statusCode, @NotNull String message);

    public static final class a {

        // Default-argument bridge: bit 2 of the mask selects an empty message.
        public static void a(AdapterInitListener receiver, AdapterInitState statusCode, String message, int n, Object object) {
            // Any non-null trailing argument is rejected.
            if (object != null) {
                throw new UnsupportedOperationException(m1.a(""));
            }
            final AdapterInitListener itemHandler = receiver;
            // For example, a mask of 3 has bit 2 set and replaces the message, while a mask of 1
            // keeps it.
            if ((n & 2) != 0) {
                message = "";
            }
            itemHandler.a(statusCode, message);
        }
    }
}
