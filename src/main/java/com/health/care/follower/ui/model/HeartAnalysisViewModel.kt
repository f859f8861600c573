/*
 * Gives read-only access to stored heart-rate records. It builds a repository over the database's
 * heart-rate DAO at construction and exposes its LiveData queries for all records or for one
 * record by id.
 */
package com.health.care.follower.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.health.care.follower.App
import com.health.care.follower.db.AppDatabase
import unnamed.HeartRateEntity
import unnamed.HeartRateRepository

class HeartAnalysisViewModel : ViewModel() {
    private val repository: HeartRateRepository

    init {
        val dao = AppDatabase.getInstance(App.instance).heartRateDao()
        repository = HeartRateRepository(dao)
    }

    // ------------- 查询 -------------
    val allHeartRates: LiveData<List<HeartRateEntity>>
        get() = repository.getAll()

    fun getHeartRateById(id: Long): LiveData<HeartRateEntity> = repository.getById(id)
}
