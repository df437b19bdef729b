/*
 * Handles an incoming link by logging its data URI and each query parameter name. It then posts a
 * WakeUpEvent on RxBus if MainActivity is already in the activity stack; otherwise it starts
 * MainActivity in a fresh task. A missing URI or any exception also leads to the restart path.
 * Because of the finally block, every path ends with finish(), so this screen never stays open.
 */
package com.calnonex.ykbudzf.wakeup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calnonex.mcxqqr.WakeUpEvent
import com.peldatix.actuiandfg.MainActivity
import com.peldatix.actuiandfg.login.splash.SplashActivity
import com.zhpphls.juzi.R
import app.ads.Logger
import com.blankj.utilcode.util.ActivityUtils
import me.goldze.mvvmhabit.bus.RxBus
import text.codec.StringDecoder

class H5WakUPActivity : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.at_h5_wakeup)
        try {
            val intent = getIntent()
            val uri = intent.getData()
            Logger.log(StringDecoder.safeString("XFxcXFxcXF9fX0EJVIT1xYjn80FPQUEUEwgFABUAQVxB") + uri)
            // With no URI there is nothing to inspect, so MainActivity is restarted instead of
            // posting the event.
            if (uri != null) {
                uri.getQueryParameter(StringDecoder.safeString("FRENPggF"))
                for (name in uri.getQueryParameterNames()) {
                    Logger.log(StringDecoder.safeString("XFxcXFxcXF9fX0EJVIT1xYjn80FPQUERABMADBJBXEE") + name)
                }
                // When MainActivity is found in the stack, no activity is started here, and the
                // RxBus event is the only signal sent.
                if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    RxBus.getDefault().post(WakeUpEvent())
                } else {
                    reLauchSplashAct()
                }
            } else {
                reLauchSplashAct()
            }
        } catch (e: Exception) {
            reLauchSplashAct()
        } finally {
            finish()
        }
    }

    /**
     * Despite its name, this starts MainActivity in a fresh task that clears any existing one.
     */
    fun reLauchSplashAct() {
        val i = Intent(this, MainActivity::class.java)
        // Adds one extra with an empty string value; the two flags make the new MainActivity
        // replace any task it would otherwise join.
        i.putExtra(StringDecoder.safeString("ERQSCT4EGRUTABI"), "")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
    }

    fun goSplashAct() {
        SplashActivity.start(this, "")
    }
}
