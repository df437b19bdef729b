/*
 * Filter entry with a type id, type name and optional list of ChannelTypeItemEntry items; area,
 * year and cate stay null.
 */
package com.calnonex.mcxqqr

import text.codec.StringDecoder

class ChannnelFilterEntry {
    val area: String? = null
    var msg: List<ChannelTypeItemEntry>? = null
    var type_pid: Int = 0
    var type_name: String? = null
    val year: String? = null
    val cate: String? = null
    /**
     * Decoded by StringDecoder anew for each instance.
     */
    val order: String = StringDecoder.decode("h_3hh_fRTYf94YbizE2JzuWE6ec")
}
