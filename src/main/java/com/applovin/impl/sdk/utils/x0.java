package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

public interface x0 {

    void a(@NotNull w0 statusCode, @NotNull String message);

    public static final class a {

        // Default-argument bridge: bit 2 of the mask selects an empty message.
        public static void a(x0 receiver, w0 statusCode, String message, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(m1.a(""));
            }
            final x0 itemHandler = receiver;
            if ((n & 2) != 0) {
                message = "";
            }
            itemHandler.a(statusCode, message);
        }
    }
}
