/*
 * Lets the parent ApiCallback handle a BaseBean response first, then logs the whole object as
 * JSON; getResultClass tells the parent which type to parse into.
 */
package com.calnonex.ykbudzf.videodetail

import com.calnonex.mcxqqr.BaseBean
import app.api.ApiCallback
import app.ads.Logger
import com.blankj.utilcode.util.GsonUtils

class StatsSubscriber : ApiCallback<BaseBean>() {
    public override fun onSuccess(t: BaseBean) {
        super.onSuccess(t)
        Logger.log(GsonUtils.toJson(t).toString())
    }

    public override fun getResultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }
}
