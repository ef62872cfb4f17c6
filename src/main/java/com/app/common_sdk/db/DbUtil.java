/*
 * Stores watch history, collections and download tasks in one SQLite database, one table each.
 * Every row holds an integer id, the record serialized to JSON and the time of its last write.
 * Writes go through put, which replaces any row with the same id, and reads go through get, which
 * parses each row's JSON back into the requested bean class. The open helper is created lazily and
 * is rebuilt when the global application instance changes.
 */
package com.app.common_sdk.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.common_sdk.db.bean.CollectionDbBean;
import com.app.common_sdk.db.bean.DownloadDbBean;
import com.app.common_sdk.db.bean.WatchHistoryDbBean;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** 观看历史、收藏、下载任务的数据库，每行存一条记录的JSON */
public class DbUtil {
    /**
     * Gson maps JSON keys to bean field names, so renaming a bean field leaves that value unread
     * in rows written earlier.
     */
    private static final Gson GSON = new Gson();
    /**
     * The application the helper was built for, compared by identity in db().
     */
    private static Application app;
    private static SQLiteOpenHelper helper;

    private static synchronized SQLiteDatabase db() {
        // 应用换了（如测试重建应用）就重新打开
        if (helper == null || app != Utils.getApp()) {
            app = Utils.getApp();
            // onCreate runs only when video.db does not exist yet, and it creates the three tables
            // with identical columns.
            helper = new SQLiteOpenHelper(app, "video.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String table : new String[]{"history", "collection", "download"}) {
                        db.execSQL("CREATE TABLE " + table + "(id INTEGER PRIMARY KEY, json TEXT, updated INTEGER)");
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // db() is synchronized so concurrent callers cannot build two helpers. The shown callers
        // never close the returned database.
        return helper.getWritableDatabase();
    }

    /**
     * CONFLICT_REPLACE deletes any row with the same id before inserting, so each id holds at most
     * one record and its updated time moves to now.
     */
    private static void put(String table, long id, Object bean) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("json", GSON.toJson(bean));
        values.put("updated", System.currentTimeMillis());
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * order and where go into the SQL as written, while args bind the ? placeholders. A null where
     * selects every row, and when nothing matches the result is an empty list.
     */
    private static <T> List<T> get(String table, Class<T> type, String order, String where, String... args) {
        List<T> list = new ArrayList<>();
        // try-with-resources closes the cursor even if Gson throws on bad JSON.
        try (Cursor c = db().query(table, new String[]{"json"}, where, args, null, null, order)) {
            while (c.moveToNext()) {
                list.add(GSON.fromJson(c.getString(0), type));
            }
        }
        return list;
    }

    /**
     * Reads the stored position before overwriting. The same episode text keeps the old time,
     * while a different episode or a missing row gives 0. For example, with a row at episode "3"
     * and time 90000, saving "3" keeps 90000 and saving "4" stores 0.
     */
    public static void saveWatchHistoryData(int id, String title, String icon, String videoNumber) {
        // 同一集保留播放位置，换了集从头算
        put("history", id, new WatchHistoryDbBean(id, title, icon, videoNumber, getPlayTime(id, videoNumber)));
    }

    public static void updateWatchHistoryTime(int id, String time) {
        // id is the primary key, so the list has at most one entry and the loop acts as
        // if-present: with no row, nothing is written.
        for (WatchHistoryDbBean old : getWatchHistoryData(id)) {
            // Keeps name, picture and episode and replaces only the position. Long.parseLong
            // throws NumberFormatException when time is not numeric.
            put("history", id, new WatchHistoryDbBean(id, old.getVideoName(), old.getVideoPic(), old.getVideoNumber(), Long.parseLong(time)));
        }
    }

    public static void updateWatchHistoryNumber(int id, String videoNumber) {
        for (WatchHistoryDbBean old : getWatchHistoryData(id)) {
            // Goes through saveWatchHistoryData, so moving to a different episode resets the
            // position to 0.
            saveWatchHistoryData(id, old.getVideoName(), old.getVideoPic(), videoNumber);
        }
    }

    /** 记的正是这一集才返回播放位置，否则0 */
    public static long getVideoPlayTime(int id, int episode) {
        // The episode is compared as its decimal string, so it matches only rows saved with
        // exactly that text; a stored "03" never matches 3.
        return getPlayTime(id, String.valueOf(episode));
    }

    private static long getPlayTime(int id, String videoNumber) {
        for (WatchHistoryDbBean old : getWatchHistoryData(id)) {
            // Objects.equals also counts two null episode values as a match.
            if (Objects.equals(old.getVideoNumber(), videoNumber)) {
                return old.getTime();
            }
        }
        return 0;
    }

    public static List<WatchHistoryDbBean> getWatchHistoryData(int id) {
        return get("history", WatchHistoryDbBean.class, null, "id=?", String.valueOf(id));
    }

    public static List<WatchHistoryDbBean> getAllWatchHistoryData() {
        // Newest first, because put stamps updated on every save, so playing a video again moves
        // it to the top.
        return get("history", WatchHistoryDbBean.class, "updated DESC", null);
    }

    public static void clearWatchHistoryData(int id) {
        db().delete("history", "id=?", new String[]{String.valueOf(id)});
    }

    public static void saveCollectionData(int id, String title, String image, String videoNumber, int position) {
        // Both the collection time and updated become now, so collecting an item again moves it to
        // the top of getAllCollectionData.
        put("collection", id, new CollectionDbBean(id, title, image, videoNumber, System.currentTimeMillis(), position));
    }

    public static void clearCollectionData(int id) {
        db().delete("collection", "id=?", new String[]{String.valueOf(id)});
    }

    public static List<CollectionDbBean> getCollectionData(int id) {
        return get("collection", CollectionDbBean.class, null, "id=?", String.valueOf(id));
    }

    public static List<CollectionDbBean> getAllCollectionData() {
        return get("collection", CollectionDbBean.class, "updated DESC", null);
    }

    public static List<DownloadDbBean> getAllDownloadData() {
        // Sorted by id, highest first. Ids assigned by saveDownloadData grow by one each time, so
        // newer tasks come first.
        return get("download", DownloadDbBean.class, "id DESC", null);
    }

    /** 同一downloadId覆盖原行；为0时先分配一个新的 */
    public static synchronized void saveDownloadData(DownloadDbBean bean) {
        if (bean.getDownloadId() == 0) {
            // The next id is one past the largest stored, or 1 for an empty table; for example,
            // ids 1, 2 and 5 give 6. The class lock keeps two concurrent saves from reading the
            // same maximum, and the bean itself gets the new id.
            bean.setDownloadId(DatabaseUtils.longForQuery(db(), "SELECT IFNULL(MAX(id), 0) + 1 FROM download", null));
        }
        put("download", bean.getDownloadId(), bean);
    }
}
