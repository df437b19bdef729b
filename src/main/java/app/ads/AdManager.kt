/*
 * AdManager is a singleton that routes ad work to several ad SDKs, chosen by the numeric sdk_id on
 * an AdResp.AdBean (2, 3, 4 or 5). initSdks starts each provider whose merchant app_id is
 * configured. loadFeedAd picks a bean for a position and hands it to that SDK's loader with a Feed
 * listener, which either inserts the view and resets the shared loadCount or calls loadFeedAd
 * again. showInsertAd throttles interstitials with a next-allowed timestamp kept in
 * SharedPreferences. reportEvent and fetchAdBean send requests through ApiClient, and ApiCallback
 * subclasses receive the responses.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.ApiClient
import app.ads.AdManager2 as GdtAdManager
import app.ads.AdManager3 as GromoreAdManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.peldatix.appbasein.BaseApp
import com.peldatix.comentity.AdApiResp
import com.calnonex.mcxqqr.AdResp
import com.calnonex.mcxqqr.BaseBean
import java.util.HashMap

object AdManager {
    /**
     * Returns the object itself, so the nested listener classes can reach its members through
     * instance.
     */
    val instance get() = this
    /**
     * Shared by every feed load, whatever the position. Each dispatch raises it, any listener
     * success sets it back to 0, and at 2 loadFeedAd stops, so a run of failures ends after two
     * attempts until some load succeeds.
     */
    @JvmField var loadCount = 0

    fun initSdks() {
        if (hasMerchantAppId("5")) {
            GromoreAdManager.initSdk()
        }
        if (hasMerchantAppId("3")) {
            GdtAdManager.initSdk()
        }
        if (hasMerchantAppId("2")) {
            CsjAdManager.init()
        }
        if (hasMerchantAppId("4")) {
            AdManager4.initSdk()
        }
    }

    /**
     * True when the merchant's "app_id" value is anything other than "1" (the value given when
     * none is configured); initSdks only initialises a provider in that case.
     */
    fun hasMerchantAppId(merchant: String): Boolean {
        val merchantValue = AppHelper.getMerchantValue("app_id", merchant)
        return merchantValue != "1"
    }

    /**
     * 上报点击广告位
     */
    fun reportEvent(adBean: AdResp.AdBean, isClick: Int = 0, count: Int = 1, errorCode: Int = -1) {
        val map = HashMap<String, Any>()
        map["is_click"] = isClick
        map["tag_id"] = adBean.tag_id
        map["count"] = count
        // The default of -1 means the field is left out. For example, errorCode 0 is sent, while
        // the default sends only is_click, tag_id and count.
        if (errorCode != -1) {
            map["errorCode"] = errorCode
        }
        // ClickReportObserver adds nothing beyond the ApiCallback base, so the response is handled
        // only by that base class.
        ApiClient.getAd().adApiBack(map).subscribe(ClickReportObserver())
    }

    /**
     * Tells the ApiCallback base that responses to the report are read as BaseBean.
     */
    class ClickReportObserver : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            super.onSuccess(t)
        }

        override fun getResultClass(): Class<BaseBean> {
            return BaseBean::class.java
        }
    }

    fun loadFeedAd(
        activity: Activity,
        viewGroup: ViewGroup,
        adPosition: String,
        isScreenWide: Boolean = false
    ) {
        // Returns with no callback, so a caller gets no sign that nothing was loaded.
        if (loadCount >= 2) {
            return
        }
        // A null bean means no ad is loaded and loadCount is left unchanged.
        val adBean = AppHelper.pickAd(adPosition, "", false)
        if (adBean != null) {
            // The count is raised before dispatch. A bean whose sdk_id matches no branch, or an
            // sdk 5 bean while the GroMore config is not loaded, still uses up an attempt, because
            // no listener ever resets it.
            loadCount += 1
            if (adBean.sdk_id == 2) {
                CsjAdManager.loadNativeAd(activity, adBean, adPosition, viewGroup, FeedCsjListener(viewGroup, activity, adPosition))
            } else if (adBean.sdk_id == 3) {
                GdtAdManager.loadNativeExpress(activity, adBean, adPosition, FeedGdtListener(viewGroup, activity, adPosition))
            }else if (adBean.sdk_id == 4) {
                AdManager4.loadFeedAd(activity, adBean, adPosition, FeedTdListener(viewGroup, activity, adPosition))
            } else if (adBean.sdk_id == 5) {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    // For example, isScreenWide true gives 400 and false gives 200, and the value
                    // is passed to the GroMore loader.
                    val width: Int = when (isScreenWide) {
                        true -> 400
                        else -> 200
                    }
                    Logger.log("===========>>> 宽度 = $width")
                    GromoreAdManager.loadNativeAd(activity, adBean, adPosition, viewGroup, FeedGromoreListener(viewGroup, activity, adPosition, isScreenWide), width)
                }
            }
        }
    }

    /**
     * Called by the SDK loaders: success with a view to show, or failure with view possibly null.
     */
    interface FeedListener {
        fun onFeedLoaded(success: Boolean, view: View?)
    }

    class FeedCsjListener(private val viewGroup: ViewGroup, private val activity: Activity, private val adPosition: String) : FeedListener {
        override fun onFeedLoaded(success: Boolean, view: View?) {
            if (success) {
                instance.setLoadCount(0)
                viewGroup.removeAllViews()
                viewGroup.addView(view)
                Logger.log("================>>>> loadFeedAd csj")
            } else {
                // The retry runs pickAd again with isScreenWide left at its default of false. This
                // is capped by loadCount, which this failure path never resets.
                instance.loadFeedAd(activity, viewGroup, adPosition)
            }
        }
    }

    class FeedGdtListener(private val viewGroup: ViewGroup, private val activity: Activity, private val adPosition: String) : FeedListener {
        override fun onFeedLoaded(success: Boolean, view: View?) {
            if (success) {
                instance.setLoadCount(0)
                viewGroup.removeAllViews()
                viewGroup.addView(view)
                Logger.log("================>>>> loadFeedAd gdt")
            } else {
                instance.loadFeedAd(activity, viewGroup, adPosition)
            }
        }
    }

    class FeedTdListener(private val viewGroup: ViewGroup, private val activity: Activity, private val adPosition: String) : FeedListener {
        override fun onFeedLoaded(success: Boolean, view: View?) {
            if (success) {
                instance.setLoadCount(0)
                viewGroup.removeAllViews()
                viewGroup.addView(view)
                Logger.log("================>>>> loadFeedAd td")
            } else {
                instance.loadFeedAd(activity, viewGroup, adPosition)
            }
        }
    }

    class FeedGromoreListener(
        private val viewGroup: ViewGroup,
        private val activity: Activity,
        private val adPosition: String,
        private val isScreenWide: Boolean
    ) : FeedListener {
        override fun onFeedLoaded(success: Boolean, view: View?) {
            if (success) {
                instance.setLoadCount(0)
                viewGroup.removeAllViews()
                viewGroup.addView(view)
                Logger.log("================>>>> loadFeedAd gromore")
            } else {
                // Unlike the other listeners, the retry keeps the caller's width choice.
                instance.loadFeedAd(activity, viewGroup, adPosition, isScreenWide)
            }
        }
    }

    fun showInsertAd() {
        // The key holds the earliest time, in epoch milliseconds, at which the next interstitial
        // may show. When nothing is stored, SPUtils returns its default of -1, so the check
        // passes.
        if (System.currentTimeMillis() < SPUtils.getInstance().getLong("insert_screen_interval")) {
            return
        }
        val adBean = AppHelper.pickAd("8")
        if (adBean != null) {
            val prefs = SPUtils.getInstance()
            // The interval is in seconds, falling back to 600 when sys_conf or insert_adinterval
            // is null. That gives now + 600000 ms. It is stored before the SDK branch, so a bean
            // with sdk_id 4 also starts the wait even though nothing is shown.
            prefs.put("insert_screen_interval", System.currentTimeMillis() + (BaseApp.getInstance().sysInitBean?.sys_conf?.insert_adinterval
                ?: 600) * 1000)
            if (adBean.sdk_id == 2) {
                val activity = ActivityUtils.getTopActivity()
                CsjAdManager.loadInsertScreenAd(activity, adBean, "8")
            } else if (adBean.sdk_id == 3) {
                val activity = ActivityUtils.getTopActivity()
                GdtAdManager.loadInterstitial(activity, adBean, "8")
            } else if (adBean.sdk_id == 4) {
                // No interstitial is shown for this SDK
            } else if (adBean.sdk_id == 5) {
                val activity = ActivityUtils.getTopActivity()
                GromoreAdManager.loadFullVideo(activity, adBean, "8")
            }
        }
    }

    /**
     * Also called by the listeners to reset the retry cap after a successful load.
     */
    fun setLoadCount(index: Int) {
        loadCount = index
    }

    class AdApiObserver(private val posId: Int, private val sdkId: Int, private val tag_id: String, private val callback: (AdResp.AdBean?) -> Unit) : ApiCallback<AdApiResp>() {
        override fun getResultClass(): Class<AdApiResp> {
            return AdApiResp::class.java
        }

        /**
         * Runs for both success and failure. The callback gets model?.result, which is null when
         * no model arrived, so callers must handle a null bean.
         */
        override fun onComplete(success: Boolean, model: AdApiResp?, error: Throwable?) {
            super.onComplete(success, model, error)
            Logger.log("==========>>> api广告数据 pos_id= $posId sdk_id = $sdkId tag_id = $tag_id->  ${GsonUtils.toJson(model)} ")
            callback(model?.result)
        }
    }


    /**
     * The ad request carries pos_id, sdk_id and tag_id. The parsed bean, or null, comes back
     * through callback once AdApiObserver completes.
     */
    fun fetchAdBean(posId: Int, sdkId: Int, tag_id: String, callback: (AdResp.AdBean?) -> Unit) {
        val map = HashMap<String, Any>()
        map["pos_id"] = posId
        map["sdk_id"] = sdkId
        map["tag_id"] = tag_id
        ApiClient.getAd().getApiAd(map).subscribe(AdApiObserver(posId, sdkId, tag_id, callback))
    }
}
