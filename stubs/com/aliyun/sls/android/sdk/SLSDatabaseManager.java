// Stand-in for the Aliyun Log Service Android SDK (old LOGClient API): the local store of unsent log groups (SQLite).
package com.aliyun.sls.android.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SLSDatabaseManager {
    private static SLSDatabaseManager instance;
    public static Context context;
    private SQLiteOpenHelper helper;

    public static synchronized SLSDatabaseManager getInstance() {
        if (instance == null) {
            instance = new SLSDatabaseManager();
        }
        return instance;
    }

    public void setupDB(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, "sls_log.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, endpoint TEXT, project TEXT, store TEXT, json TEXT, timestamp INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public void insertRecordIntoDB(LogEntity entity) {
        ContentValues values = new ContentValues();
        values.put("endpoint", entity.getEndPoint());
        values.put("project", entity.getProject());
        values.put("store", entity.getStore());
        values.put("json", entity.getJsonString());
        values.put("timestamp", entity.getTimestamp());
        db().insert("records", null, values);
    }

    public List<LogEntity> queryRecordFromDB() {
        List<LogEntity> records = new ArrayList<>();
        try (Cursor c = db().query("records", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                LogEntity e = new LogEntity();
                e.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                e.setEndPoint(c.getString(c.getColumnIndexOrThrow("endpoint")));
                e.setProject(c.getString(c.getColumnIndexOrThrow("project")));
                e.setStore(c.getString(c.getColumnIndexOrThrow("store")));
                e.setJsonString(c.getString(c.getColumnIndexOrThrow("json")));
                e.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
                records.add(e);
            }
        }
        return records;
    }

    public void deleteRecordFromDB(LogEntity entity) {
        db().delete("records", "id = ?", new String[]{String.valueOf(entity.getId())});
    }
}
