/*
 * Unit entry points: four take a spec, and one checks a String key.
 */
package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

public interface AdUnitOperations {

    void a(@NotNull y spec);

    boolean a(@NotNull String key);

    void b(@NotNull y spec);

    void c(@NotNull y spec);

    void d(@NotNull y spec);
}
