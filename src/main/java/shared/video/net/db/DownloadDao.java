/*
 * Keeps download episodes in a single-table SQLite database through one shared SQLiteOpenHelper.
 * getInstance rebuilds the helper whenever BaseApp's instance changes, so the helper it returns is
 * built on the current one. insert adds a row or replaces it by the (id, collection) key.
 * updateStatus and delete(String) match rows on streamid. queryAll reads every row back into
 * entities in rowid order.
 */
package shared.video.net.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnonex.mcxqqr.table.VideoDownloadEntity;
import com.peldatix.appbasein.BaseApp;

import java.util.ArrayList;
import java.util.List;

/** The local download table (SQLite): one row per episode (video id and episode number). */
public class DownloadDao extends SQLiteOpenHelper {
    private static final String TABLE = "VIDEO_DOWNLOAD";
    /**
     * Guarded by the synchronized getInstance.
     */
    private static DownloadDao instance;
    /**
     * The context the helper was built with; getInstance compares it by identity with BaseApp's
     * current instance.
     */
    private final Context app;

    public static synchronized DownloadDao getInstance() {
        // A new helper is made on first use, and whenever BaseApp.getInstance() returns a
        // different object from the one kept.
        if (instance == null || instance.app != BaseApp.getInstance()) {
            instance = new DownloadDao(BaseApp.getInstance());
        }
        return instance;
    }

    private DownloadDao(Context app) {
        // Version 1 with an empty onUpgrade, so raising the number would run no migration.
        super(app, "video_download.db", null, 1);
        this.app = app;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created. The composite key allows many rows
        // for one id as long as collection differs.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, collection INTEGER, complete_name TEXT, cover_url TEXT,"
                + " name TEXT, last_name TEXT, video_type INTEGER, url TEXT, down_url TEXT, video_position INTEGER,"
                + " complete INTEGER, size INTEGER, streamid TEXT, status INTEGER, orginal_url TEXT, total INTEGER,"
                + " PRIMARY KEY (id, collection))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Saves the episode, replacing an earlier row of the same episode. */
    public void insert(VideoDownloadEntity e) {
        ContentValues v = new ContentValues();
        v.put("id", e.getId());
        v.put("collection", e.getCollection());
        v.put("complete_name", e.getComplete_name());
        v.put("cover_url", e.getCoverUrl());
        v.put("name", e.getName());
        v.put("last_name", e.getLastName());
        v.put("video_type", e.getVideoType());
        v.put("url", e.getUrl());
        v.put("down_url", e.getDown_url());
        v.put("video_position", e.getVideo_position());
        v.put("complete", e.getComplete());
        v.put("size", e.getSize());
        v.put("streamid", e.getStreamid());
        v.put("status", e.getStatus());
        v.put("orginal_url", e.getOrginal_url());
        v.put("total", e.getTotal());
        // On a key clash, SQLite deletes the old row and inserts a new one with a fresh rowid, so
        // a re-saved episode moves to the end of queryAll's order.
        getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Marks the stream's episode complete (1) or not (0), with its downloaded size. */
    public void updateStatus(int complete, String streamid, long size) {
        ContentValues v = new ContentValues();
        v.put("complete", complete);
        v.put("size", size);
        // Every row with this streamid is updated; if there is none, nothing changes.
        getWritableDatabase().update(TABLE, v, "streamid = ?", new String[]{streamid});
    }

    /** Removes the episode of this stream. */
    public void delete(String streamid) {
        getWritableDatabase().delete(TABLE, "streamid = ?", new String[]{streamid});
    }

    public void delete(VideoDownloadEntity e) {
        // The key values are bound as text, and the columns' INTEGER affinity turns them back into
        // numbers for the match.
        getWritableDatabase().delete(TABLE, "id = ? AND collection = ?", new String[]{String.valueOf(e.getId()), String.valueOf(e.getCollection())});
    }

    public void clearAll() {
        // Removes rows only; the table stays for later inserts.
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** Every episode saved, in the order they were added. */
    public List<VideoDownloadEntity> queryAll() {
        List<VideoDownloadEntity> list = new ArrayList<>();
        // Ordering by rowid gives insertion order, and try-with-resources closes the cursor even
        // if a column read throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                VideoDownloadEntity e = new VideoDownloadEntity();
                // Columns are found by name, so their order in the CREATE statement does not
                // matter here.
                e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                e.setCollection(c.getInt(c.getColumnIndexOrThrow("collection")));
                e.setComplete_name(c.getString(c.getColumnIndexOrThrow("complete_name")));
                e.setCoverUrl(c.getString(c.getColumnIndexOrThrow("cover_url")));
                e.setName(c.getString(c.getColumnIndexOrThrow("name")));
                e.setLastName(c.getString(c.getColumnIndexOrThrow("last_name")));
                e.setVideoType(c.getInt(c.getColumnIndexOrThrow("video_type")));
                e.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                e.setDown_url(c.getString(c.getColumnIndexOrThrow("down_url")));
                e.setVideo_position(c.getInt(c.getColumnIndexOrThrow("video_position")));
                e.setComplete(c.getInt(c.getColumnIndexOrThrow("complete")));
                // size is read as a long to match updateStatus, which writes a long.
                e.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                e.setStreamid(c.getString(c.getColumnIndexOrThrow("streamid")));
                e.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                e.setOrginal_url(c.getString(c.getColumnIndexOrThrow("orginal_url")));
                e.setTotal(c.getInt(c.getColumnIndexOrThrow("total")));
                list.add(e);
            }
        }
        // An empty table gives an empty list, never null.
        return list;
    }
}
