/*
 * Shows a two-row popup for a video. The first row sends its title through the system share
 * chooser; the second copies the title to the clipboard and confirms this with a short toast.
 */
package shared.video.widget.popup

import android.content.Intent
import android.widget.PopupWindow
import app.widget.popup.PopupViews
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.zhpphls.juzi.R

/** Sharing the video: through the system share sheet, or its title copied. */
class SharePopup(activity: DetailAt, detail: DetailAt, video: VideosEntity) : PopupWindow(activity) {
    init {
        val rows = listOf(activity.getString(R.string.detail_share), activity.getString(R.string.detail_copy_link))
        PopupViews.setUp(this, PopupViews.list(activity, video.title, rows, -1) {
            dismiss()
            // A missing title is shared or copied as empty text.
            val text = video.title ?: ""
            // Index 0 is the share row because it comes first in rows; any other index, here only
            // 1, takes the copy branch.
            if (it == 0) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.detail_share)))
            } else {
                ClipboardUtils.copyText(text)
                ToastUtils.showShort(activity.getString(R.string.detail_copied))
            }
        })
    }
}
