/*
 * Throws through Kotlin's parameter null check when listener or request is null, naming the
 * offending parameter with m1.a of its key.
 */
package com.applovin.impl.sdk.utils

import kotlin.jvm.internal.Intrinsics

fun validateArgs(
    listenerKey: String,
    listener: v0?,
    requestKey: String,
    request: D?,
) {
    // listener is checked first, so when both are null the error names listenerKey.
    Intrinsics.checkNotNullParameter(listener, m1.a(listenerKey))
    Intrinsics.checkNotNullParameter(request, m1.a(requestKey))
}
