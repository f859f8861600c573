package com.health.care.follower.db

import androidx.room.Dao
import androidx.room.Insert
import unnamed.BloodPressureEntity

@Dao
interface BloodPressureDao {
    @Insert
    fun insert(entity: BloodPressureEntity): Long
}
