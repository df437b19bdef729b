/*
 * Adds each new record key to a string set stored under one key of the play_record preference
 * store.
 */
package app.data.db;

import com.blankj.utilcode.util.SPUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The episodes played on this device, one key each (video id and episode). */
public class VideoRecordRepository {
    private static final String STORE = "play_record";
    private static final String KEY = "records";
    private static final VideoRecordRepository INSTANCE = new VideoRecordRepository();

    public static VideoRecordRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void insert(String record) {
        // Works on a copy, because a set returned by SharedPreferences must not be changed in
        // place. synchronized stops two inserts from each copying the old set, which would lose
        // one record.
        Set<String> records = new HashSet<>(SPUtils.getInstance(STORE).getStringSet(KEY, Collections.<String>emptySet()));
        // add returns false for a record that is already present, so a duplicate causes no write.
        if (records.add(record)) {
            SPUtils.getInstance(STORE).put(KEY, records);
        }
    }
}
