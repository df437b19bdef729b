/*
 * A dialog that holds the shared comment input row; non-empty text from its send button goes to
 * the listener set by setOnSendListener.
 */
package app.widget.popup

import android.app.Activity
import android.app.Dialog
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.zhpphls.juzi.R

/** The portrait comment (danmaku) input of the detail screen. */
class BarrageDialog(activity: Activity, private val detail: DetailAt) : Dialog(activity) {
    interface OnSendListener {
        fun onSend(content: String)
    }

    private var listener: OnSendListener? = null

    init {
        // The lambda reads listener only when sending, so a listener set after construction still
        // gets text; until one is set, sends are dropped.
        BarrageInputRow.setUp(this, R.string.detail_barrage_hint) { listener?.onSend(it) }
    }

    fun setOnSendListener(listener: OnSendListener) {
        this.listener = listener
    }
}
