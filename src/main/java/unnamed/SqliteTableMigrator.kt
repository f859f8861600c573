package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteTableMigrator {
    /**
     * Drops the table and creates it again with the given column definitions, e.g.
     * "(`id` INTEGER PRIMARY KEY NOT NULL, ...)".
     */
    fun recreateTable(db: SupportSQLiteDatabase, table: String, columns: String) {
        db.execSQL("DROP TABLE IF EXISTS `$table`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `$table` $columns")
    }
}
