/*
 * Forwards rewarded-ad callbacks for one placementId to EventHub.activeProvider, and skips them
 * silently when no provider is set. It differs from AdEventLogger in two ways: show failures pass
 * reason.msg as the payload, and reward verification sends a JSON object holding ad.rewardInfo().
 */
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
        hub?.sendEvent(AdEvent.CLICKED, placementId, "")
    }

    override fun onAdClose(ad: LoadedAd) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.CLOSED, placementId, "")
    }

    /**
     * No event is sent for load failures.
     */
    override fun onAdLoadFailed(ad: LoadedAd, reason: AdError2) {
    }

    override fun onAdLoaded(ad: LoadedAd) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.LOADED, placementId, "")
    }

    /**
     * The JSON is built before the provider is checked. It holds ad.rewardInfo() under the key
     * returned by m1.a.
     */
    override fun onAdRewardVerify(ad: LoadedAd) {
        val payload = JSONObject()
        payload.put(m1.a(""), ad.rewardInfo())
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.REWARD_VERIFIED, placementId, payload.toString())
    }

    override fun onAdShow(ad: LoadedAd) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.SHOWN, placementId, "")
    }

    override fun onAdShowFailed(ad: LoadedAd, reason: AdError2) {
        val hub = EventHub.activeProvider
        hub?.sendEvent(AdEvent.SHOW_FAILED, placementId, reason.msg)
    }

    /**
     * The body is a one-field JSON object with AdEvent.KEY_TIME set to code.
     */
    override fun onLoadingClose(code: Int) {
        val hub = EventHub.activeProvider ?: return
        val eventName = AdEvent.LOADING_CLOSED
        val id = placementId
        val payload = JSONObject()
        payload.put(AdEvent.KEY_TIME, code)
        hub.sendEvent(eventName, id, payload.toString())
    }
}
