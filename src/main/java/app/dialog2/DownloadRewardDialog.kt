/*
 * Offers the user a rewarded ad in exchange for extra downloads and shows the configured reward
 * count on the confirm button. Each of the three buttons reports the choice to the Callback first
 * and then acts. Close only dismisses, cancel opens the HomePushFragment container screen, and
 * confirm picks an ad for slot "3" and hands it to the matching SDK manager before dismissing.
 */
package app.dialog2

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
import app.invite.HomePushFragment
import com.peldatix.R
import com.calnonex.ykbudzf.videodetail.DetailAt as DetailActivity
import com.peldatix.appbasein.BaseApp

class DownloadRewardDialog(val activity: DetailActivity, var downloadCount: Int, var callback: Callback) : Dialog(activity) {
    interface Callback {
        fun onChoice(selected: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_download_tip)
        setCanceledOnTouchOutside(false)

        // Falls back to 3 when the app config, its sys_conf or the count itself is null.
        val count = BaseApp.getInstance().sysInitBean?.sys_conf?.video_download_count ?: 3
        val tvSure : TextView = findViewById(R.id.tv_sure)
        tvSure.setText("观看广告奖励下载次数" + count + "次")
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            callback.onChoice(false)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            callback.onChoice(false)
            activity.startContainerActivity(HomePushFragment::class.java.canonicalName)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The callback receives true before any ad is looked up, so the caller learns the
            // choice even when no ad is available.
            callback.onChoice(true)
            showAd()
            dismiss()
        }
    }

    fun showAd(){
        val ad = AppHelper.pickAd("3", "", false)
        // If no ad is picked, or its sdk_id is anything other than 2 to 5, nothing is shown and no
        // error is raised.
        if (null != ad) {
            // Hand the reward video to the SDK the ad was configured for
            if (ad.sdk_id == 2) {
                CsjAdManager.loadRewardVideo(activity, ad, "3")
            } else if (ad.sdk_id == 3) {
                AdManager2.loadRewardVideo(activity, ad, "3")
            } else if (ad.sdk_id == 4) {
                AdManager4.loadRewardVideo(activity, ad, "3")
            }
            else if (ad.sdk_id == 5) {
                AdManager3.loadRewardVideo(activity, ad, "3")
            }
        }
    }
}
