/*
 * Shows a prompt offering a reward video, without a title bar and with a transparent window
 * background. Close, cancel and outside taps do not load anything; close and cancel just dismiss,
 * and outside taps are ignored. Confirm calls showAd before dismissing. showAd asks
 * AppHelper.pickAd("4") for an ad entry and passes it to one of four ad managers, chosen by the
 * entry's sdk_id.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import app.ads.AdManager2
import app.ads.AdManager3
import app.ads.AdManager4
import app.ads.AppHelper
import app.ads.CsjAdManager

import com.peldatix.R.id
import com.calnonex.ykbudzf.videodetail.DetailAt as DetailActivity
import com.zhpphls.juzi.R

class AdDialog(val activity: Activity, private var adType: Int, private var adIndex: Int) :
    Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window?.apply {
                // The transparent background lets the layout's own shape show instead of the
                // default dialog frame.
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_layout_show_video_update)
        // Outside taps do not close the prompt; only the three buttons do.
        this.setCanceledOnTouchOutside(false)
        findViewById<ImageView>(id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(id.tv_sure).setOnClickListener {
            // The ad managers get the activity, not this dialog, so the dialog can be dismissed
            // right after the call.
            showAd()
            dismiss()
        }
    }

    private fun showAd() {
        // A null entry means nothing loads, but the confirm click still dismisses.
        var adBean = AppHelper.pickAd("4")
        if (adBean != null) {
            // The sdk_id is matched as a string: "2" goes to CsjAdManager, "3" to AdManager2, "4"
            // to AdManager4 and "5" to AdManager3. Any other id does nothing. Each branch casts
            // the activity to DetailActivity, so the host must be one.
            when (adBean.sdk_id.toString()) {
                "2" -> {
                    CsjAdManager.loadRewardVideo(
                        activity as DetailActivity,
                        adBean,
                        "4"
                    )
                }
                "3" -> {
                    AdManager2.loadRewardVideo(
                        activity as DetailActivity,
                        adBean,
                        "4"
                    )
                }
                "4" -> {
                    AdManager4.loadRewardVideo(
                        activity as DetailActivity,
                        adBean,
                        "4"
                    )
                }
                "5" -> {
                    AdManager3.loadRewardVideo(
                        activity as DetailActivity,
                        adBean,
                        "4"
                    )
                }
                else -> {
                }
            }
        }
    }

}
