package com.calnonex.mcxqqr

import java.io.Serializable

/** One episode (or source) of a video: its title, its number and its addresses. */
class VideoBean : Serializable {
    var title: String? = null
    /** The episode's number within its video. */
    var collection: Int = 0
    /**
     * May point at the local proxy; orginal_url then keeps the server's address.
     */
    var vod_url: String? = null
    /** The address the server gave, kept when vod_url is switched to the local proxy. */
    var orginal_url: String? = null
    var down_url: String? = null
    /** The episode's place in the list shown. */
    var position: Int = 0
}
