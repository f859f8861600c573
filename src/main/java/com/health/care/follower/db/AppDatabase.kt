/*
 * Room database for heart-rate and blood-pressure records, with a converter between Date and epoch
 * milliseconds. getInstance is a double-checked singleton: the volatile field is read without a
 * lock. Only under the lock is the database built, with MigrationConstant's migrations, and then
 * stored.
 */
package com.health.care.follower.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.health.care.follower.utils.MigrationConstant
import java.util.Date
import unnamed.BloodPressureEntity
import unnamed.HeartRateEntity

/**
 * Raising version needs a matching migration in MigrationConstant; otherwise Room refuses to open
 * the old database.
 */
@Database(entities = [HeartRateEntity::class, BloodPressureEntity::class], version = 2, exportSchema = false)
@TypeConverters(AppDatabase.DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun heartRateDao(): HeartRateDao

    abstract fun bloodPressureDao(): BloodPressureDao

    /**
     * Dates are stored as epoch milliseconds.
     */
    class DateConverter {
        @TypeConverter
        fun toMillis(date: Date): Long = date.time

        @TypeConverter
        fun toDate(millis: Long): Date = Date(millis)
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            // The application context is used, so the singleton keeps no activity alive.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "heart_care.db")
                .addMigrations(*MigrationConstant.getMigrations())
                .build()
                .also { instance = it }
        }
    }
}
