/*
 * Offers only the most recent heart-rate record, read through a repository built over the
 * database's heart-rate DAO.
 */
package com.health.care.follower.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.health.care.follower.App
import com.health.care.follower.db.AppDatabase
import unnamed.HeartRateEntity
import unnamed.HeartRateRepository

class MeasureViewModel : ViewModel() {
    private val repository: HeartRateRepository

    init {
        val dao = AppDatabase.getInstance(App.instance).heartRateDao()
        repository = HeartRateRepository(dao)
    }

    // ------------- 查询 -------------
    fun getLastRecord(): LiveData<HeartRateEntity>? {
        // The return type allows null, so callers must check it before observing.
        return repository.getLast()
    }
}
