/*
 * A dialog that holds the shared comment input row and passes each non-empty, trimmed send to the
 * listener, if one is set.
 */
package app.widget.popup

import android.app.Activity
import android.app.Dialog
import com.zhpphls.juzi.R

/** The comment (danmaku) input over the full-screen player. */
class BarrageHorizontalDialog(activity: Activity) : Dialog(activity) {
    interface OnSendListener {
        fun onSend(content: String)
    }

    private var listener: OnSendListener? = null

    init {
        // The listener is read at send time, so sends made before setOnSendListener is called are
        // dropped.
        BarrageInputRow.setUp(this, R.string.detail_barrage_hint) { listener?.onSend(it) }
    }

    fun setOnSendListener(listener: OnSendListener) {
        this.listener = listener
    }
}
