/*
 * Ad-close callback that clears the stored overview mask; with no records it redraws the panel as
 * a record prompt, otherwise it hides the overview lock panel.
 */
package com.health.care.follower.ui.fragment

import unnamed.AdEvent
import unnamed.PreferenceStore
import unnamed.hide

class OverviewUnlockAction(private val fragment: HeartAnalysisFragment) : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        PreferenceStore.putBoolean("key_heart_overview_mask", false)
        if (!fragment.isNotEmpty) {
            fragment.initialOverviewView()
        } else {
            fragment.binding.clOverviewLock.hide()
        }
    }
}
