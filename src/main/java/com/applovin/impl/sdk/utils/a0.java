/*
 * Callback with two a overloads: one takes a value of type T, the other takes a non-null AdError.
 */
package com.applovin.impl.sdk.utils;

import org.jetbrains.annotations.NotNull;

import unnamed.AdError;

public interface a0<T> {

    void a(T value);

    void a(@NotNull AdError error);

}
