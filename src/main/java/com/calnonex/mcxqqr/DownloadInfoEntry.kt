package com.calnonex.mcxqqr

/** One stream of the local download server's list: its id, progress (percent, bytes) and state (4 finished). */
class DownloadInfoEntry {
    var resource: String? = null
    var download_percent: Int = 0
    var download_status: Int = 0
    /**
     * A Long, since byte counts can pass Int's 2,147,483,647.
     */
    var download_size: Long = 0L
}
