/*
 * Wraps SQLite reads, deletes and inserts for a table named by the caller, using the caller's
 * SQLiteOpenHelper. Filters come from parallel key and value arrays: the keys become quoted
 * "column = ?" terms joined with AND, and the values are bound to the placeholders in order. Query
 * results are copied into a list of maps from column name to string, and the cursor is then
 * closed.
 */
package com.bradetro.sdk.core.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Small SQLite helpers: rows as maps, where-clauses of "column = ?" with bound values. */
public final class DBUtils {

    private DBUtils() {
    }

    public static ContentValues buildContentValues(String[] keys, String[] values) {
        ContentValues cv = new ContentValues();
        // Pairs entries only up to the shorter array, so 3 keys with 2 values store 2 columns and
        // the extra key is dropped.
        for (int i = 0; i < Math.min(keys.length, values.length); i++) {
            cv.put(keys[i], values[i]);
        }
        return cv;
    }

    private static String where(String[] keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) sb.append(" AND ");
            // Each key is quoted as an identifier, so keys {"a","b"} give "a" = ? AND "b" = ?. An
            // empty key array gives an empty clause.
            sb.append('"').append(key).append("\" = ?");
        }
        return sb.toString();
    }

    private static List<Map<String, String>> rows(Cursor cursor) {
        List<Map<String, String>> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString returns every column as text, so numbers come back as strings and
                    // SQL NULL comes back as null.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    public static List<Map<String, String>> queryTable(Context context, SQLiteOpenHelper helper, String table) {
        return rows(helper.getReadableDatabase().query(table, null, null, null, null, null, null));
    }

    public static List<Map<String, String>> queryTableWithWhere(Context context, SQLiteOpenHelper helper, String table,
                                                                String[] keys, String[] values) {
        return rows(helper.getReadableDatabase().query(table, null, where(keys), values, null, null, null));
    }

    public static void del(Context context, SQLiteOpenHelper helper, String table, String[] keys, String[] values) {
        helper.getWritableDatabase().delete(table, where(keys), values);
    }

    public static long doInsert(Context context, SQLiteOpenHelper helper, String table, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return db.insert(table, null, values);
    }
}
