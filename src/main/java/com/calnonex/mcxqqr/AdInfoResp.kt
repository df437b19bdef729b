package com.calnonex.mcxqqr

/**
 * The ad configuration answer: result.adspos holds each SDK's ids, result.adsconf each ad slot.
 */
class AdInfoResp : BaseBean() {
    /**
     * Stays null when the answer has no result field.
     */
    var result: AdResp? = null
}
