/*
 * Shows a server-supplied notice, with its URLs made clickable, in a dimmed dialog that cannot be
 * cancelled by touching outside it. Either button writes a SpHelper record and shows an
 * interstitial through AdManager before dismissing. Declining stores the current time under
 * guanNoticeNo, and agreeing stores true under guanNotice.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.ads.AdManager
import app.ads.AppHelper
import app.common.tools.util.SpHelper
import com.peldatix.R
import com.calnonex.mcxqqr.SPKey

class NoticeDialog(private val context: Context, private val notice: String) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_guan_notice)
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = it.attributes
            // A dim amount of 0.6 darkens what lies behind the dialog by 60 percent.
            // FLAG_DIM_BEHIND is added so the amount takes effect.
            layoutParams.dimAmount = 0.6f
            it.attributes = layoutParams
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tvNotAgree).setOnClickListener {
            SpHelper.getInstance().putLong(SPKey.guanNoticeNo, System.currentTimeMillis())
            AdManager.showInsertAd()
            dismiss()
        }
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            SpHelper.getInstance().putBoolean(SPKey.guanNotice, true)
            AdManager.showInsertAd()
            dismiss()
        }

        // showNotice runs last, after setContentView, because it looks up tvTip in the inflated
        // layout.
        showNotice()
    }

    private fun showNotice() {
        findViewById<TextView>(R.id.tvTip).text = this.notice
        AppHelper.linkifyUrls(this.notice, findViewById<TextView>(R.id.tvTip))
    }

    // The back key is swallowed so the notice can only be closed by its buttons
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
            else -> return super.onKeyDown(keyCode, event)
        }
    }

}
