/*
 * Response wrapper whose result carries the BlockBean list that the search screen's hot-rank tabs
 * read.
 */
package com.calnonex.mcxqqr

class BlockResp : BaseBean() {
    var result: List<BlockBean>? = null
}
