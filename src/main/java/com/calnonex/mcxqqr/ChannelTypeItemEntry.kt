package com.calnonex.mcxqqr

/** One filter row of a channel: its name (area, cate, year, sort) and its options. */
class ChannelTypeItemEntry {
    var name: String? = null
    /**
     * Null when the server sends no options for this row.
     */
    var data: List<String>? = null
}
