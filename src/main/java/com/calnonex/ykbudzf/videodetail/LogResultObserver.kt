/*
 * Used by reportWatchProgress: a successful BaseBean reply is logged as JSON after a fixed decoded
 * prefix, and every other outcome falls to the ApiCallback defaults.
 */
package com.calnonex.ykbudzf.videodetail

import com.blankj.utilcode.util.GsonUtils

import app.api.ApiCallback
import app.ads.Logger

import com.calnonex.mcxqqr.BaseBean

import text.codec.StringDecoder

class LogResultObserver : ApiCallback<BaseBean>() {
    override fun getResultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }

    public override fun onSuccess(baseBean: BaseBean) {
        super.onSuccess(baseBean)
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXFxcXF9fX0E") + GsonUtils.toJson(baseBean))
    }
}
