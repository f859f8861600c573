package com.applovin.impl.sdk.utils

abstract class AdStateHandler(val sdk: AdDispatcher) : AdWaterfall {
    var identifier: String = ""
    var adListener: AdWaterfallListener? = null

    override fun a(ad: D) {
        identifier = ad.E()
        val adSettings = ad.k()
        val isEnabled = adSettings.isEnabled
        val eventData = ad.r()
        handleResultWithFlag(isEnabled, eventData, ad)
        handleResult(eventData, ad)
    }

    override fun a(listener: AdWaterfallListener) {
        adListener = listener
    }

    /**
     * Receives the displayed ad's event data; called after [handleResultWithFlag].
     */
    abstract fun handleResult(eventData: y, ad: D)

    /**
     * Receives the displayed ad's settings flag together with its event data.
     */
    abstract fun handleResultWithFlag(flag: Boolean, eventData: y, ad: D)
}
