/*
 * Room access to blood_pressure: getAll emits the rows ordered by id and emits again on each
 * change; insert returns the new row id.
 */
package com.health.care.follower.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import unnamed.BloodPressureEntity

@Dao
interface BloodPressureDao {
    @Query("SELECT * FROM blood_pressure ORDER BY id")
    fun getAll(): LiveData<List<BloodPressureEntity>>

    @Insert
    fun insert(entity: BloodPressureEntity): Long
}
