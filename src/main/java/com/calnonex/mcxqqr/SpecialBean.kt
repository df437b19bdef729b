package com.calnonex.mcxqqr

import java.io.Serializable

/** A special (a topic of videos) in the specials list. */
class SpecialBean : Serializable {
    /**
     * The class is Serializable, so every field must stay Serializable too.
     */
    var block_id: Int = 0
    var block_name: String? = null
    var desc: String? = null
    var pic: String? = null
}
