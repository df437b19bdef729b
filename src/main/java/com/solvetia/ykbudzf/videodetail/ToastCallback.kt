/*
 * Observer for reportWatchRecord. After the base completion handling, it shows a short toast whose
 * text depends only on the success flag, and it never reads the response body.
 */
package com.solvetia.ykbudzf.videodetail

import app.api.ApiCallback as ResponseObserver
import com.blankj.utilcode.util.ToastUtils
import com.calnonex.mcxqqr.BaseBean

class ToastCallback : ResponseObserver<BaseBean>() {
    override fun getResultClass(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onComplete(success: Boolean, baseBean: BaseBean?, throwable: Throwable?) {
        super.onComplete(success, baseBean, throwable)
        // Both messages are decoded on each call, and success picks which one is shown.
        ToastUtils.showShort(if (success) decode("") else decode(""))
    }

    companion object {
        // 按位异或还原加密字符串
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].code xor 0x417e2).toChar())
                    1 -> builder.append((cs[i].code xor 0x58657b61).toChar())
                    2 -> builder.append((cs[i].code xor 0x77f3224b).toChar())
                    else -> builder.append(cs[i].code.inv().toChar())
                }
            }
            return builder.toString()
        }
    }

}
