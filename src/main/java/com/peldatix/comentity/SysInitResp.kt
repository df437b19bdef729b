package com.peldatix.comentity

import com.calnonex.mcxqqr.BaseBean

/** The app init answer; its result is kept as the application's sysInitBean. */
class SysInitResp : BaseBean() {
    /**
     * Null when the answer carries no result.
     */
    var result: SysInitBean? = null
}
