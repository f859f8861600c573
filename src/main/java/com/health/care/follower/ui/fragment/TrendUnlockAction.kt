/*
 * Ad-close callback that clears the stored trend mask; with no records it redraws the panel as a
 * record prompt, otherwise it hides the trend lock panel.
 */
package com.health.care.follower.ui.fragment

import unnamed.AdEvent
import unnamed.PreferenceStore
import unnamed.hide

class TrendUnlockAction(private val fragment: HeartAnalysisFragment) : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        PreferenceStore.putBoolean("key_heart_trend_mask", false)
        if (!fragment.isNotEmpty) {
            fragment.initialTrendView()
        } else {
            fragment.binding.clTrendLock.hide()
        }
    }
}
