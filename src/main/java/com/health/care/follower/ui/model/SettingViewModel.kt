/*
 * A ViewModel with no state or behaviour of its own.
 */
package com.health.care.follower.ui.model

import androidx.lifecycle.ViewModel

class SettingViewModel: ViewModel() {
}
