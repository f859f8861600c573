/*
 * Forwards ad lifecycle callbacks to EventHub's active provider as events tagged with this
 * forwarder's slot id. Most events carry an empty payload, while loading-close carries the time as
 * JSON. When no provider is active, each callback does nothing.
 */
package com.applovin.impl.sdk.utils

import org.json.JSONObject
import unnamed.AdError2
import unnamed.AdEvent
import unnamed.AdEvent2
import unnamed.AdListener2
import unnamed.EventHub

class AdEventForwarder(val slotId: Int) : AdListener2 {

    override fun onAdClicked(adEvent: AdEvent2) {
        EventHub.activeProvider?.sendEvent(AdEvent.CLICKED, slotId,"")
    }

    override fun onAdClose(adEvent: AdEvent2) {
        EventHub.activeProvider?.sendEvent(AdEvent.CLOSED, slotId,"")
    }

    /**
     * No event is sent for load failures.
     */
    override fun onAdLoadFailed(adEvent: AdEvent2, adError: AdError2) {
    }

    override fun onAdLoaded(adEvent: AdEvent2) {
        EventHub.activeProvider?.sendEvent(AdEvent.LOADED, slotId,"")
    }

    override fun onAdShow(adEvent: AdEvent2) {
        EventHub.activeProvider?.sendEvent(AdEvent.SHOWN, slotId,"")
    }

    override fun onAdShowFailed(adEvent: AdEvent2, adError: AdError2) {
        EventHub.activeProvider?.sendEvent(AdEvent.SHOW_FAILED, slotId,"")
    }

    override fun onLoadingClose(time: Int) {
        EventHub.activeProvider?.let { listener ->
            val jsontime = JSONObject().apply {
                put(AdEvent.KEY_TIME, time)
            }
            listener.sendEvent(AdEvent.LOADING_CLOSED, slotId,jsontime.toString())
        }
    }
}
