package com.applovin.impl.sdk.utils

import org.json.JSONObject
import unnamed.AdError2
import unnamed.AdEvent
import unnamed.EventHub
import unnamed.LoadedAd
import unnamed.RewardedAdListener

class AdEventTracker(val placementId: Int) : RewardedAdListener {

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

    override fun onAdRewardVerify(ad: LoadedAd) {
        val payload = JSONObject()
        payload.put(TextHelper.resolve(""), ad.rewardInfo())
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.AD_REWARD_VERIFY, placementId, payload.toString())
    }

    override fun onAdShow(ad: LoadedAd) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.AD_SHOW, placementId, "")
    }

    override fun onAdShowFailed(ad: LoadedAd, reason: AdError2) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.AD_SHOW_FAILED, placementId, reason.msg)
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
