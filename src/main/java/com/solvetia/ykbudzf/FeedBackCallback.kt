/*
 * Handles the feedback-list response. It compares a service count from the server with one kept in
 * SharedPreferences and, when they differ, posts a MineRedDot(true) event on RxBus. getResultClass
 * tells the base observer which class to parse into, and the base onSuccess runs before the
 * comparison.
 */
package com.solvetia.ykbudzf

import com.blankj.utilcode.util.SPUtils
import me.goldze.mvvmhabit.bus.RxBus
import app.ads.AppHelper
import app.api.ApiCallback as ResponseObserver

import com.calnonex.mcxqqr.FeedBackListResp
import com.calnonex.mcxqqr.MineRedDot

class FeedBackCallback: ResponseObserver<FeedBackListResp>() {

    override fun getResultClass(): Class<FeedBackListResp> {
        return FeedBackListResp::class.java
    }

    override fun onSuccess(resp: FeedBackListResp) {
        super.onSuccess(resp)
        // Only responses whose code AppHelper accepts are compared; any other response posts
        // nothing.
        if (AppHelper.isCodeOk(resp.code)) {
            val localNum = SPUtils.getInstance().getInt(decryptFeedBackText(""))
            val result = resp.result
            // A null result also raises the dot, as does any mismatch, for example stored 3
            // against server 4. Equal counts post nothing, so an earlier event stays as it was.
            if (result == null || localNum != result.service_number)
                RxBus.getDefault().post(MineRedDot(true))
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
