/*
 * Response observer used by reportWatchDuration. It names BaseBean as the result class for parsing
 * and, on success, logs the body serialized to JSON after a decoded prefix. Failures get only the
 * base class handling.
 */
package com.solvetia.ykbudzf.videodetail

import com.blankj.utilcode.util.GsonUtils as JsonUtil
import app.api.ApiCallback as ResponseObserver
import app.ads.Logger as LogUtil
import com.calnonex.mcxqqr.BaseBean

class LogCallback : ResponseObserver<BaseBean>() {
    override fun getResultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }
    override fun onSuccess(baseBean: BaseBean) {
        super.onSuccess(baseBean)
        LogUtil.log(decode("") + JsonUtil.toJson(baseBean))
    }

    companion object {
        // 按位异或还原加密字符串
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].code xor 0x3fca4).toChar())
                    1 -> builder.append((cs[i].code xor 0x58624d21).toChar())
                    2 -> builder.append((cs[i].code xor 0x50a66b2c).toChar())
                    else -> builder.append(cs[i].code.inv().toChar())
                }
            }
            return builder.toString()
        }
    }

}
