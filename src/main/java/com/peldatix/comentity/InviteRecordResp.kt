/*
 * The invite records answer: one entry per invited user.
 */
package com.peldatix.comentity

import com.calnonex.mcxqqr.BaseBean

class InviteRecordResp : BaseBean() {
    var result: List<RecordBean>? = null

    /** One invited user. */
    class RecordBean
}
