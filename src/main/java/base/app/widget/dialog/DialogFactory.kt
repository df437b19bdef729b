package base.app.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window

/** Makes a plain dialog (no title, transparent window) around a content view. */
object DialogFactory {
    @JvmStatic
    fun create(context: Context, content: View, cancelable: Boolean): Dialog {
        val dialog = Dialog(context)
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(content)
        dialog.setCancelable(cancelable)
        // Transparent so only the content view's own background shows.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }
}
