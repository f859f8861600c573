/*
 * Builds Room migrations from plain lambdas. createMigration wraps a function that takes the
 * database into a Migration for one version step, here a rebuild of the blood_pressure table with
 * a fixed column schema.
 */
package com.health.care.follower.utils

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.SqliteTableMigrator

/**
 * Room database migrations.
 */
object MigrationConstant {

    /**Migrate blood pressure table*/
    private val migration1To2 = createMigration(1, 2) { db ->
        SqliteTableMigrator.recreateTable(
            db,
            "blood_pressure",
            """(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systolicValue` INTEGER NOT NULL, `diastolicValue` INTEGER NOT NULL, `heartValue` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)"""

        )
    }


    fun getMigrations(): Array<Migration> = arrayOf()

    /**
     * Room calls migrate on the returned object once while upgrading from startVersion to
     * endVersion. Any exception thrown by onMigrate propagates out of migrate unchanged.
     */
    private fun createMigration(
        startVersion: Int,
        endVersion: Int,
        onMigrate: (SupportSQLiteDatabase) -> Unit
    ): Migration {
        return object : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                onMigrate.invoke(database)
            }
        }
    }
}
