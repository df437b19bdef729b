package com.calnonex.ykbudzf.videodetail

import b.c.a.b.l_2

import shared.video.net.ApiObserver
import shared.video.util.Logger

import com.calnonex.mcxqqr.BaseBean

import strings.codec.StringDecoder

/**
 * Only logs a successful response; failures get no handling beyond the base observer.
 */
class LogResultObserver : ApiObserver<BaseBean>() {
    override fun resultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }

    public override fun onSuccess(baseBean: BaseBean) {
        super.onSuccess(baseBean)
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXFxcXF9fX0E") + l_2.h(baseBean))
    }
}
