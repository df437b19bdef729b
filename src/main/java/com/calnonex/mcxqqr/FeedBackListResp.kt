package com.calnonex.mcxqqr

class FeedBackListResp : BaseBean() {
    var result: FeedBackListResult? = null

    class FeedBackListResult {
        /** How many of the user's feedback items the service has answered. */
        var service_number: Int = 0
    }
}
