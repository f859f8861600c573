/*
 * Ad callback that records the overview unlock success event and ignores the ad event passed in.
 */
package com.health.care.follower.ui.fragment

import unnamed.AdEvent
import unnamed.EventTracker

object OverviewSuccessLogger : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        EventTracker.trackEvent("heartanalysis_overview_suc")
    }
}
