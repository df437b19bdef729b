/*
 * Shows the message as a short toast through the utility library's ToastUtils.
 */
package app.util

import com.blankj.utilcode.util.ToastUtils

/** The app's toast. */
object ToastUtils2 {
    @JvmStatic
    fun showCustomToast(message: String) {
        ToastUtils.showShort(message)
    }
}
