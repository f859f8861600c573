/*
 * Inserts one heart-rate entity through a repository on the IO dispatcher, then publishes the row
 * id it returns through LiveData on the main thread.
 */
package com.health.care.follower.ui.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.health.care.follower.App
import com.health.care.follower.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import unnamed.DebugLog
import unnamed.HeartRateEntity
import unnamed.HeartRateRepository

class SaveHeartRecordViewModel: ViewModel() {

    private val repository: HeartRateRepository =
        HeartRateRepository(AppDatabase.getInstance(App.instance).heartRateDao())

    private val _insertLiveData: MutableLiveData<Long> = MutableLiveData()

    /**
     * Exposes the same mutable object as _insertLiveData, so outside code can also set values on
     * it.
     */
    val insertLiveData: MutableLiveData<Long> = _insertLiveData

    /**
     * Returns the Deferred from async so a caller can await the insert; observers get the id only
     * after the repository call returns.
     */
    fun insert(heartRate: HeartRateEntity) = viewModelScope.async(Dispatchers.IO) {
        val id = repository.insert(heartRate)
        // LiveData values must be set on the main thread
        withContext(Dispatchers.Main) {
            _insertLiveData.value = id
            DebugLog.logDebug("insert: $id")
        }
    }
}
