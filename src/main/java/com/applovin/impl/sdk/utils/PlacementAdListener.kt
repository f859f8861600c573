/*
 * Forwards ad lifecycle callbacks to EventHub's active provider as events tagged with this
 * listener's placementId. Loaded, shown, show-failed, clicked and closed each send one event with
 * an empty third argument. Load failures send nothing. When there is no active provider, each
 * callback does nothing.
 */
package com.applovin.impl.sdk.utils

import unnamed.AdError2
import unnamed.AdEvent
import unnamed.AdEvent2
import unnamed.AdLifecycleListener
import unnamed.EventHub

class PlacementAdListener(val placementId: Int) : AdLifecycleListener {

    override fun onAdLoaded(request: AdEvent2) {
        EventHub.activeProvider?.sendEvent(AdEvent.LOADED, placementId, "")
    }

    override fun onAdShow(request: AdEvent2) {
        EventHub.activeProvider?.sendEvent(AdEvent.SHOWN, placementId, "")
    }

    override fun onAdShowFailed(request: AdEvent2, err: AdError2) {
        EventHub.activeProvider?.sendEvent(AdEvent.SHOW_FAILED, placementId, "")
    }

    override fun onAdClicked(request: AdEvent2) {
        EventHub.activeProvider?.sendEvent(AdEvent.CLICKED, placementId, "")
    }

    override fun onAdClose(request: AdEvent2) {
        EventHub.activeProvider?.sendEvent(AdEvent.CLOSED, placementId, "")
    }

    override fun onAdLoadFailed(request: AdEvent2, err: AdError2) {
    }

    override fun onLoadingClose(value: Int) {
        super.onLoadingClose(value)
    }
}
