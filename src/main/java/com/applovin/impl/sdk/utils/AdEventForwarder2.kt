/*
 * Forwards this ad unit's lifecycle callbacks to whichever sink EventHub exposes at that moment,
 * tagging each event with the adIdentifier given at construction. Each callback looks up
 * activeProvider again, so events raised while no sink is set are dropped rather than queued. A
 * failed load sends nothing.
 */
package com.applovin.impl.sdk.utils

import unnamed.AdEvent
import unnamed.AdEvent2
import unnamed.AdEventSink
import unnamed.AdError2
import unnamed.AdListener
import unnamed.EventHub

class AdEventForwarder2(val adIdentifier: Int) : AdListener {

    override fun onAdLoaded(ad: AdEvent2) {
        // Reads the provider on every call rather than caching it, so a sink installed or cleared
        // later affects the next event.
        val sink: AdEventSink? = EventHub.activeProvider
        if (sink != null) {
            sink.sendEvent(AdEvent.LOADED, adIdentifier, "")
        }
    }

    override fun onAdLoadFailed(ad: AdEvent2, error: AdError2) {
    }

    override fun onAdShow(ad: AdEvent2) {
        val sink: AdEventSink? = EventHub.activeProvider
        if (sink != null) {
            sink.sendEvent(AdEvent.SHOWN, adIdentifier, "")
        }
    }

    override fun onAdShowFailed(ad: AdEvent2, error: AdError2) {
        val sink: AdEventSink? = EventHub.activeProvider
        if (sink != null) {
            // The error object is not passed on; the sink only learns SHOW_FAILED and the
            // identifier.
            sink.sendEvent(AdEvent.SHOW_FAILED, adIdentifier, "")
        }
    }

    override fun onAdClose(ad: AdEvent2) {
        val sink: AdEventSink? = EventHub.activeProvider
        if (sink != null) {
            sink.sendEvent(AdEvent.CLOSED, adIdentifier, "")
        }
    }

    override fun onAdClicked(ad: AdEvent2) {
        val sink: AdEventSink? = EventHub.activeProvider
        if (sink != null) {
            sink.sendEvent(AdEvent.CLICKED, adIdentifier, "")
        }
    }

    override fun onLoadingClose(closeFlags: Int) {
        super.onLoadingClose(closeFlags)
    }
}
