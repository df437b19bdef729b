/*
 * Loads and shows ByteDance TTAdSdk ads of three kinds: interstitial, shown as a full-screen
 * video; native express feed ads; and reward videos. init starts the SDK with a config that
 * buildAdConfig builds from merchant values. Each load function calls AdManager.reportEvent with
 * no type, builds an AdSlot whose code id comes from AppHelper.getMerchantValue(adPosition), and
 * passes a listener to a new TTAdNative. The listeners report type 1 on show, 2 on click, 3 with
 * an errorCode on failure and 4 on completion or close. The object-level fields rewardVideoAd and
 * lastRequestTime are shared by every caller in the process.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import me.goldze.mvvmhabit.bus.RxBus
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.AdPlayEvent
import com.calnonex.mcxqqr.AdResp
import com.zhpphls.juzi.R

/**
 * 穿山甲
 */
object CsjAdManager {

    /**
     * Holds only the latest loaded reward ad. Each successful load in RewardAdListener overwrites
     * it, and nothing here clears it.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Time in milliseconds of the last reward request that passed the throttle. It starts at 0, so
     * the first call always passes, because the current time minus 0 is far above 2000.
     */
    private var lastRequestTime: Long = 0

    /**
     * Passed to TTAdSdk.init. Both outcomes only log, so a failed init is not retried and is not
     * reported to any caller.
     */
    class PangleInitCallback : TTAdSdk.InitCallback {
        override fun fail(code: Int, msg: String?) {
            Logger.log("===============>>>> csj 初始化失败 $code -- $msg ")
        }

        override fun success() {
            Logger.log("===============>>>> csj 初始化成功 ")
        }
    }

    /**
     * The log line and the builder read the same app_id merchant value. The app name comes from
     * the R.string.app_priname resource.
     */
    fun buildAdConfig(): TTAdConfig {
        Logger.log("===============>>>> csj appId ${AppHelper.getMerchantValue("app_id")}")
        return TTAdConfig.Builder()
                .appId(AppHelper.getMerchantValue("app_id"))
                .useTextureView(true)
                .appName(AppHelper.getStringRes(R.string.app_priname))
                .titleBarTheme(1)
                .allowShowNotify(true) // Whether to allow sdk to display notifications
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false) // Multi-process compatibility
                .build()
    }

    /**
     * Uses the application instance from BaseApp.getInstance() as the context rather than an
     * activity.
     */
    fun init() {
        TTAdSdk.init(BaseApp.getInstance(), buildAdConfig(), PangleInitCallback())
    }

    fun loadInsertScreenAd(activity: Activity, adBean: AdResp.AdBean, adPosition: String) {
        // The request is reported before the load starts. The show, click, completion and error
        // events arrive later through FullScreenAdListener.
        AdManager.reportEvent(adBean)
        //创建TTAdNative对象,用于调用广告请求接口
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        //加载插屏广告
        val adSlot = AdSlot.Builder()
                .setCodeId(AppHelper.getMerchantValue(adPosition))
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build()


        Logger.log("===================>>>> insertScreen ${AppHelper.getMerchantValue(adPosition)}")
        ScreenUtils.getScreenHeight()
        // There is no separate show step. FullScreenAdListener shows the ad as soon as it loads,
        // on the activity passed in here.
        mTTAdNative.loadFullScreenVideoAd(adSlot, FullScreenAdListener(adPosition, adBean, activity))
    }

    fun loadNativeAd(activity: Activity, adBean: AdResp.AdBean,
                     adPosition: String, linearAd: ViewGroup?, callBack: AdManager.FeedListener
    ) {
        AdManager.reportEvent(adBean)
        // Asks for a single express ad (setAdCount(1)) with an accepted width of 360 dp.
        val slot = AdSlot.Builder()
                .setCodeId(AppHelper.getMerchantValue(adPosition))
                .setExpressViewAcceptedSize(360f,0f)//期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setNativeAdType(1)
                .build()

        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The outcome reaches callBack only through this listener, either from the load callbacks
        // or later from each ad's render callbacks.
        mTTAdNative.loadNativeExpressAd(slot, NativeExpressAdListener(adBean, callBack, adPosition, activity, linearAd))

    }

    /**
     * Turns express-ad results into FeedListener calls. A load error, an empty result or a render
     * failure gives onFeedLoaded(false, null), and a successful render with a non-null view gives
     * onFeedLoaded(true, view).
     */
    class NativeExpressAdListener(
            private val adBean: AdResp.AdBean,
            private val callBack: AdManager.FeedListener,
            private val adPosition: String,
            private val activity: Activity,
            private val linearAd: ViewGroup?
    ) : TTAdNative.NativeExpressAdListener {


        /**
         * The SDK error code is forwarded as errorCode, together with event type 3.
         */
        override fun onError(code: Int, message: String) {
            AdManager.reportEvent(adBean, 3, errorCode = code)
            callBack.onFeedLoaded(false, null)
            Logger.log("=============>>> 穿山甲。。。。。。adPosition=$adPosition onError $code ---> $message")
        }

        override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
            // An empty or null list is reported to the caller as a failed load.
            if (ads == null || ads.size == 0) {
                callBack.onFeedLoaded(false, null)
                return
            }
            // Both listeners are attached before render(), because the render result only comes
            // back through the interaction listener.
            for (ad in ads) {
                // When the user dislikes an ad, every child of linearAd is removed, not just the
                // ad view. If linearAd is null, this does nothing.
                ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        // 用户选择不喜欢原因后，移除广告展示
                        linearAd?.removeAllViews()
                    }

                    override fun onCancel() {}
                    override fun onShow() {}
                })
                ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        Logger.log("=============>>> 穿山甲。。。。。。 onAdClicked")
                        // Click is reported as type 2 and show as type 1, the same numbering the
                        // full-screen and reward listeners use.
                        AdManager.reportEvent(adBean, 2)
                    }

                    override fun onAdDismiss() {
                        Logger.log("=============>>> 穿山甲。。。。。。 onAdDismiss")
                    }

                    override fun onAdShow(view: View?, type: Int) {
                        Logger.log("=============>>> 穿山甲。。。。。。 onAdShow")
                        AdManager.reportEvent(adBean, 1)
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        Logger.log("=============>>> 穿山甲。。。。。。$adPosition onRenderFail")
                        callBack.onFeedLoaded(false, null)
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                        Logger.log("=============>>> 穿山甲。。。。。。 onRenderSuccess")
                        if (view != null) {
                            callBack.onFeedLoaded(true, view)
                        }
                    }
                })
                // Starts rendering. The result arrives in onRenderSuccess or onRenderFail above.
                ad.render()
            }
        }
    }

    /**
     * Shows each full-screen ad as soon as it loads and reports its events. Load errors are only
     * logged and reported, and nothing is signalled back to the caller.
     */
    class FullScreenAdListener(private val adPosition: String
                               , private val adBean: AdResp.AdBean, private val activity: Activity) : TTAdNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String?) {
            Logger.log("=============>>> 穿山甲。。。。。。adPosition=$adPosition onError $code ---> $message")
            AdManager.reportEvent(adBean, 3, errorCode = code)
        }
        override fun onFullScreenVideoCached() {

        }

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

        }

        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            // A null ad is ignored, with no event reported and no show attempted.
            if (ad != null) {
                //在获取到广告后展示
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        AdManager.reportEvent(adBean, 1)
                    }

                    override fun onAdVideoBarClick() {
                        AdManager.reportEvent(adBean, 2)
                    }

                    override fun onAdClose() {

                    }

                    override fun onVideoComplete() {
                        // Completion is reported as type 4. Close and skip report nothing.
                        AdManager.reportEvent(adBean, 4)
                    }

                    override fun onSkippedVideo() {

                    }

                })
            }
        }

    }

    /**
     * The 2000 ms throttle is checked first. For example, after a call at t=10000, a call at
     * t=11500 returns at once (difference 1500), while a call at t=12000 proceeds and resets the
     * window. adPosition defaults to "2".
     */
    fun loadRewardVideo(activity: DetailAt, adBean: AdResp.AdBean, adPosition: String = "2") {
        val currentTime = System.currentTimeMillis()
        //防止重复点击广大平台回调多次
        if (currentTime - lastRequestTime < 2000) {
            return
        }
        // The timestamp is updated before the activity check, so a call made on a dead activity
        // still starts a new 2000 ms window.
        lastRequestTime = currentTime
        if (!ActivityUtils.isActivityAlive(activity)) return
        // The dialog opens before the request starts. RewardAdListener dismisses it from onError
        // or onRewardVideoAdLoad.
        activity.showDialog()
        AdManager.reportEvent(adBean)
        Logger.log("===========>>>> csj " + AppHelper.getMerchantValue(adPosition))
        val adSlot = AdSlot.Builder()
                .setCodeId(AppHelper.getMerchantValue(adPosition))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123") // 用户id,必传参数(若用户无id传入请传入用户唯一性标识一些信息)
                .setMediaExtra("media_extra") // 附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) // 必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build()

        //创建TTAdNative对象,用于调用广告请求接口
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Loading, showing and every later event run inside RewardAdListener.
        mTTAdNative.loadRewardVideoAd(adSlot, RewardAdListener(activity, adBean, adPosition))
    }

    /**
     * Every load path ends in dismissDialog, which balances the showDialog call in
     * loadRewardVideo.
     */
    class RewardAdListener(private val activity: DetailAt, private val adBean: AdResp.AdBean, private val adPosition: String) : TTAdNative.RewardVideoAdListener {
        /**
         * The dialog is dismissed first, so it closes even though the ad failed.
         */
        override fun onError(code: Int, message: String) {
            activity.dismissDialog()
            Logger.log("onError =====>>> $code + $message")
            AdManager.reportEvent(adBean, 3, errorCode = code)
            // A load failure at position "2" also posts AdPlayEvent, so the user is not blocked
            // when no ad is available.
            if (adPosition == "2") {
                RxBus.getDefault().post(AdPlayEvent())/**选集*/
            }
        }

        override fun onRewardVideoCached() {
            Logger.log("rewardVideoAd video cached")
        }

        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        }

        //广告物料加载完成的回调
        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            // The loaded ad is stored in the shared field, given its listeners and then shown at
            // once on the same activity.
            activity.dismissDialog()
            Logger.log("rewardVideoAd loaded")
            rewardVideoAd = ad
            // The listeners are registered before showRewardVideoAd is called below.
            rewardVideoAd!!.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    Logger.log("rewardVideoAd show")
                    AdManager.reportEvent(adBean, 1)
                }

                override fun onAdVideoBarClick() {
                    AdManager.reportEvent(adBean, 2)
                    Logger.log("rewardVideoAd bar click")
                }

                // What happens on close depends on adPosition. Position "2" stores an expiry time
                // and posts AdPlayEvent, "3" stores a download count, and "4" shows a toast. All
                // positions report type 4.
                override fun onAdClose() {
                    Logger.log("rewardVideoAd ic_close")
                    if (adPosition == "2") {
                        // Stores an absolute expiry timestamp: now plus video_selected_switch
                        // seconds times 1000. With the default of 600, this is now + 600000 ms,
                        // which is ten minutes.
                        SPUtils.getInstance().put("video_selected_switch", System.currentTimeMillis() + (BaseApp.getInstance().getSysInitBean()?.sys_conf?.video_selected_switch
                                ?: 600) * 1000)
                    } else if (adPosition == "3") {
                        // Stores the configured video_download_count minus one. With the default
                        // of 3, the stored value is 2. The value is recomputed from config each
                        // time, not decremented from the stored count.
                        SPUtils.getInstance().put("video_download_count", (BaseApp.getInstance().getSysInitBean()?.sys_conf?.video_download_count ?: 3) - 1)
                    }
                    AdManager.reportEvent(adBean, 4)
                    if (adPosition == "2") {
                        // Posting AdPlayEvent on close lets subscribers go on once the ad is done,
                        // the same event onError posts for this position.
                        RxBus.getDefault().post(AdPlayEvent())/**选集*/
                    } else if (adPosition == "4") {
                        ToastUtils.showShort("已发送催更消息，作者会尽快更新")
                    }
                }

                override fun onVideoComplete() {
                    Logger.log("rewardVideoAd complete")
                }

                override fun onVideoError() {
                    Logger.log("rewardVideoAd error")
                }

                //视频播放完成后，奖励一个奖励的回调
                override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {

                }

                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                }

                override fun onSkippedVideo() {
                    Logger.log("=========>>>")
                }
            })
            // Download progress of advertised apps is routed to DownloadListener, which only logs.
            rewardVideoAd!!.setDownloadListener(DownloadListener())
            //在获取到广告后展示
            rewardVideoAd?.showRewardVideoAd(activity)
        }

        /**
         * Each download state is logged at level 1. No state is kept and nothing is acted on.
         */
        class DownloadListener : TTAppDownloadListener {
            override fun onIdle() {
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.logWithLevel("下载中，点击下载区域暂停", 1)
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.logWithLevel("下载暂停，点击下载区域继续", 1)

            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.logWithLevel("下载失败，点击下载区域重新下载", 1)
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                Logger.logWithLevel("下载完成，点击下载区域重新下载", 1)
            }

            override fun onInstalled(fileName: String, appName: String) {
                Logger.logWithLevel("安装完成，点击下载区域打开", 1)
            }
        }
    }

}
