package shared.app.net.db

import com.blankj.utilcode.util.SPUtils

/** The ids of the videos collected on this device; a video leaves it when its collection is deleted. */
class CollectionDao private constructor() {
    fun delete(videoId: Int) {
        val ids = HashSet(SPUtils.getInstance(STORE).getStringSet(KEY, emptySet()))
        if (ids.remove(videoId.toString())) {
            SPUtils.getInstance(STORE).put(KEY, ids)
        }
    }

    companion object {
        private const val STORE = "collection_record"
        private const val KEY = "ids"
        private val INSTANCE = CollectionDao()

        @JvmStatic
        fun instance(): CollectionDao = INSTANCE
    }
}
