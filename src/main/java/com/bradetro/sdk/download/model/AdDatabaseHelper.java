/*
 * Singleton SQLite helper that stores RecordEntry rows in a single table. Each query fetches rows
 * from DBUtils as column-name maps and copies seven columns into RecordEntry fields, key among
 * them. getInstance builds the helper lazily from APCore's context. Deletion matches on an entry's
 * key, while insertion writes six fields without the key.
 */
package com.bradetro.sdk.download.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.DBUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * sqlite数据库工具类
 */
public final class AdDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance and shared afterwards.
     */
    private static AdDatabaseHelper instance = null;
    private static final String DATABASE_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String SECONDARY_TABLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * onUpgrade is empty, so raising this number would leave an existing table exactly as it is.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CREATE_TABLE_SQL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取单例对象
     */
    public static synchronized AdDatabaseHelper getInstance() {
        // The method is synchronized, so concurrent first calls create only one helper.
        if (null == instance) {
            // Returns null without caching anything, so a later call made after APCore has a
            // context still succeeds and callers must handle null meanwhile.
            if (APCore.getContext() ==null){
                return null;
            }
            instance = new AdDatabaseHelper(APCore.getContext());
        }

        return instance;
    }

    /**
     * 构造数据库对象
     * @param context
     */
    private AdDatabaseHelper(Context context) {
        // The null factory makes SQLiteOpenHelper use the default cursor factory.
        super(context,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), null, DATABASE_VERSION);
    }

    /**
     * 查询所有的数据库数据
     */
    public final List<RecordEntry> queryAll() {
        List<Map<String, String>> data = DBUtils.queryTable(APCore.getContext(), this, TABLE_NAME);
        List<RecordEntry> ret = new ArrayList<>();
        for (Map<String, String> it : data) {
            RecordEntry entry = new RecordEntry();
            // Map.get yields null for a column that is absent, so such fields stay null, and extra
            // and tags are never filled here.
            entry.key = it.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.name = it.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.type = it.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.value = it.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.status = it.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            entry.label = it.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            entry.url = it.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ret.add(entry);
        }

        return ret;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is first created, so the table
        // is built once.
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 删除记录
     * @param entry
     */
    public final void deleteRecord(RecordEntry entry) {
        // Matches by entry.key, which is filled only for entries read back through queryAll or
        // queryByWhere.
        DBUtils.del(APCore.getContext(), this, TABLE_NAME,
        new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})},
        new String[]{entry.key});
    }

    /**
     * 按条件查询记录
     * @param where
     */
    public final List<RecordEntry> queryByWhere(String where) {
        // where is passed as the value for one column in DBUtils' column and value arrays, not as
        // a raw SQL clause.
        List<Map<String, String>> data = DBUtils.queryTableWithWhere(APCore.getContext(), this, TABLE_NAME,
        new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, new String[]{where});
        List<RecordEntry> ret = new ArrayList<>();
        for (Map<String, String> it : data) {
            RecordEntry entry = new RecordEntry();
            entry.key = it.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.name = it.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.type = it.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.value = it.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            entry.status = it.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.label = it.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            entry.url = it.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ret.add(entry);
        }

        return ret;
    }

    /**
     * 插入一条记录
     * @param record
     */
    private void insertRecord(RecordEntry record) {
        // Only name, type, value, status, label and url are written, so key, extra and tags are
        // not persisted.
        DBUtils.doInsert(APCore.getContext(), this, TABLE_NAME, DBUtils.buildContentValues(new String[]{},
        new String[]{record.name, record.type, record.value, record.status, record.label, record.url}));
    }
}
