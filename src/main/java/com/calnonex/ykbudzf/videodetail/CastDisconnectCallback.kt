package com.calnonex.ykbudzf.videodetail

import app.ads.Logger
import cast.control.callback.ControlCallback as ResultCallback
import cast.entity.IResponse as CallResult
import text.codec.StringDecoder

/**
 * Result handler for ending a cast; both outcomes are only logged, with no message shown to the
 * user.
 */
class CastDisconnectCallback : ResultCallback<Any?>() {
    override fun success(result: CallResult<Any?>?) {
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRIVDhFBEhQCAgQSEg"))
    }

    override fun fail(result: CallResult<Any?>?) {
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRIVDhFBBwAIDQ"))
    }
}
