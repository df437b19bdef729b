package com.calnonex.ykbudzf.videodetail

import core.base.util.Logger
import core.player.client.callback.ResultCallback
import core.player.result.CallResult
import strings.decoder.StringDecoder

/**
 * Result handler for ending a cast; both outcomes are only logged, with no message shown to the
 * user.
 */
class CastDisconnectCallback : ResultCallback<Any?> {
    override fun onSuccess(result: CallResult<Any?>?) {
        Logger.log(StringDecoder.safeString("XFxcXFxcXFxcX19fQRIVDhFBEhQCAgQSEg"))
    }

    override fun onError(result: CallResult<Any?>?) {
        Logger.log(StringDecoder.safeString("XFxcXFxcXFxcX19fQRIVDhFBBwAIDQ"))
    }
}
