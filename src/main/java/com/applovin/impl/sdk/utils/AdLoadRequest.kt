package com.applovin.impl.sdk.utils

/**
 * Specialized request dispatcher for ad loading.
 * Only supports view event data builder operations.
 */
class AdLoadRequest(
    dataStr: String,
    type: w
) : s(dataStr, type) {

    override fun a(): y.a {
        return ViewAdSpec.a()
    }

    override fun f(): ViewAdSpec.a {
        val builder = e().b()
        return builder as ViewAdSpec.a
    }
}
