package com.solvetia.ykbudzf

import com.blankj.utilcode.util.SPUtils as u
import me.goldze.mvvmhabit.bus.RxBus as b_2
import app.ads.AppHelper as ResponseUtil
import app.api.ApiCallback as ResponseObserver

import com.calnonex.mcxqqr.FeedBackListResp
import com.calnonex.mcxqqr.MineRedDot

class FeedBackCallback: ResponseObserver<FeedBackListResp>() {

    override fun getResultClass(): Class<FeedBackListResp> {
        return FeedBackListResp::class.java
    }

    override fun onSuccess(resp: FeedBackListResp) {
        super.onSuccess(resp)
        if (ResponseUtil.isCodeOk(resp.code)) {
            val localNum = u.getInstance().getInt(decryptFeedBackText("").intern())
            val result = resp.result
            if (result == null || localNum != result.service_number)
                b_2.getDefault().post(MineRedDot(true))
        }
    }

    private fun decryptFeedBackText(string: String): String {
        val s = StringBuilder()
        val charArray = string.toCharArray()
        for (i in charArray.indices) {
            when (i % 4) {
                0 -> s.append((charArray[i].code xor 0x4f357).toChar())
                1 -> s.append((charArray[i].code xor 0x59e02bc5).toChar())
                2 -> s.append((charArray[i].code xor 0xae891824.toInt()).toChar())
                else -> s.append(charArray[i].code.inv().toChar())
            }
        }

        return s.toString()
    }

}
