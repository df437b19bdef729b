/*
 * A Handler on the given looper whose handleMessage only defers to the base class.
 */
package com.solvetia.ykbudzf.login.splash

import android.os.Handler
import android.os.Looper
import android.os.Message

class MainHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
