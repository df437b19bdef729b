/*
 * Logs the outcome of an HttpHelper request. A response body is read as text and written to the
 * app logger. A failure is written to Logcat along with the exception, and a fixed message then
 * goes to the logger.
 */
package com.solvetia.ykbudzf

import android.util.Log

import app.ads.HttpHelper
import app.ads.Logger as LogUtil

import okhttp3.Response

import java.io.IOException

class LoadCallback : HttpHelper.Callback {
    override fun onResponse(response: Response) {
        try {
            // OkHttp lets string() read the body only once. A null body adds the text null to the
            // message, and an IOException while reading is printed, not rethrown.
            LogUtil.log(decryptLogText("") +    response.body()?.string() + " ")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(e: IOException) {
        // The exception goes into the message through its toString().
        Log.i(decryptLogText(""), decryptLogText("") + e)
        LogUtil.log(decryptLogText(""))
    }

    private fun decryptLogText(string: String): String {
        val s = StringBuilder()
        val charArray = string.toCharArray()
        for (i in charArray.indices) {
            when (i % 4) {
                0 -> s.append((charArray[i].code xor 0x40702).toChar())
                1 -> s.append((charArray[i].code xor 0x58634f8f).toChar())
                2 -> s.append((charArray[i].code xor 0x522f32bb).toChar())
                else -> s.append(charArray[i].code.inv().toChar())
            }
        }

        return s.toString()
    }
}
