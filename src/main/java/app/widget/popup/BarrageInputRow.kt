/*
 * Builds a dialog's whole content in code: a horizontal row with a text box and a send button,
 * shown full width at the bottom of the window. The button's handler trims the typed text and
 * calls onSend only when something is left, and the text box is not cleared afterwards.
 */
package app.widget.popup

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.zhpphls.juzi.R

/** The input row of the comment (danmaku) dialogs: a text box and a send button that gives non-empty text. */
object BarrageInputRow {
    fun setUp(dialog: Dialog, hint: Int, onSend: (String) -> Unit) {
        val context = dialog.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val input = EditText(context)
        input.setHint(hint)
        input.id = R.id.et_barrage_input
        // Zero width with weight 1 lets the text box take all the width the button leaves.
        row.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val send = Button(context)
        send.setText(R.string.detail_send)
        send.id = R.id.btn_barrage_send
        send.setOnClickListener {
            // Trimmed, so "  hi " is sent as "hi" and input that is only spaces sends nothing.
            val text = input.text.toString().trim()
            if (!TextUtils.isEmpty(text)) {
                onSend(text)
            }
        }
        row.addView(send)
        dialog.setContentView(row)
        // Size and gravity are set after setContentView; if the dialog has no window, both calls
        // are skipped.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
    }
}
