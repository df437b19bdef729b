package com.peldatix.comentity

import com.calnonex.mcxqqr.AdResp
import com.calnonex.mcxqqr.BaseBean

/** The creative of an API ad (sdk_id 1) that the ad server picks for a slot. */
class AdApiResp : BaseBean() {
    /**
     * Null when the answer carries no result.
     */
    var result: AdResp.AdBean? = null
}
