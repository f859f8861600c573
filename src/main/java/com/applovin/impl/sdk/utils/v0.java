/*
 * Callback contract for ad lifecycle events on a D, with paired variants that also carry an
 * AdError, plus a loading-close notice that takes an int.
 */
package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

import unnamed.AdError;

public interface v0 {

    void a(@NotNull D ad);

    void a(@NotNull D ad, @NotNull AdError error);

    void b(@NotNull D ad);

    void b(@NotNull D ad, @NotNull AdError error);

    void c(@NotNull D ad);

    void d(@NotNull D ad);

    void e(@NotNull D ad);

    void onLoadingClose(int value);

    public static final class a {

        // Default implementation of onLoadingClose: does nothing.
        public static void a(@NotNull v0 loadingListener, int value) {
        }
    }
}
