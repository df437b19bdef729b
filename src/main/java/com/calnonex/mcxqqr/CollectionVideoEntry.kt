package com.calnonex.mcxqqr

/** The server's answer to collecting a special: the special's id. */
class CollectionVideoEntry {
    /**
     * Left at 0 when the answer carries no topic_id.
     */
    var topic_id: Int = 0
}
