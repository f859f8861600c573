package com.applovin.impl.sdk.utils

/**
 * Specialized request dispatcher for ad loading.
 * Only supports view event data builder operations.
 */
class AdLoadRequest(
    dataStr: String,
    type: w
) : RequestDispatcher<z.a>(dataStr, type) {

    override fun newBuilder(): y.a {
        return z.a()
    }

    override fun toBuilder(): z.a {
        val builder = request.toBuilder()
        return builder as z.a
    }
}
