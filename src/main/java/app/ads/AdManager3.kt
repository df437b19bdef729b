/*
 * Loads and shows ads through GMMediationAdSdk in three formats: full-screen video, native express
 * feed and rewarded video. initSdk starts the SDK with the config from buildAdConfig. Each load
 * method reports a request through AdManager.reportEvent, builds a slot, looks up the ad unit id
 * with AppHelper.getMerchantValue keyed by the position, and passes a private load callback that
 * shows or renders the ad once it is ready. The callbacks report a show as 1, a click as 2, a
 * failure as 3 with the error code, and a reward or close as 4. Only the rewarded ad lives in
 * shared state, rewardAd, and its callback reads that field back when the SDK calls it.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import com.bytedance.msdk.api.v2.GMPrivacyConfig
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.AdPlayEvent
import com.calnonex.mcxqqr.AdResp
import com.zhpphls.juzi.R
import me.goldze.mvvmhabit.bus.RxBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils

object AdManager3 {

    /**
     * Holds the one rewarded ad kept at a time. loadRewardVideo destroys the previous ad before
     * replacing it. RewardVideoLoadCallback reads this field instead of keeping its own reference,
     * so a callback acts on whatever ad is stored when it fires.
     */
    private var rewardAd: GMRewardAd? = null



    /**
     * Builds the SDK configuration that initSdk uses. The app id is the merchant value under
     * "app_id", the app name comes from resources and the publisher device id is the Android ID.
     * The segment user info and the local extras are fixed values passed through as given.
     */
    fun buildAdConfig(): GMAdConfig {
        val build = GMConfigUserInfoForSegment()
        build.userId = "msdk-demo"
        build.gender = "male"
        build.channel = "msdk-channel"
        build.subChannel = "msdk-sub-channel"
        build.age = 999
        build.userValueGroup = "msdk-demo-user-value-group"
        build.customInfos = hashMapOf(
            "aaaa" to "test111",
            "bbbb" to "test222"
        )
        val localExtra = hashMapOf<String, Any>(
            "1111" to "22222",
            "22222" to "33333",
            "44444" to "5555"
        )
        Logger.log("=============>>> gm 初始化 ${AppHelper.getMerchantValue("app_id", "5") }")
        return GMAdConfig.Builder()
            .setAppId(AppHelper.getMerchantValue("app_id", "5"))//appid
            .setAppName(AppHelper.getStringRes(R.string.app_priname))
            .setDebug(false)//是否是debug
            .setPublisherDid(DeviceUtils.getAndroidID())
            .setOpenAdnTest(false)
            .setConfigUserInfoForSegment(build)
            .setPangleOption(
                GMPangleOption.Builder()
                    .setIsPaid(false)
                    .setTitleBarTheme(1)
                    .setAllowShowNotify(true)
                    .setAllowShowPageWhenScreenLock(true)
                    .setDirectDownloadNetworkType(
                        4,
                        3
                    )
                    .setIsUseTextureView(true)
                    .setNeedClearTaskReset()
                    .setKeywords("")
                    .build()
            )
            .setPrivacyConfig(PrivacyConfig())
            .setLocalExtra(localExtra)
            .build()

    }

    /**
     * Privacy hooks handed to the SDK through setPrivacyConfig. Only two hooks are overridden: the
     * MAC address value, and the phone-state permission, which it answers true.
     */
    private class PrivacyConfig : GMPrivacyConfig() {
        override fun getMacAddress(): String {
            return ""
        }

        override fun isCanUsePhoneState(): Boolean {
            return true
        }


    }

    /**
     * Passes the BaseApp instance and the config from buildAdConfig to
     * GMMediationAdSdk.initialize; the load methods below create their ads against this SDK.
     */
    fun initSdk() {
        //初始化SDK
        Logger.log("=============>>> gm ")
        GMMediationAdSdk.initialize(BaseApp.getInstance(), buildAdConfig())
    }

    /**
     * Requests a portrait full-screen video for the ad unit mapped to adPosition, and
     * FullVideoLoadCallback shows it once it is cached. The request event is reported before
     * loadAd, so a failure reported by the callback comes after it.
     */
    fun loadFullVideo(
        activity: Activity,
        adBean: AdResp.AdBean,
        adPosition: String
    ) {

        Logger.log("===============>>>> insertScreen ${AppHelper.getMerchantValue(adPosition, "5")}")
        val mTTFullVideoAd = GMFullVideoAd(activity, AppHelper.getMerchantValue(adPosition, "5"))

        val customData1 = hashMapOf<String, String>()
        customData1["gdt"] = "gdt custom data"
        //创建全屏视频广告位请求参数
        val adSlot = GMAdSlotFullVideo.Builder()
            .setGMAdSlotGDTOption(
                GMAdOptionUtil.getGMAdSlotGDTOption()
                    .build()
            )//优量汇平台配置参数
            .setGMAdSlotBaiduOption(
                GMAdOptionUtil
                    .getGMAdSlotBaiduOption()
                    .build()
            )//百度平台配置参数
            .setUserID("user123")//用户id
            .setOrientation(1)//期望视频的播放方向：竖屏
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3)  //奖励的数量
            .setCustomData(customData1)//用户透传的信息
            .build()
        AdManager.reportEvent(adBean)
        //加载广告
        mTTFullVideoAd.loadAd(adSlot, FullVideoLoadCallback(adBean, mTTFullVideoAd, activity))
    }

    /**
     * Keeps the bean, the ad and the activity, which the callbacks need to report events and show
     * the video.
     */
    private class FullVideoLoadCallback(
        val bean: AdResp.AdBean,
        val ad: GMFullVideoAd,
        val activity: Activity
    ) : GMFullVideoAdLoadCallback {
        override fun onFullVideoLoadFail(adError: AdError) {
            Logger.log("onError =====>>> ${adError.message} + ${adError.code}")
            AdManager.reportEvent(bean, 3, errorCode = adError.code)
        }

        /**
         * Nothing happens on load; showing waits for onFullVideoCached so playback starts from
         * cached media.
         */
        override fun onFullVideoAdLoad() {

        }

        /**
         * Shows the ad only when it reports isReady; otherwise nothing is shown or reported. The
         * listener is attached before showFullAd so that the show event reaches it.
         */
        override fun onFullVideoCached() {
            if (ad.isReady) {
                ad.setFullVideoAdListener(object : GMFullVideoAdListener {
                    override fun onFullVideoAdShow() {
                        AdManager.reportEvent(bean, 1)
                    }

                    override fun onFullVideoAdClick() {
                        AdManager.reportEvent(bean, 2)
                    }

                    override fun onFullVideoAdClosed() {}

                    override fun onVideoComplete() {}

                    override fun onVideoError() {}

                    override fun onFullVideoAdShowFail(p0: AdError) {

                    }

                    override fun onSkippedVideo() {}

                    // Reward verification is reported as 4, the same code the rewarded flow sends
                    // on close.
                    override fun onRewardVerify(p0: RewardItem) {
                        AdManager.reportEvent(bean, 4)
                    }

                })
                ad.showFullAd(activity)
            }
        }
    }

     /**
      * Requests one native express ad and reports the outcome to callBack: onFeedLoaded(true,
      * view) after a successful render, or (false, null) after a load or render failure.
      * imageWidth defaults to a third of the screen width, so 1080 px gives 360, and
      * setImageAdSize gets a height of 0.
      */
     fun loadNativeAd(
        activity: Activity,
        adBean: AdResp.AdBean,
        adPosition: String,
        group: ViewGroup? = null,
        callBack: AdManager.FeedListener,
        imageWidth: Int = (ScreenUtils.getScreenWidth() / 3).toInt()
    ) {
        AdManager.reportEvent(adBean)
        val adSlotNativeInfo = GMAdSlotNative.Builder()
            .setGMAdSlotGDTOption(
                GMAdOptionUtil
                    .getGMAdSlotGDTOption()
                    .build()
            )//优量汇平台配置参数
            .setGMAdSlotGDTOption(
                GMAdOptionUtil
                    .getGMAdSlotGDTOption()
                    .build()
            )
            .setAdStyleType(1)//模板类型
            .setImageAdSize(imageWidth, 0) //设置模板视图的宽高
            .setAdCount(1) //请求广告数量
            .build()
        Logger.log("=============>>> gm 信息流 $adPosition --${AppHelper.getMerchantValue(adPosition, "5") }")
        val ad = GMUnifiedNativeAd(activity, AppHelper.getMerchantValue(adPosition, "5"))

        ad.loadAd(adSlotNativeInfo, NativeAdCallback(activity, group, adBean, callBack))

    }

    /**
     * group is optional; it is only used to clear its views when the user picks a dislike reason.
     */
    private class NativeAdCallback(
        val activity: Activity,
        val group: ViewGroup?,
        val bean: AdResp.AdBean, val callBack: AdManager.FeedListener
    ) : GMNativeAdLoadCallback {
        override fun onAdLoadedFail(p0: AdError) {
            Logger.log("==============>>> onAdLoadedFail ${p0.code} + ${p0.message}")
            AdManager.reportEvent(bean, 3, errorCode = p0.code)
            callBack.onFeedLoaded(false, null)
        }

        override fun onAdLoaded(p0: MutableList<GMNativeAd>) {
            // Only the first ad is used, matching setAdCount(1) in the request.
            val nativeAd = p0[0]

            // The dislike callback is registered only for ads that support one. Choosing a reason
            // empties group, which also removes any other views the caller put in it.
            if (nativeAd.hasDislike()) {
                nativeAd.setDislikeCallback(activity, object : GMDislikeCallback {
                    override fun onShow() {

                    }

                    override fun onSelected(p0: Int, p1: String?) {
                        group?.removeAllViews()
                    }

                    override fun onCancel() {

                    }

                    override fun onRefuse() {

                    }
                })
            }

            // The listener is set before render() so that render success or failure reaches
            // callBack.
            nativeAd.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onAdShow() {
                    AdManager.reportEvent(bean, 1)
                }

                override fun onAdClick() {
                    AdManager.reportEvent(bean, 2)
                }

                override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                    Logger.log("onError =====>>> $p2 + $p1")
                    AdManager.reportEvent(bean, 3, errorCode = p2)
                    callBack.onFeedLoaded(false, null)
                }

                override fun onRenderSuccess(p0: Float, p1: Float) {
                    Logger.log("onRenderSuccess =====>>> $p0 + $p1")
                    // The express view is handed to callBack; this class never adds it to group
                    // itself.
                    callBack.onFeedLoaded(true, nativeAd.expressView)
                }
            })
            nativeAd.render() //调用sdk模板渲染

        }
    }

     /**
      * Loads and shows a rewarded video in DetailAt. The order of steps matters: the previous
      * rewardAd is destroyed first, the method returns if the activity is no longer alive, and
      * only then is the loading dialog shown and the request reported. The callback dismisses the
      * dialog on load failure, on caching, on show failure and on video error. adPosition defaults
      * to "2", which selects the close and failure branches in RewardVideoLoadCallback.
      */
     fun loadRewardVideo(
        activity: DetailAt,
        adBean: AdResp.AdBean,
        adPosition: String = "2"
    ) {
        if (rewardAd != null) {
            rewardAd?.destroy()
            rewardAd = null
        }
        // This check comes after the old ad is destroyed, so a dead activity still releases that
        // ad but gets no dialog and no new request.
        if (!ActivityUtils.isActivityAlive(activity)) return
        activity.showDialog()
        AdManager.reportEvent(adBean)
        val customData = hashMapOf<String, String>()
        customData["pangle"] = "pangle media_extra"
        customData["gdt"] = "gdt custom data"
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(true).setVolume(0.0f)
            .setGMAdSlotGDTOption(
                GMAdOptionUtil
                    .getGMAdSlotGDTOption()
                    .build()
            )//优量汇平台配置参数
            .setCustomData(customData)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3)  //奖励的数量
            .setUserID("user123")//用户id
            .setUseSurfaceView(true)
            .setOrientation(1)//期望视频的播放方向：竖屏
            .build()
        Logger.log("=============>>> gm 激励视频 ${AppHelper.getMerchantValue(adPosition, "5") }")
        //创建广告请求对象
        rewardAd = GMRewardAd(activity, AppHelper.getMerchantValue(adPosition, "5"))
        //调用load方法进行加载
        rewardAd?.loadAd(
            adSlot,
            RewardVideoLoadCallback(activity, adBean, adPosition)
        )
    }

    /**
     * Callback for rewardAd. What happens on close depends on adPosition: "2", "3" and "4" each
     * have their own branch, and any other value only reports the close.
     */
    private class RewardVideoLoadCallback(
        val activity: DetailAt,
        val adBean: AdResp.AdBean,
        val adPosition: String
    ) : GMRewardedAdLoadCallback {
        override fun onRewardVideoLoadFail(p0: AdError) {
            activity.dismissDialog()
            Logger.log("onError =====>>> ${p0.code} + ${p0.message}")
            AdManager.reportEvent(adBean, 3, errorCode = p0.code)
            // Only position "2" posts AdPlayEvent on a load failure; other positions just dismiss
            // the dialog and report the error.
            if (adPosition == "2") {
                RxBus.getDefault().post(AdPlayEvent())
            }
        }

        /**
         * Logs the bidding and cache details of the loaded ad; showing waits for
         * onRewardVideoCached.
         */
        override fun onRewardVideoAdLoad() {
            rewardAd?.let {
                logEcpmInfo(it)
            }
        }

        /**
         * The reward listener is set before showRewardAd so that the show, click and close events
         * reach it.
         */
        override fun onRewardVideoCached() {
            activity.dismissDialog()
            rewardAd?.setRewardAdListener(object : GMRewardedAdListener {

                override fun onRewardClick() {
                    AdManager.reportEvent(adBean, 2)
                    Logger.log("rewardVideoAd bar click")
                }

                override fun onRewardedAdClosed() {
                    Logger.log("rewardVideoAd ic_close")
                    if (adPosition == "2") {
                        // Stores an expiry time in milliseconds: now plus the
                        // video_selected_switch seconds from the system config, or 600 seconds
                        // when that value is missing. With the default this gives now + 600 × 1000
                        // = now + 600000 ms, ten minutes ahead.
                        SPUtils.getInstance().put(
                            "video_selected_switch",
                            System.currentTimeMillis() + 1000 * (BaseApp.getInstance().getSysInitBean()?.sys_conf?.video_selected_switch ?: 600)
                        )
                    } else if (adPosition == "3") {
                        // Stores the configured video_download_count minus one, or 3 − 1 = 2 when
                        // the config is missing. The value is worked out from the config on every
                        // close, not from the count stored before.
                        SPUtils.getInstance().put(
                            "video_download_count",
                            (BaseApp.getInstance().getSysInitBean()?.sys_conf?.video_download_count
                                ?: 3) - 1
                        )
                    }
                    // Every position reports the close as 4, after the stored values are updated.
                    AdManager.reportEvent(adBean, 4)
                    // Only position "2" posts AdPlayEvent on close; show failures post it for every
                    // position, so listeners must cope with both the success and the failure case.
                    if (adPosition == "2") {
                        RxBus.getDefault().post(AdPlayEvent())
                    } else if (adPosition == "4") {
                        ToastUtils.showShort("已发送催更消息，作者会尽快更新")
                    }

                }

                // Reward verification is not acted on; the position-specific work runs in
                // onRewardedAdClosed.
                override fun onRewardVerify(p0: RewardItem) {
                }

                override fun onRewardedAdShow() {
                    Logger.log("rewardVideoAd show")
                    AdManager.reportEvent(adBean, 1)
                }

                // A show failure dismisses the dialog, reports the error code and posts
                // AdPlayEvent whatever the position.
                override fun onRewardedAdShowFail(p0: AdError) {
                    activity.dismissDialog()
                    Logger.log("onError =====>>> ${p0.code} + ${p0.message}")
                    AdManager.reportEvent(adBean, 3, errorCode = p0.code)
                    RxBus.getDefault().post(AdPlayEvent())
                }

                override fun onVideoComplete() {

                }

                // A playback error is reported as 3 without an error code, and it posts
                // AdPlayEvent for every position, the same as a show failure.
                override fun onVideoError() {
                    activity.dismissDialog()
                    AdManager.reportEvent(adBean, 3)
                    RxBus.getDefault().post(AdPlayEvent())
                }

                override fun onSkippedVideo() {

                }


            })
            //在获取到广告后展示
            rewardAd?.showRewardAd(activity)
        }
    }

    /**
     * Logs the multi-level bidding entries, the best eCPM entry and the cache pool of a loaded
     * rewarded ad. A list or entry that is null is skipped, and the last line logs isReady.
     */
    fun logEcpmInfo(mttRewardAd: GMRewardAd) {

        mttRewardAd.multiBiddingEcpm?.forEach {
            //多阶+client相关信息
            Logger.log(
                "======>>> ***多阶+client相关信息*** AdNetworkPlatformId${it.adNetworkPlatformId}  AdNetworkRitId:${it.adNetworkRitId}" +
                        "  ReqBiddingType:${it.reqBiddingType}  PreEcpm:${it.preEcpm}" +
                        "  LevelTag:${it.levelTag}  ErrorMsg:${it.errorMsg}"
            )
        }
        mttRewardAd.bestEcpm?.let {
            //实时填充/缓存池中价格最优的代码位信息
            Logger.log(
                "======>>>  ***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId${it.adNetworkPlatformId}  AdNetworkRitId:${it.adNetworkRitId}" +
                        "  ReqBiddingType:${it.reqBiddingType}  PreEcpm:${it.preEcpm}" +
                        "  LevelTag:${it.levelTag}  ErrorMsg:${it.errorMsg}"
            )
        }
        mttRewardAd.cacheList?.forEach {
            //缓存池的全部信息
            Logger.log(
                "======>>> ***缓存池的全部信息*** AdNetworkPlatformId${it.adNetworkPlatformId}  AdNetworkRitId:${it.adNetworkRitId}" +
                        "  ReqBiddingType:${it.reqBiddingType}  PreEcpm:${it.preEcpm}" +
                        "  LevelTag:${it.levelTag}  ErrorMsg:${it.errorMsg}"
            )
        }
        Logger.log("======>>> load RewardVideo ad success !${mttRewardAd.isReady}")
    }
}
