package com.calnonex.mcxqqr

import java.io.Serializable

/** The signed-in (or guest) user that app init and login return. */
class UserInfo : Serializable {
    var token: String? = null
    /** Seconds since the epoch until which the user has ad-free time. */
    var free_time: Long = 0
}
