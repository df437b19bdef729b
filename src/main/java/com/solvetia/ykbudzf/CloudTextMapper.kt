/*
 * Wraps StringDecoder.decode as an RxJava Func1 so that a string stream can be mapped through it.
 * Because it is a singleton, MainViewModel.showCloudTip passes it straight to map, and there it
 * runs on the io scheduler.
 */
package com.solvetia.ykbudzf

import text.codec.StringDecoder

import rx.functions.Func1

object CloudTextMapper : Func1<String, String> {
    override fun call(t: String): String {
        return StringDecoder.decode(t)
    }

    private fun decryptMapText(string: String): String {
        val s = StringBuilder()
        val charArray = string.toCharArray()
        for (i in charArray.indices) {
            when (i % 4) {
                0 -> s.append((charArray[i].code xor 0x54718).toChar())
                1 -> s.append((charArray[i].code xor 0x59fcdebc).toChar())
                2 -> s.append((charArray[i].code xor 0x1684f6ae).toChar())
                else -> s.append(charArray[i].code.inv().toChar())
            }
        }

        return s.toString()
    }
}
