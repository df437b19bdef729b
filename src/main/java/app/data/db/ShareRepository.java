/*
 * Answers whether a video id is in a stored set of shared ids, kept as strings under one key of
 * the share_record preference store.
 */
package app.data.db;

import com.blankj.utilcode.util.SPUtils;

import java.util.Collections;
import java.util.Set;

/** The videos the user has shared (stored ids), which unlock share-gated playback. */
public class ShareRepository {
    private static final String STORE = "share_record";
    private static final String KEY = "shared_ids";
    private static final ShareRepository INSTANCE = new ShareRepository();

    public static ShareRepository getInstance() {
        return INSTANCE;
    }

    public boolean isShared(int videoId) {
        // With nothing stored the empty set is used, so every id reads as not shared. Ids are
        // compared as decimal strings, so video 42 matches "42".
        Set<String> ids = SPUtils.getInstance(STORE).getStringSet(KEY, Collections.<String>emptySet());
        return ids.contains(String.valueOf(videoId));
    }
}
