package com.calnonex.mcxqqr

import java.io.Serializable

/** The signed-in (or guest) user that app init and login return. */
class UserInfo : Serializable {
    /**
     * Null when the answer has no token field.
     */
    var token: String? = null
    var user_id: Int = 0
    /** Seconds since the epoch until which the user has ad-free time. */
    var free_time: Long = 0
    /** 1 for a guest (not signed in). */
    var login_type: Int = 0
    /** 4 hides the comment tab of the detail screen. */
    var is_show: Int = 0
    /** The account name of a registered user ("" for a guest). */
    var account: String = ""
    /** The address of the user's avatar picture. */
    var avatar: String? = null
}
