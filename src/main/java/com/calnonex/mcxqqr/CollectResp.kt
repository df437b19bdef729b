package com.calnonex.mcxqqr

/** The collected videos of one type (vodHistory). */
class CollectResp : BaseBean() {
    /**
     * Stays null, not empty, when the answer has no result.
     */
    var result: List<VideosEntity>? = null
}
