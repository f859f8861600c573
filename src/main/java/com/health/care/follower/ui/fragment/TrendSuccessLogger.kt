/*
 * Ad callback that records the trend unlock success event and ignores the ad event passed in.
 */
package com.health.care.follower.ui.fragment

import unnamed.AdEvent
import unnamed.EventTracker

object TrendSuccessLogger : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        EventTracker.trackEvent("heartanalysis_trend_suc")
    }
}
