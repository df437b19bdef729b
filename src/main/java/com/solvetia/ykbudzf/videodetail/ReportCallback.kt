package com.solvetia.ykbudzf.videodetail

import app.core.json.util.JsonUtil
import app.main.net.ResponseObserver
import app.main.util.LogUtil
import com.solvetia.mcxqqr.BaseBean

class ReportCallback : ResponseObserver<BaseBean>() {
    override fun type(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onSuccess(baseBean: BaseBean) {
        super.onSuccess(baseBean)
        LogUtil.log(JsonUtil.toJson(baseBean).toString())
    }
}
