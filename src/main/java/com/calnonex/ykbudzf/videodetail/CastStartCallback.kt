package com.calnonex.ykbudzf.videodetail

import com.blankj.utilcode.util.ToastUtils
import app.ads.Logger
import cast.control.callback.ControlCallback as ResultCallback
import cast.entity.IResponse as CallResult
import text.codec.StringDecoder

/**
 * Result handler for starting a cast: success only logs, failure logs and also shows a warning
 * toast to the user.
 */
class CastStartCallback : ResultCallback<Any?>() {
    override fun success(result: CallResult<Any?>?) {
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRENABhBEhQCAgQSEg"))
    }

    override fun fail(result: CallResult<Any?>?) {
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRENABhBBwAIDQ"))
        ToastUtils.showShort(StringDecoder.decode("h-v0hNDuhMXQidXE"))
    }
}
