/*
 * Builds the list of tracker cards. Each card pairs a localized title and button label with a
 * background drawable and an icon drawable.
 */
package com.health.care.follower.ui.model

import android.content.Context
import androidx.lifecycle.ViewModel
import com.health.care.follower.R
import unnamed.StringResources
import unnamed.TrackerItem

class HomeViewModel : ViewModel() {
    private val _trackerListData: MutableList<TrackerItem> = mutableListOf()
    /**
     * Returns the same mutable list object. Callers therefore see each rebuild by
     * initTrackListData and can also change the list directly.
     */
    val trackerListData get() = _trackerListData

    fun initTrackListData(context: Context) {
        // Clearing first lets repeated calls rebuild the list without duplicates. Afterwards it
        // always holds three items: heart, analysis, then blood pressure.
        _trackerListData.clear()
        // The order of these adds fixes each card's index: 0 for heart, 1 for analysis, 2 for
        // pressure.
        _trackerListData.add(
            TrackerItem(
                StringResources.getString("heart_title"),
                StringResources.getString("heart_button"), R.drawable.bg_tracker_heart,
                R.drawable.ic_jump_heart
            )
        )
        _trackerListData.add(
            TrackerItem(
                StringResources.getString("analysis_title"), StringResources.getString("analysis_button"), R.drawable.bg_tracker_analysis,
                R.drawable.ic_jump_analysis
            )
        )
        _trackerListData.add(
            TrackerItem(
                StringResources.getString("pressure_title"), StringResources.getString("record_but"), R.drawable.bg_tracker_pressure,
                R.drawable.ic_jump_pressure
            )
        )
    }
}
