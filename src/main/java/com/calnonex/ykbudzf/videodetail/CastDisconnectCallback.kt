/*
 * Reports the outcome of a cast control request only through the logger, writing one decoded
 * message on success and another on failure.
 */
package com.calnonex.ykbudzf.videodetail

import app.ads.Logger
import cast.control.callback.ControlCallback
import cast.entity.IResponse
import text.codec.StringDecoder

class CastDisconnectCallback : ControlCallback<Any?>() {
    override fun success(result: IResponse<Any?>?) {
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRIVDhFBEhQCAgQSEg"))
    }

    override fun fail(result: IResponse<Any?>?) {
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRIVDhFBBwAIDQ"))
    }
}
