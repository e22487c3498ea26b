/*
 * Stores alarms and posts in one SQLite file and serves every request through the single-thread
 * disk executor. Reads and writes therefore run one at a time in the order they were submitted, so
 * an addAlarm followed by getAlarmList sees the new alarm. Writes return nothing. Reads, saves and
 * favorite toggles answer through the callback on that executor thread, never on the main thread.
 * Post lists from queryCategories all share one sort, so saveCategories, setFavorite and
 * getFavoriteList answer in the same order.
 */
package com.norrerex.dailyprayer.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrerex.dailyprayer.common.AppExecutors;
import com.norrerex.dailyprayer.data.models.AlarmData;
import com.norrerex.dailyprayer.data.models.CategoryData;
import com.norrerex.dailyprayer.data.source.AppDataSource;
import com.norrerex.dailyprayer.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App-wide singleton that keeps alarms, posts and their favorite flags in SQLite. All work runs on
 * the disk executor and answers through the callbacks from there.
 */
public class LocalSource extends SQLiteOpenHelper {
    private static volatile LocalSource INSTANCE;

    private final AppExecutors mAppExecutors;

    private LocalSource(Context context, AppExecutors appExecutors) {
        // Schema version 1; SQLiteOpenHelper calls onCreate the first time the database file is
        // opened.
        super(context, "dailyprayer.db", null, 1);
        mAppExecutors = appExecutors;
    }

    public static LocalSource getInstance(Context context, AppExecutors appExecutors) {
        synchronized (LocalSource.class) {
            if (INSTANCE == null) {
                // Keeps the application context, which lives as long as this singleton, whatever
                // context the caller passed.
                INSTANCE = new LocalSource(context.getApplicationContext(), appExecutors);
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // is_default holds 0 or 1; queryAlarms treats only 1 as true.
        db.execSQL("CREATE TABLE alarms (id INTEGER PRIMARY KEY, time TEXT, is_default INTEGER)");
        // favorite defaults to 0, so a post first inserted by saveCategories starts unstarred.
        db.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY, date TEXT, link TEXT, title TEXT,"
                + " favorite INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addAlarm(final AlarmData alarmData) {
        mAppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("id", alarmData.getId());
                values.put("time", alarmData.getTime());
                values.put("is_default", alarmData.isDefaultAlarm());
                // CONFLICT_REPLACE makes adding an alarm whose id is already stored overwrite that
                // row instead of failing.
                getWritableDatabase().insertWithOnConflict("alarms", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    public void deleteAlarm(final Integer id) {
        mAppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // An id with no matching row deletes nothing and raises no error.
                getWritableDatabase().delete("alarms", "id = ?", new String[]{String.valueOf(id)});
            }
        });
    }

    public void getAlarmList(final AppDataSource.GetAlarmCallback callback) {
        mAppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                callback.onAlarmLoaded(queryAlarms(null, null));
            }
        });
    }

    /**
     * With no alarm stored as default, the callback gets onFailure.
     */
    public void getDefaultAlarm(final AppDataSource.GetDefaultAlarmCallback callback) {
        mAppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // If several rows are marked default, the first one the query returns wins; the
                // query has no ORDER BY.
                List<AlarmData> alarms = queryAlarms("is_default = ?", new String[]{"1"});
                if (alarms.isEmpty()) {
                    callback.onFailure();
                } else {
                    callback.onAlarmLoaded(alarms.get(0));
                }
            }
        });
    }

    /**
     * Stores the posts, keeping the favorite flag of each one already stored, and answers with
     * all stored posts, newest first.
     */
    public void saveCategories(final List<CategoryData> categories, final AppDataSource.GetCategoriesCallback callback) {
        mAppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = getWritableDatabase();
                for (CategoryData category : categories) {
                    ContentValues values = new ContentValues();
                    values.put("id", category.getId());
                    values.put("date", category.getDate());
                    values.put("link", category.getLink());
                    values.put("title", category.getTitle());
                    // Update first and insert only when no row matched. The values leave out
                    // favorite, so an existing row keeps its flag. For example, post 7 stored with
                    // favorite 1 and saved again gets the new date, link and title and still reads
                    // favorite 1.
                    if (db.update("categories", values, "id = ?", new String[]{String.valueOf(category.getId())}) == 0) {
                        db.insert("categories", null, values);
                    }
                }
                // Answers after the whole loop with every stored post; an empty input list just
                // returns what was stored before.
                callback.onCategoriesLoaded(queryCategories(null, null));
            }
        });
    }

    /**
     * Flips the stored favorite flag of the post and answers like saveCategories.
     */
    public void setFavorite(final CategoryData categoryData, final AppDataSource.GetCategoriesCallback callback) {
        mAppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // 1 - favorite turns 0 into 1 and 1 into 0. An id with no row changes nothing, and
                // the callback still gets the full list.
                getWritableDatabase().execSQL("UPDATE categories SET favorite = 1 - favorite WHERE id = ?",
                        new Object[]{categoryData.getId()});
                callback.onCategoriesLoaded(queryCategories(null, null));
            }
        });
    }

    public void getFavoriteList(final AppDataSource.GetFavoriteCallback callback) {
        mAppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFavoritesLoaded(queryCategories("favorite = ?", new String[]{"1"}));
            }
        });
    }

    /**
     * A null selection and null args read every alarm. Cursor columns follow the projection order:
     * 0 is id, 1 is time, 2 is is_default.
     */
    private List<AlarmData> queryAlarms(String selection, String[] args) {
        List<AlarmData> alarms = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("alarms", new String[]{"id", "time", "is_default"},
                selection, args, null, null, null);
        while (cursor.moveToNext()) {
            alarms.add(new AlarmData(cursor.getInt(0), cursor.getString(1), cursor.getInt(2) == 1));
        }
        cursor.close();
        return alarms;
    }

    private List<CategoryData> queryCategories(String selection, String[] args) {
        List<CategoryData> categories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("categories", new String[]{"id", "date", "link", "title", "favorite"},
                selection, args, null, null, null);
        while (cursor.moveToNext()) {
            categories.add(new CategoryData(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4) == 1));
        }
        cursor.close();
        // Sorting happens in memory after reading, since the query itself passes no ORDER BY.
        Collections.sort(categories, new DateUtils.DateComparator());
        return categories;
    }
}
