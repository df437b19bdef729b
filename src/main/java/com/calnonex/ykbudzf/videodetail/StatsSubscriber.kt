package com.calnonex.ykbudzf.videodetail

import com.calnonex.mcxqqr.BaseBean
import core.base.http.ResponseCallback
import core.base.util.Logger
import core.common.lib.util.JsonHelper

/**
 * Response handler that keeps the base success handling and then logs the whole bean as JSON.
 */
class StatsSubscriber : ResponseCallback<BaseBean>() {
    public override fun onSuccess(t: BaseBean) {
        super.onSuccess(t)
        Logger.log(JsonHelper.toJson(t).toString())
    }

    public override fun getType(): Class<BaseBean> {
        return BaseBean::class.java
    }
}
