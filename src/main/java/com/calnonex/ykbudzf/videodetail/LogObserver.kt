package com.calnonex.ykbudzf.videodetail

import b.c.a.b.l_2

import shared.video.net.ApiObserver
import shared.video.util.Logger

import com.calnonex.mcxqqr.BaseBean

/**
 * Logs the serialized body of a successful response.
 */
class LogObserver : ApiObserver<BaseBean>() {
    override fun resultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }

    public override fun onSuccess(baseBean: BaseBean) {
        super.onSuccess(baseBean)
        Logger.log(l_2.h(baseBean).toString())
    }
}
