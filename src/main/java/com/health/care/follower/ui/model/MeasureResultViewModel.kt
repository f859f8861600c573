/*
 * Reads and writes heart-rate records through a repository built over the database's heart-rate
 * DAO. Queries return LiveData straight from the repository. insert runs on a background
 * dispatcher and hands the new row id back on the main thread through insertLiveData. update and
 * delete return the launched Job and publish no result.
 */
package com.health.care.follower.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.health.care.follower.App
import com.health.care.follower.db.AppDatabase
import unnamed.DebugLog
import kotlinx.coroutines.Dispatchers
import unnamed.HeartRateEntity
import unnamed.HeartRateRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MeasureResultViewModel : ViewModel() {

    private val repository: HeartRateRepository
    private var _insertLiveData = MutableLiveData<Long>()
    val insertLiveData: MutableLiveData<Long> = _insertLiveData

    init {
        val dao = AppDatabase.getInstance(App.instance).heartRateDao()
        repository = HeartRateRepository(dao)
    }

    // ------------- 查询 -------------
    val allHeartRates: LiveData<List<HeartRateEntity>>
        get() = repository.getAll()

    fun getHeartRateById(id: Long): LiveData<HeartRateEntity> = repository.getById(id)

    // ------------- 写入 -------------
    fun insert(heartRate: HeartRateEntity) = viewModelScope.launch(Dispatchers.Default) {
        val id = repository.insert(heartRate)
        // 回到主线程发布插入结果
        withContext(Dispatchers.Main) {
            // Setting value directly must happen on the main thread, which is why the switch comes
            // first. Observers get the id only after the record has been stored.
            _insertLiveData.value = id
            DebugLog.logTest("insert: " + id)
        }
    }

    // ------------- 更新 -------------
    fun update(heartRate: HeartRateEntity) = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            repository.update(heartRate)
        }
    }

    // ------------- 删除 -------------
    fun delete(heartRate: HeartRateEntity) = viewModelScope.launch {
        // Unlike update, this calls the repository on viewModelScope's main dispatcher, with no
        // switch of context.
        repository.delete(heartRate)
    }


}
