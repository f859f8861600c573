/*
 * Wraps one SQLite file at a caller-given path, where each table holds rows of a name, a value and
 * a count. open() only builds the helper, and database stays null until openDatabase() assigns a
 * handle. Every reading or writing method first checks that this handle exists and is open, and
 * does nothing if it does not. createTable() supplies the schema, since onCreate and onUpgrade are
 * empty. Rows flow out through readRecords(), which turns a cursor into AnalyticsRecord objects in
 * reverse cursor order.
 */
package com.bradetro.sdk.core.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.DBUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.StringUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 埋点数据库操作类，每个表保存一组记录（name、value、count）。
 */
public final class AnalyticsDatabase extends SQLiteOpenHelper {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Column names are shared with readRecords, which looks up all three by name, so they must
     * match the names used in createTable.
     */
    static final String nameColumn = StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String valueColumn = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countColumn = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 数据库的版本号
     */
    private static final int DB_VERSION = 1;

    /**
     * File path used by openDatabase; the same value is also the helper's database name.
     */
    String path;

    /**
     * Handle used by every query; null until openDatabase succeeds, and still assigned (but not
     * open) after close().
     */
    SQLiteDatabase database;

    /**
     * Binds to the application context from APCore, then keeps the path so openDatabase can open
     * the file directly.
     */
    private AnalyticsDatabase(String path) {
        this(APCore.getContext(), path);
        this.path = path;
    }

    /**
     * The table name is concatenated into the CREATE statement text, not bound as an argument, so
     * it must be a valid SQL identifier.
     */
    public final void createTable(String table) {
        if (database != null && database.isOpen() && !TextUtils.isEmpty(table)) {
            // 创建表
            String sql = StringDecoder.decode(new byte[]{}, new byte[]{}) + table
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + countColumn
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nameColumn
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueColumn
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + table
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sql;
            LogUtils.i(TAG, log);
            database.execSQL(sql);
        }
    }

    /**
     * Returns null for a null or empty path, so callers must check. Building the helper does not
     * open any database.
     */
    public static AnalyticsDatabase open(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new AnalyticsDatabase(path);
    }

    /**
     * 关闭数据库
     */
    @Override
    public final void close() {
        // Only the handle in database is closed, and the field keeps the closed object, so later
        // calls see isOpen() false and skip their work.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }


    /**
     * Uses no cursor factory and fixed version 1.
     */
    private AnalyticsDatabase(@Nullable Context context, @Nullable String name) {
        super(context, name, null, DB_VERSION);
    }

    /**
     * Opens or creates the file at path directly. Any failure is caught and logged, leaving
     * database unchanged, possibly null.
     */
    private void openDatabase() {
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(path)) {
            try {
                database = SQLiteDatabase.openOrCreateDatabase(path, null);
                // If the direct handle is not open, falls back to the helper's own writable
                // database, which SQLiteOpenHelper resolves from the same name.
                if (!database.isOpen()) {
                    database = this.getWritableDatabase();
                }
            } catch (Throwable throwable) {
                LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
            }
        } else {
            LogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has no null check, so database must already be set. A read error is logged, and the names
     * gathered so far are returned. The cursor is always closed.
     */
    private List<String> listTables() {
        List<String> result = new ArrayList<>();
        String sql = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cursor cursor = database.rawQuery(sql, null);
        // 收集所有表名
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(0));
                }
            } catch (Throwable throwable) {
                LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns false when no tables are listed; otherwise it is an exact, case-sensitive match on
     * the table name.
     */
    private boolean containsTable(String table) {
        List<String> list = listTables();
        if (list.size() == 0) {
            return false;
        } else {
            return list.contains(table);
        }
    }


    /**
     * 往数据库中插入记录
     *
     * @param tableName 表名
     * @param name      记录名
     * @param value     记录值
     */
    private void insertRecord(String tableName, String name, String value) {
        // Only name and value are written; the count column is left to the table's default. Rows
        // with an empty name or value are skipped. The insert result is not checked, so the log
        // line appears even if insert returns -1.
        if (database != null && database.isOpen()) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                ContentValues values = DBUtils.buildContentValues(
                        new String[]{nameColumn, valueColumn},
                        new String[]{name, value});
                database.insert(tableName, null, values);
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + tableName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
                LogUtils.i(TAG, log);
            }
        }
    }

    /**
     * 从数据库中查询记录
     *
     * @param tableName 表名
     * @param limit     查询条数
     * @param count     查询条件的参数值
     * @return 记录结果
     */
    private LinkedList<AnalyticsRecord> queryRecords(String tableName, int count, int limit) {
        // The parameters are (count, limit), in that order. Count is bound as a string selection
        // argument and limit becomes the LIMIT text. A negative count or limit returns an empty
        // list. Because readRecords reverses order, rows are returned last-first relative to the
        // query's ordering.
        LinkedList<AnalyticsRecord> resultList = new LinkedList<>();
        if (database != null && database.isOpen() && limit >= 0 && count >= 0) {
            // 查询表数据
            Cursor cursor = database.query(tableName, null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new String[]{String.valueOf(count)}, null, null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(limit));
            resultList.addAll(readRecords(cursor));
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + tableName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultList.size()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultList;
            LogUtils.i(TAG, log);
        }
        return resultList;
    }

    /**
     * 从数据库中删除记录
     *
     * @param tableName 表名
     * @param name      记录名
     * @param key       仅用于日志输出
     */
    public final void deleteByKey(String tableName, String name, String key) {
        // Deletes every row whose name matches, using a bound argument; key only goes into the
        // log.
        if (database != null && database.isOpen() && !TextUtils.isEmpty(name)) {
            // 删除表记录
            int row = database.delete(tableName, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{name});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + tableName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + row;
            LogUtils.i(TAG, log);
        }
    }

    /**
     * Does nothing for a null or empty array.
     */
    public final void deleteByKeys(String tableName, String[] names, String key) {
        if (database != null && database.isOpen() && names != null && names.length != 0) {
            // The joined names are placed straight into the where text with no bound arguments, so
            // StringUtils.join's output becomes part of the SQL.
            String nameWhere = StringUtils.join(names);
            String where = StringDecoder.decode(new byte[]{}, new byte[]{}) + nameWhere
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 删除表记录
            int row = database.delete(tableName,
                    where,
                    null);
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + tableName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + names.length
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + row
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(names);
            LogUtils.i(TAG, log);
        }
    }

    /**
     * Static so any cursor with these columns can be read. The cursor is always closed here, so
     * callers must not reuse it.
     */
    public static LinkedList<AnalyticsRecord> readRecords(Cursor cursor) {
        LinkedList<AnalyticsRecord> linkedList = new LinkedList<>();
        if (cursor != null) {
            try {
                int nameColumnIndex = cursor.getColumnIndex(nameColumn);
                int valueColumnIndex = cursor.getColumnIndex(valueColumn);
                // getColumnIndex returns -1 for an absent column. A later get call would then
                // throw, and the catch would return the records read so far.
                int countColumnIndex = cursor.getColumnIndex(countColumn);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(nameColumnIndex);
                    String value = cursor.getString(valueColumnIndex);
                    int count = cursor.getInt(countColumnIndex);
                    AnalyticsRecord record = new AnalyticsRecord();
                    record.name = name;
                    record.value = value;
                    record.count = count;
                    // addFirst reverses the order: cursor rows A, B, C give the list C, B, A.
                    linkedList.addFirst(record);
                }
            } catch (Throwable throwable) {
                LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
            } finally {
                cursor.close();
            }
        }
        return linkedList;
    }


    /**
     * Counts the listed tables after excluding up to two names; List.remove on an absent name is a
     * no-op, so the first removal needs no contains check.
     */
    private int countTables() {
        List<String> tables = this.listTables();
        tables.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tables.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            tables.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tables.size();
    }

    /**
     * Returns an open cursor that the caller must close. There is no guard, so database must be
     * set and open.
     */
    private Cursor queryByKey(String tableName, String name) {
        String where = StringDecoder.decode(new byte[]{}, new byte[]{});
        return this.database.query(tableName, null,
                where,
                new String[]{name},
                null, null, null);
    }

    /**
     * Left empty: tables exist only through createTable.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty because DB_VERSION never changes from 1.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
