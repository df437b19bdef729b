package com.calnonex.mcxqqr

/** The playable address of an episode (playUrl). */
class VideoUrl : BaseBean() {
    var result: VideoUrlBean? = null

    class VideoUrlBean {
        /** A new P2P token; when set the app stores it and loads the detail again. */
        var p2p_val: String? = null
        /**
         * The address to play; null when the answer has none.
         */
        var play_url: String? = null
    }
}
