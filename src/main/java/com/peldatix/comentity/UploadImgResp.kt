package com.peldatix.comentity

import com.calnonex.mcxqqr.BaseBean

/** The stored address of an uploaded image. */
class UploadImgResp : BaseBean() {
    var result: Img? = null

    class Img {
        /**
         * Null when the upload answer has no address.
         */
        var url: String? = null
    }
}
