/*
 * Response wrapper whose result carries a list of ChannnelFilterEntry items.
 */
package com.calnonex.mcxqqr

class CateResp : BaseBean() {
    var result: List<ChannnelFilterEntry>? = null
}
