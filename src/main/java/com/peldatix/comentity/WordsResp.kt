package com.peldatix.comentity

import com.calnonex.mcxqqr.BaseBean

/** Search words (recommended or suggested); each names a video. */
class WordsResp : BaseBean() {
    val result: List<WordBean>? = null

    class WordBean {
        /**
         * 0 when the answer gives no id.
         */
        var id: Int = 0
        var title: String? = null
    }
}
