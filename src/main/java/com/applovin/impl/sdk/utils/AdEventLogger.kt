package com.applovin.impl.sdk.utils

import org.json.JSONObject
import unnamed.AdError2
import unnamed.AdEvent
import unnamed.AdListener2
import unnamed.EventHub
import unnamed.LoadedAd

class AdEventLogger(val placementId: Int) : AdListener2 {

    override fun onAdClicked(ad: LoadedAd) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.AD_CLICKED, placementId, "")
    }

    override fun onAdClose(ad: LoadedAd) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.AD_CLOSE, placementId, "")
    }

    override fun onAdLoadFailed(ad: LoadedAd, reason: AdError2) {
    }

    override fun onAdLoaded(ad: LoadedAd) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.AD_LOADED, placementId, "")
    }

    override fun onAdShow(ad: LoadedAd) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.AD_SHOW, placementId, "")
    }

    override fun onAdShowFailed(ad: LoadedAd, reason: AdError2) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.AD_SHOW_FAILED, placementId, "")
    }

    override fun onLoadingClose(code: Int) {
        val hub = EventHub.activeProvider ?: return
        val eventName = AdEvent.LOADING_CLOSE
        val id = placementId
        val payload = JSONObject()
        payload.put(AdEvent.KEY_LOADING_CLOSE, code)
        hub.sendEvent(eventName, id, payload.toString())
    }
}
