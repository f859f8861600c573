/*
 * Takes an ad, a round-end listener, and each keyed request's outcome flag.
 */
package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

public interface AdWaterfall {

    void a(@NotNull D ad);

    void a(@NotNull com.applovin.impl.sdk.utils.AdWaterfallListener listener);

    void a(@NotNull String key, boolean flag);
}
