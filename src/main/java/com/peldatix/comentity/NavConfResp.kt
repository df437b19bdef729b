package com.peldatix.comentity

import com.calnonex.mcxqqr.BaseBean
import com.calnonex.mcxqqr.NavConf

/** The home screen's channel tabs. */
class NavConfResp : BaseBean() {
    /**
     * Null when the answer carries no result.
     */
    var result: List<NavConf>? = null
}
