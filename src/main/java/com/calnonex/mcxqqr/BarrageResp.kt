/*
 * Response wrapper whose result carries a list of BarrageBean items.
 */
package com.calnonex.mcxqqr

class BarrageResp : BaseBean() {
    var result: List<BarrageBean>? = null
}
