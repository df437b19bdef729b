/*
 * Recommends one video in a small dialog showing its name and rounded cover image. Pressing play
 * opens the video detail screen for videoId and closes the dialog, while the close icon only
 * dismisses.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.ads.ImageLoader
import com.peldatix.R
import com.calnonex.ykbudzf.videodetail.DetailAt as DetailActivity

class PlayDialog(val activity: Activity, var videoId: Int,var picUrl : String, var vodName : String) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_wap_recommend)
        setCanceledOnTouchOutside(false)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_play).setOnClickListener {
            // Any Activity can host this dialog, because the detail screen is started through its
            // Factory from the given activity.
            DetailActivity.Factory.start(activity, videoId)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_name).text = vodName
        ImageLoader.loadRounded(findViewById<ImageView>(R.id.iv_img), picUrl)
    }
}
