/*
 * Sets up one ad SDK with merchant credentials stored under group "4", then loads feed ads and
 * reward videos through it. Every load and lifecycle step is reported to AdManager.reportEvent:
 * once with no code before loading, then 1 on show, 2 on click, 3 on failure with the SDK error
 * code, and 4 on close for reward videos. Feed results go to the caller's FeedListener. Reward
 * videos show as soon as they load. When one closes, it writes preference values and then posts an
 * event or shows a toast, depending on the ad position string.
 */
package app.ads

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.moqi.sdk.MQSDK
import com.moqi.sdk.callback.FeedNativeAdCallBack
import com.moqi.sdk.callback.RewardVideoADCallBack
import com.moqi.sdk.manager.MQNativeAd
import com.moqi.sdk.manager.MQRewardVideoLoader
import com.moqi.sdk.manager.feed.MQFeedNativeLoader
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.peldatix.appbasein.BaseApp
import me.goldze.mvvmhabit.bus.RxBus
import com.calnonex.mcxqqr.AdPlayEvent
import com.calnonex.mcxqqr.AdResp

object AdManager4 {
    /**
     * Both credentials are read again from the merchant values for group "4" and passed, with the
     * application context, straight to MQSDK.
     */
    fun initSdk() {
        Logger.log("===============>>>> taodou appId " + AppHelper.getMerchantValue("app_id", "4"))
        Logger.log("===============>>>> taodou key " + AppHelper.getMerchantValue("key", "4"))
        MQSDK.getInstance().initSdk(BaseApp.getInstance(), AppHelper.getMerchantValue("app_id", "4"), AppHelper.getMerchantValue("key", "4"))
    }

    /**
     * Asks the SDK for a single ad (the count passed is 1) at the slot id stored under adPosition.
     * The listener gets (true, view) when an ad is cached, or (false, null) on failure.
     */
    fun loadFeedAd(context: Activity, adBean: AdResp.AdBean, adPosition: String, callBack: AdManager.FeedListener) {
        AdManager.reportEvent(adBean)
        val feedAdLoader = MQFeedNativeLoader(context, AppHelper.getMerchantValue(adPosition, "4"), 1)
        feedAdLoader.setNativeAdCallBack(object : FeedNativeAdCallBack {
            override fun onAdCached(ad: MQNativeAd?) {
                // If the SDK reports a cached but null ad, the listener is never called, so the
                // caller gets no result for that load.
                if (ad != null) {
                    callBack.onFeedLoaded(true, ad.getADView())
                }
            }

            override fun onAdClick() {
                AdManager.reportEvent(adBean, 2)
            }

            override fun onAdClose() {
            }

            override fun onAdFail(errorCode: Int, msg: String?) {
                Logger.log("==========>>>adPosition=$adPosition $errorCode-->>$msg")
                AdManager.reportEvent(adBean, 3, errorCode = errorCode)
                callBack.onFeedLoaded(false, null)
            }

            override fun onAdShow() {
                AdManager.reportEvent(adBean, 1)
            }

            override fun onVideoPlayComplete() {
            }

            override fun onVideoStartPlay() {
            }

        })
        // The load starts only after the callback is attached, so all results go through the
        // handlers above.
        feedAdLoader.loadAd()
    }

    /**
     * Shared by all reward loads. Each call replaces it, and the callbacks read this field instead
     * of a local, so they act on whichever loader was created last.
     */
    var rewardLoader: MQRewardVideoLoader? = null
    /**
     * Returns without doing anything if the activity is no longer alive. Otherwise the activity's
     * loading dialog stays up until the ad loads or fails.
     */
    fun loadRewardVideo(activity: DetailAt, adBean: AdResp.AdBean,adPosition:String ="2") {
        if(!ActivityUtils.isActivityAlive(activity)){
            return
        }
        activity.showDialog()
        AdManager.reportEvent(adBean)
        rewardLoader = MQRewardVideoLoader(activity, AppHelper.getMerchantValue(adPosition, "4"))
        rewardLoader?.setRewardVideoADCallBack(object : RewardVideoADCallBack {
            override fun onADLoad() {
                Logger.log("==========>>> onADLoad")
                activity.dismissDialog()
                // The video is shown immediately after loading, so the user never has to trigger
                // it.
                rewardLoader?.showAD(activity)
            }

            override fun onReward() {
            }

            override fun onVideoCached(path: String?) {
                Logger.log("==========>>> onVideoCached")
            }

            override fun onVideoComplete() {
            }

            override fun onAdShow() {
                AdManager.reportEvent(adBean, 1)
                Logger.log("==========>>> onADExpose")
            }

            override fun onAdClick() {
                AdManager.reportEvent(adBean, 2)
                Logger.log("==========>>> onADClick")
            }

            override fun onAdClose() {
                Logger.log("==========>>> onADClose")
                // For example, if video_selected_switch is 600 (also the default when the config
                // is missing), this stores now + 600000 ms. For position "3", a configured count
                // of 3 (the default) stores 2.
                if(adPosition=="2"){
                    // Time until which the video-selection ad is not required again
                    SPUtils.getInstance().put("video_selected_switch", System.currentTimeMillis()+(BaseApp.getInstance().sysInitBean?.sys_conf?.video_selected_switch ?: 600) *1000)
                }else if(adPosition=="3"){
                    // Configured download count, less the one just used
                    SPUtils.getInstance().put("video_download_count",(BaseApp.getInstance().sysInitBean?.sys_conf?.video_download_count ?: 3)-1)
                }
                // The close event is reported only after the preference values above have been
                // written.
                AdManager.reportEvent(adBean, 4)
                // Position "2" posts AdPlayEvent both on close and on failure, so whoever waits on
                // it goes on either way. Position "4" shows a toast saying the update request was
                // sent.
                if (adPosition=="2") {
                    RxBus.getDefault().post(AdPlayEvent())
                }else if(adPosition=="4"){
                    ToastUtils.showShort("已发送催更消息，作者会尽快更新")
                }
            }

            override fun onAdFail(errorCode: Int, msg: String?) {
                // Failure dismisses the dialog and reports code 3, then runs the same per-position
                // follow-ups as close, but it writes no preference values.
                activity.dismissDialog()
                Logger.log("==========>>> onError  $errorCode $msg ")
                AdManager.reportEvent(adBean, 3, errorCode = errorCode)

                if (adPosition=="2") {
                    RxBus.getDefault().post(AdPlayEvent())
                }else if(adPosition=="4"){
                    ToastUtils.showShort("已发送催更消息，作者会尽快更新")
                }
            }

        })
        rewardLoader?.loadAD()
    }
}
