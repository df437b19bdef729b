/*
 * Callback for requests whose reply only needs logging: on success the BaseBean is written to
 * Logger as JSON, and failures get only the ApiCallback defaults.
 */
package com.calnonex.ykbudzf.videodetail

import com.blankj.utilcode.util.GsonUtils

import app.api.ApiCallback
import app.ads.Logger

import com.calnonex.mcxqqr.BaseBean

class LogObserver : ApiCallback<BaseBean>() {
    override fun getResultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }

    public override fun onSuccess(baseBean: BaseBean) {
        super.onSuccess(baseBean)
        Logger.log(GsonUtils.toJson(baseBean).toString())
    }
}
