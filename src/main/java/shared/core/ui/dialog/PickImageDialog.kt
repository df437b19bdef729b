package shared.core.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.calnonex.ykbudzf.feedback.FeedbackAt
import com.zhpphls.juzi.R

/** The feedback screen's choice at the bottom: pick a picture from the album (after the permission check), or cancel. */
class PickImageDialog(private val at: FeedbackAt) : Dialog(at) {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_pick_image)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        findViewById<View>(R.id.tv_pick_album).setOnClickListener {
            dismiss()
            at.checkPhotoPermission()
        }
        findViewById<View>(R.id.tv_pick_cancel).setOnClickListener { dismiss() }
    }
}
