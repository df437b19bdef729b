package com.calnonex.ykbudzf.videodetail

import com.blankj.utilcode.util.ToastUtils
import core.base.util.Logger
import core.player.client.callback.ResultCallback
import core.player.result.CallResult
import strings.decoder.StringDecoder

/**
 * Result handler for starting a cast: success only logs, failure logs and also shows a warning
 * toast to the user.
 */
class CastStartCallback : ResultCallback<Any?> {
    override fun onSuccess(result: CallResult<Any?>?) {
        Logger.log(StringDecoder.safeString("XFxcXFxcXFxcX19fQRENABhBEhQCAgQSEg"))
    }

    override fun onError(result: CallResult<Any?>?) {
        Logger.log(StringDecoder.safeString("XFxcXFxcXFxcX19fQRENABhBBwAIDQ"))
        ToastUtils.w(StringDecoder.safeString("h-v0hNDuhMXQidXE"))
    }
}
