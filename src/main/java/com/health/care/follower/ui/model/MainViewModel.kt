/*
 * Builds the two navigation entries, heading and settings, and marks the one matching the given
 * position as selected.
 */
package com.health.care.follower.ui.model

import androidx.lifecycle.ViewModel
import com.health.care.follower.R
import unnamed.NavigateItem
import unnamed.StringResources

class MainViewModel : ViewModel() {
    private var _navigateListLiveData: MutableList<NavigateItem> = mutableListOf()
    /**
     * Exposes the same list object as read-only, so it reflects every rebuild without being
     * reassigned.
     */
    val navigateListLiveData: List<NavigateItem> = _navigateListLiveData

    fun initNavigateData(position: Int) {
        _navigateListLiveData.clear()
        // Position 0 selects this tab and 1 selects the next. Any other value, such as 2, leaves
        // both unselected.
        _navigateListLiveData.add(
            NavigateItem(
                StringResources.getString("tab1"), R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected,
                position == 0
            )
        )
        _navigateListLiveData.add(
            NavigateItem(
                StringResources.getString("tab4"), R.drawable.ic_tab_setting, R.drawable.ic_tab_setting_selected,
                position == 1
            )
        )
    }
}
