/*
 * Each constant's value equals its own name, so changing a value makes the store look under a new,
 * empty entry.
 */
package com.calnonex.mcxqqr

/** Keys of the app's key-value store. */
object SPKey {
    const val launchCount = "launchCount"
    const val OUSNETIP_TODAY = "OUSNETIP_TODAY"
    const val film_notice = "film_notice"
    const val guanNotice = "guanNotice"
    const val guanNoticeNo = "guanNoticeNo"
    const val resetDayAdConf = "resetDayAdConf"
    const val upgrade_dialog = "upgrade_dialog"
}
