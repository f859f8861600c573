package com.applovin.impl.sdk.utils

abstract class AdStateHandler(val sdk: AdDispatcher) : DisplayListener {
    var identifier: String = ""
    var adListener: BooleanResultListener? = null

    override fun onAdDisplayed(ad: AdRevenueData) {
        identifier = ad.getRequestId()
        val adSettings = ad.getSettings()
        val isEnabled = adSettings.isEnabled()
        val eventData = ad.getEventData()
        handleResultWithFlag(isEnabled, eventData, ad)
        handleResult(eventData, ad)
    }

    override fun onAdEvent(listener: BooleanResultListener) {
        adListener = listener
    }

    /**
     * Receives the displayed ad's event data; called after [handleResultWithFlag].
     */
    abstract fun handleResult(eventData: EventData, ad: AdResponse)

    /**
     * Receives the displayed ad's settings flag together with its event data.
     */
    abstract fun handleResultWithFlag(flag: Boolean, eventData: EventData, ad: AdResponse)
}
