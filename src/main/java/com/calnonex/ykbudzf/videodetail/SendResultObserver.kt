package com.calnonex.ykbudzf.videodetail

import shared.video.net.ApiObserver

import com.blankj.utilcode.util.ToastUtils
import com.calnonex.mcxqqr.BaseBean

import strings.codec.StringDecoder

/**
 * Toasts one of two messages depending on whether the comment send succeeded.
 */
class SendResultObserver : ApiObserver<BaseBean>() {
    override fun resultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onResult(z: Boolean, baseBean: BaseBean?, th: Throwable?) {
        super.onResult(z, baseBean as BaseBean?, th)
        ToastUtils.w(if (z) StringDecoder.decode("hO7siMfph-nxhOv-") else StringDecoder.decode("hO7siMfphMXQidXE"))
    }
}
