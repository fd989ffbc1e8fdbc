package com.welretra.network.download.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks kept in SQLite (one database a download name); a status change is told to the
 * manager's observers.
 */
public class DownloadProvider extends SQLiteOpenHelper {
    private static final String TABLE = "download_task";
    private final DownloadManager2 manager;

    public DownloadProvider(Context context, String name, DownloadManager2 manager) {
        super(context, name + ".db", null, 1);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, name TEXT, save_path TEXT,"
                + " status INTEGER, total_size INTEGER, finished_size INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized DownloadTask findDownloadTaskById(String id) {
        List<DownloadTask> tasks = query("id = ?", new String[]{id});
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    public synchronized void saveDownloadTask(DownloadTask task) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, values(task), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void updateDownloadTask(DownloadTask task) {
        getWritableDatabase().update(TABLE, values(task), "id = ?", new String[]{task.getId()});
    }

    public synchronized void updateDownloadTaskStatus(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("status", task.getStatus());
        values.put("finished_size", task.getDownloadFinishedSize());
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{task.getId()});
        if (manager != null) {
            manager.notifyDownloadTaskStatusChanged(task);
        }
    }

    public synchronized void deleteDownloadTask(DownloadTask task) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{task.getId()});
    }

    public synchronized List<DownloadTask> getAllDownloadTask() {
        return query(null, null);
    }

    public synchronized List<DownloadTask> getAllFinishedDownloadTask() {
        return query("status = ?", new String[]{"16"});
    }

    public synchronized List<DownloadTask> getAllUnfinishedDownloadTask() {
        return query("status != ?", new String[]{"16"});
    }

    private static ContentValues values(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("id", task.getId());
        values.put("url", task.getUrl());
        values.put("name", task.getName());
        values.put("save_path", task.getDownloadSavePath());
        values.put("status", task.getStatus());
        values.put("total_size", task.getDownloadTotalSize());
        values.put("finished_size", task.getDownloadFinishedSize());
        return values;
    }

    private List<DownloadTask> query(String where, String[] args) {
        List<DownloadTask> tasks = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, where, args, null, null, null)) {
            while (c.moveToNext()) {
                DownloadTask task = new DownloadTask(c.getString(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("url")), c.getString(c.getColumnIndexOrThrow("name")));
                task.setDownloadSavePath(c.getString(c.getColumnIndexOrThrow("save_path")));
                task.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                task.setDownloadTotalSize(c.getLong(c.getColumnIndexOrThrow("total_size")));
                task.setDownloadFinishedSize(c.getLong(c.getColumnIndexOrThrow("finished_size")));
                tasks.add(task);
            }
        }
        return tasks;
    }
}
