package com.applovin.impl.sdk.utils

/**
 * Specialized request dispatcher for ad loading.
 * Only supports view event data builder operations.
 */
class AdLoadRequest(
    dataStr: String,
    type: AdType
) : RequestDispatcher<ViewEventDataBuilder>(dataStr, type) {

    override fun newBuilder(): EventDataBuilder {
        return ViewEventDataBuilder()
    }

    override fun toBuilder(): ViewEventDataBuilder {
        val builder = request.toBuilder()
        return builder as ViewEventDataBuilder
    }
}
