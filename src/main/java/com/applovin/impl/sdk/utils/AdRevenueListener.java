/*
 * Receives each event together with the Bundle that AdRevenueReporter built from it.
 */
package com.applovin.impl.sdk.utils;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface AdRevenueListener {

    void a(@NotNull AdRevenueEvent config, @NotNull Bundle bundle);
}
