/*
 * Loads the ad configuration during the splash stage. loadAdInfo first fills the application-wide
 * adInfoResp from a locally cached object and then requests a fresh configuration. AdInfoObserver
 * handles the reply: it records or merges the ad counts depending on a preference flag, then
 * compares the previous and new ad app ids to set restart or ad flags. Only after that does it
 * replace the in-memory response, save it to the cache and post it through adInfoEvent. The cache
 * read has to happen before the request, because the observer's hasCache flag and the previous
 * config it merges against both come from that read.
 */
package com.app.ui.login.splash

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.AdInfoResp
import com.calnonex.mcxqqr.SPKey
import me.goldze.mvvmhabit.base.BaseViewModel
import text.codec.StringDecoder
import app.api.ApiClient
import app.api.ApiCallback
import me.goldze.mvvmhabit.base.BaseModel
import app.ads.Logger
import app.ads.BookCityCache as ObjectCache
import app.ads.AppHelper
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

class SplashViewModel(application: Application, repository: BaseModel) :
    BaseViewModel<BaseModel>(application, repository) {

    val adInfoEvent = SingleLiveEvent<AdInfoResp>()
    fun adInfoEvent() = adInfoEvent
    /**
     * hasCache is true only when the cache held an object. When the cache is empty, the
     * application's current adInfoResp is left as it is, and the observer later takes the branch
     * that uses preferences.
     */
    fun loadAdInfo() {
        var hasCache = true
        val cachedAdInfo = ObjectCache.read(AppApplication.getInstance(), AdInfoResp::class.java)
        if (cachedAdInfo != null) AppApplication.getInstance().adInfoResp = cachedAdInfo
        else hasCache = false
        ApiClient.getAd().apiGetAdInfo().subscribe(AdInfoObserver(hasCache))
    }

    /**
     * This is an inner class, so it can post to the enclosing view model's adInfoEvent.
     */
    inner class AdInfoObserver(private val hasCache: Boolean) : ApiCallback<AdInfoResp>(){
        override fun getResultClass(): Class<AdInfoResp> {
            return AdInfoResp::class.java
        }

        override fun onComplete(
            successful: Boolean,
            result: AdInfoResp?,
            throwable: Throwable?
        ) {
            // The rest of the method runs only when the request succeeded, a body is present and
            // its code is 10000. Any other reply changes no flags, writes no cache and posts no
            // event.
            super.onComplete(successful, result, throwable)
            //请求成功
            if (successful && result != null && result.code == 10000) {
                val ads = result.result?.adsconf
                if (ads != null) {
                    //首次直接保存广告配置，否则与之前的配置合并
                    val cache = SPUtils.getInstance(StringDecoder.decode("AAUiDg8HCAY"))
                    // The flag defaults to true. On the first run the new counts are recorded
                    // directly and the flag is set to false, so every later run merges with the
                    // previous config instead.
                    val first = cache.getBoolean(SPKey.resetDayAdConf, true)
                    if (first) {
                        AppHelper.recordAdCounts(ads)
                        SPUtils.getInstance(StringDecoder.decode("AAUiDg8HCAY")).put(
                            SPKey.resetDayAdConf, false
                        )
                    } else {
                        // The previous config is the in-memory response that loadAdInfo took from
                        // the cache. Without a cached copy it can be null, and the code falls back
                        // to recording the new counts.
                        val preAge = AppApplication.getInstance().adInfoResp?.result?.adsconf
                        if (preAge != null)
                            AppHelper.saveAdConfig(preAge, ads)
                        else {
                            AppHelper.recordAdCounts(ads)
                        }
                    }

                    //hasCache：启动时是否已读取到本地缓存的广告配置
                    var prevAdId: String? = null
                    var nowAdId = ""
                    // Any exception raised while comparing the ids is caught here, so the caching
                    // and event posting below still happen.
                    try {
                        if (hasCache) {
                            val preInfo = AppApplication.getInstance().adInfoResp
                            prevAdId = preInfo.result?.adspos?.chuanshanjia?.app_id
                            nowAdId = result.result?.adspos?.chuanshanjia?.app_id ?:""
                            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxfX19fQQ4NBUFcQQ") + prevAdId)
                            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxfX19fQQ8EFiIyKygFQVxB") + nowAdId)
                            // For example, a previous id "A" and a new id "B" set restartApp. A
                            // null previous id, or an identical one, leaves restartApp unchanged.
                            val prenNotFirst = prevAdId != null && prevAdId != nowAdId
                            if (prenNotFirst) {
                                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXF9fX0GHwuGH1OqE6dGH_c2E_dGE2N6E8OsAEREoBUGF2eyF2eGJ5tWO3e2I_eGJx-CI5uyE8c4"))
                                AppApplication.restartApp = true
                            }
                        } else {
                            // With no cached response, the previous id is read from a string in
                            // the default preferences instead of from memory.
                            val pre = SPUtils.getInstance().getString(StringDecoder.decode("ABERPggF"))
                            nowAdId = result.result?.adspos?.chuanshanjia?.app_id ?:""
                            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxfX19fQQ4NBUFcQQ") + pre)
                            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxfX19fQQ8EFiIyKygFQVxB") + nowAdId)
                            val prenNotFirst = pre != null && pre != nowAdId
                            if (prenNotFirst) {
                                // On the first mismatch the stored flag is false, so it is set to
                                // true. On a later mismatch the flag is already true, and ads are
                                // disabled.
                                val firstPull = SPUtils.getInstance().getBoolean(StringDecoder.decode("Ag4MTxMbAhIZAz4FCBMCDgUE"))
                                if (!firstPull)
                                    SPUtils.getInstance().put(StringDecoder.decode("Ag4MTxMbAhIZAz4FCBMCDgUE"), true)
                                else
                                    AppHelper.adEnabled = false
                                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXF9fX0GHwuGH1OqE6dGH_c2E_dGE2N6E8OsAEREoBUGF2eyF2eGJ5tWO3e2H_c2HzcCH6PKE3eGF2eyE0PSGxduF2tqF3PSE2N6E8Os"))
                            }
                        }
                    }catch (e: Exception){

                    }
                }
                //缓存数据.
                AppApplication.getInstance().adInfoResp = result
                // The response is saved after the in-memory copy is replaced, so the next launch's
                // loadAdInfo reads this reply as its previous config. The event is posted last,
                // once both copies are current.
                ObjectCache.save(AppApplication.getInstance(),result)
                adInfoEvent.value = result
            }
        }

    }

    val jumpEvent = SingleLiveEvent<Any>()
    fun jumpEvent() = jumpEvent
}
