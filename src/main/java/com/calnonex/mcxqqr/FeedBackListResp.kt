package com.calnonex.mcxqqr

class FeedBackListResp : BaseBean() {
    var result: FeedBackListResult? = null

    class FeedBackListResult {
        /** How many of the user's feedback items the service has answered. */
        var service_number: Int = 0
        var total_page: Int = 0
        /**
         * MineViewModel shows the reply of the first entry, or "" when the list is missing or
         * empty.
         */
        var list: List<FeedBackListBean>? = null

        /** One message of the user and the service's reply to it. */
        class FeedBackListBean {
            var content: String? = null
            var img: String? = null
            /** Seconds since the epoch. */
            var create_time: Long = 0
            var reply: String? = null
            var reply_at: Long = 0
        }
    }
}
