/*
 * Receives the decoded cloud notice and stores it in SharedPreferences under cloud_tip, then logs
 * it.
 */
package com.solvetia.ykbudzf

import android.text.TextUtils

import app.ads.Logger as LogUtil
import com.blankj.utilcode.util.SPUtils

import rx.functions.Action1

object SaveTextAction : Action1<String> {
    override fun call(t: String?) {
        // isEmpty is true for null as well as for an empty string. That keeps t!! from throwing,
        // and a blank value never overwrites a saved notice.
        if (!TextUtils.isEmpty(t)) {
            SPUtils.getInstance().put("cloud_tip", t!!)
            LogUtil.log(decryptSaveText("") + t)
        }
    }

    private fun decryptSaveText(string: String): String {
        val s = StringBuilder()
        val charArray = string.toCharArray()
        for (i in charArray.indices) {
            when (i % 4) {
                0 -> s.append((charArray[i].code xor 0x4d9f0).toChar())
                1 -> s.append((charArray[i].code xor 0x59d38423).toChar())
                2 -> s.append((charArray[i].code xor 0xa0b8752e.toInt()).toChar())
                else -> s.append(charArray[i].code.inv().toChar())
            }
        }

        return s.toString()
    }
}
