/*
 * Keeps the ids of collected specials in a one-column SQLite table, reached through one shared
 * helper bound to the current application. insert records an id and isCollected looks it up.
 */
package core.app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnonex.mcxqqr.table.SpecialCollectionEntry;
import com.peldatix.appbasein.BaseApp;

/** The specials the user collected (SQLite), by id. */
public class CollectionDao extends SQLiteOpenHelper {
    private static CollectionDao instance;
    private final Context app;

    public static synchronized CollectionDao getInstance() {
        // Rebuilds the helper when the application it holds differs from the current one.
        if (instance == null || instance.app != BaseApp.getInstance()) {
            instance = new CollectionDao(BaseApp.getInstance());
        }
        return instance;
    }

    private CollectionDao(Context app) {
        super(app, "special_collection.db", null, 1);
        this.app = app;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SPECIAL_COLLECTION (id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(SpecialCollectionEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.getId());
        // CONFLICT_REPLACE makes a repeated id a replace: collecting special 5 twice still leaves
        // one row.
        getWritableDatabase().insertWithOnConflict("SPECIAL_COLLECTION", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isCollected(int id) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM SPECIAL_COLLECTION WHERE id = ?", new String[]{String.valueOf(id)})) {
            // True when any row matches; try-with-resources closes the cursor either way.
            return c.moveToFirst();
        }
    }
}
