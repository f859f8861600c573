package com.applovin.impl.sdk.utils

import kotlin.jvm.internal.Intrinsics

fun validateArgs(
    listenerKey: String,
    listener: LoadingListener?,
    requestKey: String,
    request: AdRevenueData?,
) {
    Intrinsics.checkNotNullParameter(listener, TextHelper.resolve(listenerKey))
    Intrinsics.checkNotNullParameter(request, TextHelper.resolve(requestKey))
}
