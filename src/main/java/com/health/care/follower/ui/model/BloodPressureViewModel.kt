/*
 * Saves a blood-pressure record on a background coroutine. The row id the DAO returns is published
 * through insertLiveData for observers.
 */
package com.health.care.follower.ui.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.health.care.follower.App
import com.health.care.follower.db.AppDatabase
import unnamed.BloodPressureEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BloodPressureViewModel : ViewModel() {
    private var _insertLiveData = MutableLiveData<Long>()
    val insertLiveData: MutableLiveData<Long> = _insertLiveData

    fun insert(bloodPressureEntity: BloodPressureEntity) = viewModelScope.launch(Dispatchers.Default){
        // postValue is needed because this runs on Dispatchers.Default, off the main thread.
        _insertLiveData.postValue(AppDatabase.getInstance(App.instance).bloodPressureDao().insert(bloodPressureEntity))
    }
}
