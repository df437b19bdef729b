package com.peldatix.comentity

import com.calnonex.mcxqqr.BaseBean
import com.calnonex.mcxqqr.BookCityResult

/** A home channel's page: its templates, each with its blocks. */
class BookCityResp : BaseBean() {
    /**
     * Null when the answer carries no result.
     */
    var result: List<BookCityResult>? = null
}
