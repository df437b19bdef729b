/*
 * Reports the outcome of a cast control request: success only writes a decoded log line, while
 * failure writes a log line and also shows the user a short decoded toast.
 */
package com.calnonex.ykbudzf.videodetail

import com.blankj.utilcode.util.ToastUtils
import app.ads.Logger
import cast.control.callback.ControlCallback
import cast.entity.IResponse
import text.codec.StringDecoder

class CastStartCallback : ControlCallback<Any?>() {
    override fun success(result: IResponse<Any?>?) {
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRENABhBEhQCAgQSEg"))
    }

    override fun fail(result: IResponse<Any?>?) {
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRENABhBBwAIDQ"))
        ToastUtils.showShort(StringDecoder.decode("h-v0hNDuhMXQidXE"))
    }
}
