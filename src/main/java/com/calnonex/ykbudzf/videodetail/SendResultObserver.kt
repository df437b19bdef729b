/*
 * Reports a comment submission: onComplete runs after success and failure alike, and after the
 * base handling it shows one of two short toasts chosen by the success flag.
 */
package com.calnonex.ykbudzf.videodetail

import app.api.ApiCallback

import com.blankj.utilcode.util.ToastUtils
import com.calnonex.mcxqqr.BaseBean

import text.codec.StringDecoder

class SendResultObserver : ApiCallback<BaseBean>() {
    override fun getResultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onComplete(z: Boolean, baseBean: BaseBean?, th: Throwable?) {
        super.onComplete(z, baseBean as BaseBean?, th)
        ToastUtils.showShort(if (z) StringDecoder.decode("hO7siMfph-nxhOv-") else StringDecoder.decode("hO7siMfphMXQidXE"))
    }
}
