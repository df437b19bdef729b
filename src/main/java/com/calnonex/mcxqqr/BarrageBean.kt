/*
 * Holds one timed text entry with its watch time, flag and video ids.
 */
package com.calnonex.mcxqqr

class BarrageBean (var watch_time: Int, content: String, var flag: Int) {
    var content: String? = content
    var vod_id: Int = 0
    var vod_map_id: Int = 0
}
