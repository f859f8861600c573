package com.health.care.follower.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.health.care.follower.App
import com.health.care.follower.db.AppDatabase
import unnamed.BloodPressureEntity

/**
 * Every blood-pressure record, oldest first, for the result screen.
 */
class BloodPressureResultViewModel : ViewModel() {
    val allPressures: LiveData<List<BloodPressureEntity>> = AppDatabase.getInstance(App.instance).bloodPressureDao().getAll()
}
