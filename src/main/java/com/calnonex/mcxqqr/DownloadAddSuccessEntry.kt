package com.calnonex.mcxqqr

/** The local download server's answer to a new download: its stream id and state. */
class DownloadAddSuccessEntry {
    var resource: String? = null
    /**
     * Defaults to 0 when the answer lacks a status field.
     */
    var status: Int = 0
}
