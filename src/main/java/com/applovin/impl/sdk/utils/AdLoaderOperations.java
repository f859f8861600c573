/*
 * Loader operations: four take a spec, one a spec and config, one an ad and error, and one a
 * String returning Boolean.
 */
package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

import unnamed.AdError;

public interface AdLoaderOperations {

    void a(@NotNull D ad, @NotNull AdError error);

    void a(@NotNull y spec);

    void a(@NotNull y spec, @NotNull AdUnitConfig response);

    boolean a(@NotNull String key);

    void b(@NotNull y spec);

    void c(@NotNull y spec);

    void d(@NotNull y spec);
}
