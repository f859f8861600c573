/*
 * Declares what an implementer provides: creating a controller from a y, finding the adapter for a
 * D or null, building a waterfall, and exposing its controllers in a concurrent map keyed by
 * String.
 */
package com.applovin.impl.sdk.utils;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface m {

    @NotNull
    com.applovin.impl.sdk.utils.AdUnitController a(@NotNull y spec);

    @Nullable
    com.applovin.impl.sdk.utils.MediationAdapter a(@NotNull D ad);

    @NotNull
    com.applovin.impl.sdk.utils.AdWaterfall a(boolean flag, @Nullable com.applovin.impl.sdk.utils.AdWaterfall listener, @NotNull AdDispatcher adDispatcher);

    @NotNull
    ConcurrentHashMap<String, com.applovin.impl.sdk.utils.AdUnitController> a();
}
