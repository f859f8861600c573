/*
 * Room access to heart_rate; each LiveData query emits again whenever the table changes.
 */
package com.health.care.follower.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import unnamed.HeartRateEntity

@Dao
interface HeartRateDao {
    @Query("SELECT * FROM heart_rate ORDER BY id")
    fun getAll(): LiveData<List<HeartRateEntity>>

    @Query("SELECT * FROM heart_rate WHERE id = :id")
    fun getById(id: Long): LiveData<HeartRateEntity>

    /**
     * The highest id is taken as the latest record; on an empty table the LiveData holds null.
     */
    @Query("SELECT * FROM heart_rate ORDER BY id DESC LIMIT 1")
    fun getLast(): LiveData<HeartRateEntity>

    /**
     * Returns the new row's id.
     */
    @Insert
    fun insert(entity: HeartRateEntity): Long

    @Update
    fun update(entity: HeartRateEntity)

    @Delete
    fun delete(entity: HeartRateEntity)
}
