/*
 * Loads and shows interstitial, rewarded video and native feed ads through the GDT SDK. Each ad
 * slot id comes from AppHelper.getMerchantValue for the given position. Each load method first
 * reports the request to AdCoordinator with no code. It then builds an SDK ad with a private
 * listener. The listeners report exposure with code 1, click with 2, failure with 3 plus the error
 * code, and reward close with 4. Interstitial and reward ads are held in single object fields, and
 * their listeners show whatever the field holds, so a new load replaces the ad a pending listener
 * will show. The reward listener also closes the DetailAt loading dialog and acts on the position.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ads.AdManager as AdCoordinator
import app.ads.Logger.log as logi
import me.goldze.mvvmhabit.bus.RxBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.AdPlayEvent
import com.calnonex.mcxqqr.AdResp
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError

/*
 * 广点通sdk
 */
object AdManager2 {
    /**
     * Set by every loadInterstitial call; InterstitialAdListener.onADReceive shows the ad stored
     * here, not the one that listener was created with.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null
    private var rewardVideoAd: RewardVideoAD? = null

    /**
     * Reads the app id from merchant config with fallback "3", logs it and passes it to the SDK
     * together with the application instance.
     */
    fun initSdk() {
        logi("===============>>>> gdt appId " + AppHelper.getMerchantValue("app_id", "3"))
        GDTAdSdk.init(BaseApp.getInstance(), AppHelper.getMerchantValue("app_id", "3"))
    }

    fun loadInterstitial(activity: Activity, adBean: AdResp.AdBean, adPosition: String) {
        AdCoordinator.instance.reportEvent(adBean)
        logi("===================>>>> insertScreen " + AppHelper.getMerchantValue(adPosition, "3"))
        val listener = InterstitialAdListener(adPosition, adBean)
        // The slot id uses the same lookup as the log line above, so the logged value is the id
        // actually requested.
        interstitialAd = UnifiedInterstitialAD(activity, AppHelper.getMerchantValue(adPosition, "3"), listener)
        interstitialAd?.loadAD()
    }

    fun getInterstitialAd(): UnifiedInterstitialAD? {
        return interstitialAd
    }

    fun loadRewardVideo(activity: DetailAt, adBean: AdResp.AdBean, adPosition: String = "2") {
        // Returns before the dialog, the report and the load, so a dead activity produces no
        // request event.
        if (!ActivityUtils.isActivityAlive(activity)) return
        // This dialog is only closed by onError or onADLoad in RewardVideoAdListener.
        activity.showDialog()
        AdCoordinator.instance.reportEvent(adBean)
        // With the default position "2", onClose and onError post AdPlayEvent, and onClose also
        // writes the video_selected_switch preference.
        rewardVideoAd = RewardVideoAD(activity, AppHelper.getMerchantValue(adPosition, "3"), RewardVideoAdListener(adBean, adPosition, activity))
        rewardVideoAd?.loadAD()
    }

    fun getRewardVideoAd(): RewardVideoAD? {
        return rewardVideoAd
    }

    /**
     * 信息流广告
     */
    fun loadNativeExpress(context: Context, adBean: AdResp.AdBean, adPosition: String, callBack: AdCoordinator.FeedListener) {
        AdCoordinator.instance.reportEvent(adBean)
        // Width 340 with automatic height; loadAD(1) asks for a single ad, and the results reach
        // callBack only through NativeExpressAdListener.
        val ad = NativeExpressAD(context, ADSize(340, ADSize.AUTO_HEIGHT), AppHelper.getMerchantValue(adPosition, "3"), NativeExpressAdListener(adBean, adPosition, callBack))
        ad.loadAD(1)
    }

    private class NativeExpressAdListener(private val adBean: AdResp.AdBean, private val adPosition: String, private val callBack: AdCoordinator.FeedListener) : NativeExpressAD.NativeExpressADListener {
        override fun onADClicked(view: NativeExpressADView?) {
            AdCoordinator.instance.reportEvent(adBean, 2)
        }

        override fun onADExposure(view: NativeExpressADView?) {
            AdCoordinator.instance.reportEvent(adBean, 1)
        }

        override fun onADClosed(view: NativeExpressADView?) {

        }

        /**
         * Views are not handed over here; each one is rendered first, and only onRenderSuccess
         * passes it to callBack.
         */
        override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
            list?.let {
                for (i in 0 until list.size) {
                    list[i].render()
                }
            }
        }

        override fun onNoAD(e: AdError?) {
            logi("==========>>>adPosition=$adPosition   ${e?.getErrorMsg()}")
            AdCoordinator.instance.reportEvent(adBean, 3, errorCode = e?.errorCode ?: 0)
            // On no fill the caller gets false with a null view, after the failure is reported
            // with the SDK error code, or 0 when the error is null.
            callBack.onFeedLoaded(false, null)
        }

        override fun onRenderSuccess(view: NativeExpressADView?) {
            view?.let {
                // Called once per successfully rendered view; onRenderFail only logs, so callBack
                // hears nothing for that view.
                callBack.onFeedLoaded(true, it)
                view.setMediaListener(NativeMediaListener())
            }
        }

        override fun onADLeftApplication(view: NativeExpressADView?) {
        }

        override fun onRenderFail(view: NativeExpressADView?) {
            logi("=============>>> gdt 广告渲染失败")
        }


        /**
         * 信息流广告媒体播放，加载，错误监听器
         */
        private class NativeMediaListener : NativeExpressMediaListener {
            override fun onVideoInit(view: NativeExpressADView?) {
            }

            override fun onVideoCached(view: NativeExpressADView?) {
            }

            override fun onVideoPause(view: NativeExpressADView?) {
            }

            override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
            }

            override fun onVideoPageOpen(view: NativeExpressADView?) {
            }

            override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {
            }

            override fun onVideoPageClose(view: NativeExpressADView?) {
            }

            override fun onVideoLoading(view: NativeExpressADView?) {
            }

            override fun onVideoStart(view: NativeExpressADView?) {
            }

            override fun onVideoComplete(view: NativeExpressADView?) {
            }

        }
    }

    /**
     * 激励视频
     */
    private class RewardVideoAdListener(private val adBean: AdResp.AdBean, private val adPosition: String, private val activity: DetailAt) : RewardVideoADListener {
        override fun onVideoCached() {
            logi("==========>>> onVideoCached")
        }

        override fun onADExpose() {
            AdCoordinator.instance.reportEvent(adBean, 1)
            logi("==========>>> onADExpose")
        }

        override fun onVideoComplete() {
            logi("==========>>> onVideoComplete")
        }

        override fun onADClick() {
            AdCoordinator.instance.reportEvent(adBean, 2)
            logi("==========>>> onADClick")
        }

        /**
         * Closes the dialog opened in loadRewardVideo, then reports the failure with code 3 and
         * the SDK error code, or 0 when the error is null.
         */
        override fun onError(e: AdError?) {
            activity.dismissDialog()
            logi("==========>>> onError  ${e?.errorCode} ${e?.errorMsg} ")
            AdCoordinator.instance.reportEvent(adBean, 3, errorCode = e?.errorCode ?: 0)
            // Same follow-up as onADClose: position "2" posts AdPlayEvent, and position "4" shows
            // a toast saying the update reminder was sent.
            if (adPosition == "2") {
                RxBus.getDefault().post(AdPlayEvent())
            } else if (adPosition == "4") {
                ToastUtils.showShort("已发送催更消息，作者会尽快更新")
            }

        }

        override fun onADShow() {
            logi("==========>>> onADShow")
        }

        override fun onADClose() {
            logi("==========>>> onADClose")
            if (adPosition == "2") {
                // Stores an absolute deadline in milliseconds: now plus the configured seconds
                // times 1000. For example, the default 600 gives now + 600000.
                SPUtils.getInstance().put("video_selected_switch", System.currentTimeMillis() + (BaseApp.getInstance().getSysInitBean()?.sys_conf?.video_selected_switch ?: 600) * 1000)
            } else if (adPosition == "3") {
                // Writes the configured count minus one (3 gives 2), computed from config rather
                // than from the stored value, so every close writes the same number.
                SPUtils.getInstance().put("video_download_count", (BaseApp.getInstance().getSysInitBean()?.sys_conf?.video_download_count ?: 3) - 1)
            }
            AdCoordinator.instance.reportEvent(adBean, 4)
            if (adPosition == "2") {
                RxBus.getDefault().post(AdPlayEvent())
            } else if (adPosition == "4") {
                ToastUtils.showShort("已发送催更消息，作者会尽快更新")
            }
        }

        override fun onADLoad() {
            logi("==========>>> onADLoad")
            activity.dismissDialog()
            // Shows the ad as soon as it loads, through the shared field, which is the one set by
            // the latest loadRewardVideo call.
            getRewardVideoAd()?.showAD(activity)
        }

        override fun onReward(map: MutableMap<String, Any>?) {
            logi("==========>>> onReward")
        }

    }

    /**
     * 插屏
     */
    private class InterstitialAdListener(private val adPosition: String, private val adBean: AdResp.AdBean) : UnifiedInterstitialADListener {
        override fun onVideoCached() {

        }

        override fun onNoAD(e: AdError?) {
            logi("=============>>> 广点通。。。。。。adPosition=$adPosition onError ${e?.errorCode} ---> ${e?.errorMsg}")
            // Only reports the failure; nothing is retried or shown.
            AdCoordinator.instance.reportEvent(adBean, 3, errorCode = e?.errorCode ?: 0)
        }

        override fun onADReceive() {
            // Shows the ad as soon as it arrives, using the field set by the latest
            // loadInterstitial call.
            getInterstitialAd()?.show()
        }

        override fun onADOpened() {

        }

        override fun onADExposure() {
            AdCoordinator.instance.reportEvent(adBean, 1)
        }

        override fun onADLeftApplication() {

        }

        override fun onADClosed() {

        }

        override fun onRenderSuccess() {

        }

        override fun onRenderFail() {

        }

        override fun onADClicked() {
            AdCoordinator.instance.reportEvent(adBean, 2)
        }

    }
}
