package app.ui.history

/** The watch-history list: whether it has to reload the next time it shows (a video was watched since). */
object HistoryFragment {
    @Volatile
    private var refreshPending = false

    @JvmStatic
    fun setNeedRefresh(refresh: Boolean) {
        refreshPending = refresh
    }
}
