/*
 * Response wrapper whose result is a mutable list of VideosEntity items.
 */
package com.calnonex.mcxqqr

class MultiVideosResp : BaseBean() {
    var result: MutableList<VideosEntity>? = null
}
