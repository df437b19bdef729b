/*
 * Observer for the report sent by saveDownloadRecord. It names BaseBean as the result class and
 * logs a successful body as JSON without any prefix.
 */
package com.solvetia.ykbudzf.videodetail

import com.blankj.utilcode.util.GsonUtils as JsonUtil
import app.api.ApiCallback as ResponseObserver
import app.ads.Logger as LogUtil
import com.calnonex.mcxqqr.BaseBean

class ReportCallback : ResponseObserver<BaseBean>() {
    override fun getResultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onSuccess(baseBean: BaseBean) {
        super.onSuccess(baseBean)
        LogUtil.log(JsonUtil.toJson(baseBean))
    }
}
