/*
 * Response wrapper whose result is a list of SpecialBean items.
 */
package com.calnonex.mcxqqr

class SpecialResp : BaseBean() {
    var result: List<SpecialBean>? = null
}
