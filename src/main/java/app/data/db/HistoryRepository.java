/*
 * Stores watched videos in a SQLite table keyed by video id, through one shared helper per
 * application instance. insert writes every field of an entry with replace-on-conflict, so a later
 * insert for the same id overwrites the earlier row. getHistory maps each row back into a new
 * entry, ordered by update_time, and queryById filters that full list in memory. delete removes a
 * row by id. onCreate builds the table the first time getWritableDatabase or getReadableDatabase
 * opens a database file that does not exist yet.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnonex.mcxqqr.table.VideoLookHistoryEntry;
import com.peldatix.appbasein.BaseApp;

import java.util.ArrayList;

/**
 * The local watch history (SQLite): one row per video, replaced each time the video is watched
 * again; read newest first.
 */
public class HistoryRepository extends SQLiteOpenHelper {
    private static final String TABLE = "VIDEO_LOOK_HISTORY";
    private static HistoryRepository instance;
    private final Context app;

    /** The repository of the running application. */
    public static synchronized HistoryRepository getInstance() {
        // The helper is rebuilt when the running application object differs from the one it was
        // built with. synchronized keeps two threads from building two helpers at once.
        if (instance == null || instance.app != BaseApp.getInstance()) {
            instance = new HistoryRepository(BaseApp.getInstance());
        }
        return instance;
    }

    private HistoryRepository(Context app) {
        // Opens video_history.db at version 1. onCreate runs only when the file does not exist
        // yet.
        super(app, "video_history.db", null, 1);
        this.app = app;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is declared INTEGER PRIMARY KEY, so each video id has at most one row. The column
        // names here must match those used in insert and getHistory.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, name TEXT, cover_url TEXT,"
                + " video_desc TEXT, video_type INTEGER, url TEXT, update_time INTEGER, current INTEGER,"
                + " content_position INTEGER, duration INTEGER, total INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Saves the entry, replacing the video's earlier row. */
    public void insert(VideoLookHistoryEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.getId());
        values.put("name", entry.getName());
        values.put("cover_url", entry.getCoverUrl());
        values.put("video_desc", entry.getVideoDesc());
        values.put("video_type", entry.getVideoType());
        values.put("url", entry.getUrl());
        values.put("update_time", entry.getUpdateTime());
        values.put("current", entry.getCurrent());
        values.put("content_position", entry.getContentPosition());
        values.put("duration", entry.getDuration());
        values.put("total", entry.getTotal());
        // CONFLICT_REPLACE removes the row with the same id before inserting. Watching video 7
        // twice leaves one row, holding the later update_time and position.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Removes the entry's video from the history. */
    public void delete(VideoLookHistoryEntry entry) {
        // Deleting an id that has no row changes nothing.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(entry.getId())});
    }

    /** All entries, the most recently watched first. */
    public ArrayList<VideoLookHistoryEntry> getHistory() {
        ArrayList<VideoLookHistoryEntry> list = new ArrayList<>();
        // The most recent update_time comes first. try-with-resources closes the cursor even when
        // a column lookup throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "update_time DESC")) {
            while (c.moveToNext()) {
                VideoLookHistoryEntry e = new VideoLookHistoryEntry();
                // getColumnIndexOrThrow throws IllegalArgumentException when the table lacks a
                // named column.
                e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                e.setName(c.getString(c.getColumnIndexOrThrow("name")));
                e.setCoverUrl(c.getString(c.getColumnIndexOrThrow("cover_url")));
                e.setVideoDesc(c.getString(c.getColumnIndexOrThrow("video_desc")));
                e.setVideoType(c.getInt(c.getColumnIndexOrThrow("video_type")));
                e.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                e.setUpdateTime(c.getLong(c.getColumnIndexOrThrow("update_time")));
                e.setCurrent(c.getInt(c.getColumnIndexOrThrow("current")));
                e.setContentPosition(c.getLong(c.getColumnIndexOrThrow("content_position")));
                e.setDuration(c.getLong(c.getColumnIndexOrThrow("duration")));
                e.setTotal(c.getInt(c.getColumnIndexOrThrow("total")));
                list.add(e);
            }
        }
        return list;
    }

    /** The entries of one video (at most one: a video's row is replaced on each insert). */
    public ArrayList<VideoLookHistoryEntry> queryById(int videoId) {
        ArrayList<VideoLookHistoryEntry> list = new ArrayList<>();
        // Reads the whole table and compares ids in memory, so the cost grows with the size of the
        // history. An unknown id gives an empty list.
        for (VideoLookHistoryEntry e : getHistory()) {
            if (e.getId() == videoId) {
                list.add(e);
            }
        }
        return list;
    }
}
