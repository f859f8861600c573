package com.health.care.follower.ui.model

import androidx.lifecycle.ViewModel

/**
 * Declares no state or behaviour beyond ViewModel itself.
 */
class BloodPressureResultViewModel : ViewModel()
