/*
 * Receives the round-end signal as a flag and an error.
 */
package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

import unnamed.AdError;

public interface AdWaterfallListener {

    void a(boolean value, @NotNull AdError error);

}
