package shared.video.widget.popup

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.widget.popup.BarrageInputRow
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.zhpphls.juzi.R

/** Feedback on the video being watched: a text sent through the detail screen's view model. */
class CommentDialog(activity: Activity, private val videoId: Int, private val typeId: Int) : Dialog(activity) {
    init {
        BarrageInputRow.setUp(this, R.string.detail_feedback_hint) { text ->
            if (activity is ViewModelStoreOwner) {
                ViewModelProvider(activity).get(DetailViewModel::class.java).sendComment(videoId, text, "")
            }
            dismiss()
        }
    }
}
