package com.solvetia.ykbudzf

import b.c.a.b.u
import b.j.c.b_2
import b.n.f.ResponseUtil
import b.n.g.ResponseObserver

import com.solvetia.mcxqqr.FeedBackListResp
import com.solvetia.mcxqqr.MineRedDot

class FeedBackCallback: ResponseObserver<FeedBackListResp>() {

    override fun getResponseType(): Class<FeedBackListResp> {
        return FeedBackListResp::class.java
    }

    override fun onSuccess(resp: FeedBackListResp) {
        super.onSuccess(resp)
        if (ResponseUtil.isSuccess(resp.code)) {
            val localNum = u.c().f(decryptFeedBackText("").intern())
            val result = resp.result
            if (result == null || localNum != result.service_number)
                b_2.a().b(MineRedDot(true))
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
