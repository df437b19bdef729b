package shared.app.net.db

/** The local side of the collected videos: the device writes no copy of them (the server keeps the list), so a deleted collection leaves nothing here. */
class CollectionDao private constructor() {
    fun delete(videoId: Int) {
    }

    companion object {
        private val INSTANCE = CollectionDao()

        /**
         * One shared instance for the whole process; the private constructor allows no other.
         */
        @JvmStatic
        fun instance(): CollectionDao = INSTANCE
    }
}
