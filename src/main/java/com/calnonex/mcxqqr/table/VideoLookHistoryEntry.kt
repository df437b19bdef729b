package com.calnonex.mcxqqr.table

/** Row of the watch-history table: one video, the episode and position reached, when it was watched. */
class VideoLookHistoryEntry {
    var id: Int = 0
    var name: String? = null
    var coverUrl: String? = null
    var videoDesc: String? = null
    var videoType: Int = 0
    var url: String? = null
    var updateTime: Long = 0L
    var current: Int = 0
    /**
     * Position to resume from, in the same unit as duration.
     */
    var contentPosition: Long = 0L
    var duration: Long = 0L
    var total: Int = 0
}
