/*
 * Shared constants: storage paths built from the application's external cache directory plus
 * decoded suffixes, ad-provider code strings, and two protocol page URLs joined from the API base
 * URL, app id and decoded fragments.
 */
package com.calnonex.mcxqqr

import app.ads.AppHelper
import app.api.ApiClient

import com.calnonex.gslzagsj.AppApplication

import text.codec.StringDecoder

object Constant {
    // a missing cache dir ends up as "null" in the path, as with Java string concatenation
    val PATH_BASE = "${AppApplication.getInstance().externalCacheDir}" + StringDecoder.decode("ThkFABUA")

    /**
     * Depends on PATH_BASE being declared above, because object properties initialize in
     * declaration order.
     */
    val PATH_APK = PATH_BASE + StringDecoder.decode("TgARCk4")

    const val ADAPI = "1"

    const val GDT = "3"

    const val CSJ = "2"

    const val TaoDou = "4"

    const val GroMore = "5"

    /**
     * Built once when the object first loads, so later changes to baseUrl or appId are not
     * reflected unless this is reassigned.
     */
    var protocol_user: String =
        ApiClient.baseUrl + StringDecoder.decode("ThIVABUIAk4ABhMEBE4") + AppHelper.appId + StringDecoder.decode("Tg0OBggPMRMOFQ4CDg1PCRUMDQ")

    var protocol_private: String =
        ApiClient.baseUrl + StringDecoder.decode("ThIVABUIAk4ABhMEBE4") + AppHelper.appId + StringDecoder.decode("ThETCBcAFQRPCRUMDQ")

    // 0 使用内部广告
    const val INNER = "0"
}
