/*
 * Converts a paid-event callback into revenue figures, hands them to the ad via ad.a, stores them
 * in the ad's bundle, then records the ad as shown and calls sendEvent.
 */
package com.applovin.impl.sdk.utils

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import unnamed.Logger

abstract class AbstractPaidEventListener(
    listener: v0,
    ad: D
) : RetryingAdTask(listener, ad), OnPaidEventListener {

    override val isVisible: Boolean
        get() = false

    override fun onPaidEvent(value: AdValue) {
        val cents =value.getValueMicros()
        // Non-positive micros give 0.0; 2500 micros give revenue 0.0025, and then costToShow is
        // 2.5.
        val revenue = if (cents <= 0) 0.0 else (cents / 1e6)
        val costToShow = revenue * 1000
        Logger.log(
            m1.a(""),
            m1.a("") + ad.F() +
                    m1.a("") + revenue +
                    m1.a("") + costToShow +
                    m1.a("") + ad.j()
        )
        ad.a(revenue, costToShow)
        val bundle = ad.j()
        bundle.putDouble(m1.a(""), revenue)
        bundle.putDouble(m1.a(""), costToShow)
        EventTracker.trackAdShown(ad)
        sendEvent()
    }
}
