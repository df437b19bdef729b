/*
 * Keeps searched words in a SQLite table whose primary key is the word itself, through one shared
 * helper per application. save stamps the word with the current time and replaces any earlier row,
 * so a word searched again moves to the top of list. clear empties the table.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnonex.mcxqqr.table.SearchHistoryEntity;
import com.peldatix.appbasein.BaseApp;

import java.util.ArrayList;
import java.util.List;

/** The search screen's history (SQLite): one row per word, moved to the top when searched again; read newest first. */
public class SearchHistoryRepository extends SQLiteOpenHelper {
    private static SearchHistoryRepository instance;
    private final Context app;

    /** The repository of the running application. */
    public static synchronized SearchHistoryRepository getInstance() {
        // The helper is rebuilt when the application object changes. synchronized keeps concurrent
        // callers from building two helpers.
        if (instance == null || instance.app != BaseApp.getInstance()) {
            instance = new SearchHistoryRepository(BaseApp.getInstance());
        }
        return instance;
    }

    private SearchHistoryRepository(Context app) {
        super(app, "search_history.db", null, 1);
        this.app = app;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The word column is the TEXT PRIMARY KEY, so each word has one row, and saving a
        // duplicate conflicts with the existing row.
        db.execSQL("CREATE TABLE " + SearchHistoryEntity.TABLE_NAME + " (" + SearchHistoryEntity.CONTENT
                + " TEXT PRIMARY KEY, " + SearchHistoryEntity.CREATE_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Saves the word, replacing its earlier row. */
    public void save(String word) {
        ContentValues values = new ContentValues();
        values.put(SearchHistoryEntity.CONTENT, word);
        values.put(SearchHistoryEntity.CREATE_TIME, System.currentTimeMillis());
        // replace means insert-or-replace: saving "cat" at time 100 and again at 200 leaves one
        // "cat" row, stamped 200.
        getWritableDatabase().replace(SearchHistoryEntity.TABLE_NAME, null, values);
    }

    public List<SearchHistoryEntity> list() {
        List<SearchHistoryEntity> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(SearchHistoryEntity.TABLE_NAME, null, null, null, null, null,
                SearchHistoryEntity.CREATE_TIME + " DESC, rowid DESC")) {
            while (c.moveToNext()) {
                SearchHistoryEntity entity = new SearchHistoryEntity();
                entity.setContent(c.getString(c.getColumnIndexOrThrow(SearchHistoryEntity.CONTENT)));
                entity.setCreateTime(c.getLong(c.getColumnIndexOrThrow(SearchHistoryEntity.CREATE_TIME)));
                list.add(entity);
            }
        }
        return list;
    }

    public void clear() {
        // Deletes every row but keeps the table, so later saves need no new schema.
        getWritableDatabase().delete(SearchHistoryEntity.TABLE_NAME, null, null);
    }
}
