package com.calnonex.mcxqqr

class InviteCodeResp : BaseBean() {
    var result: ResultBean? = null

    class ResultBean {
        var code: String? = null
        var url: String? = null
        /** The invite QR code picture, base64. */
        var img_base64: String? = null
        var invite_num: Int = 0
        /** VIP days given per invite; -1 for a permanent grant. */
        var get_vip_day: Int = 0
        /**
         * One line per rule; null when the server sends no rules.
         */
        var rule: List<String>? = null
    }
}
