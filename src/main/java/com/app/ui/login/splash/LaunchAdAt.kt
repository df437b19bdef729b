/*
 * Shows a full-screen splash ad on launch and then hands off to the main activity. initData picks
 * an ad entry, and loadSplashAd dispatches on its sdk_id to one of four ad SDKs (TTAdNative,
 * SplashAD, MQSplashAdView, GMSplashAd), each rendering into the flContainer layout. Every SDK
 * callback funnels into goToMain, which finishes this screen. The adShown flag is shared with a
 * delayed fallback posted by postLoad. The forceGoMain flag is set in onStop, so returning to this
 * activity after it was hidden also moves on to main.
 */
package com.app.ui.login.splash

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.MainThread
import androidx.core.content.ContextCompat

import app.main.api.ApiFactory
import app.ui.binding.AdSplashBinding
import app.ads.AdManager
import app.ads.Logger
import app.ads.AppHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.moqi.sdk.callback.SplashAdCallBack
import com.moqi.sdk.manager.splash.MQSplashAdView
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.calnonex.gslzagsj.AppApplication
import com.peldatix.appbasein.BaseAt
import com.calnonex.mcxqqr.AdResp
import com.peldatix.actuiandfg.MainActivity as MainAt
import com.solvetia.ykbudzf.login.splash.SplashAdViewModel
import com.zhpphls.juzi.R

import text.codec.StringDecoder

/**
 * Splash activity; its layout, view model and binding variable id are supplied to BaseAt through
 * the init* overrides at the end of the class.
 */
class LaunchAdAt : BaseAt<AdSplashBinding, SplashAdViewModel>() {


    companion object {
        /**
         * Launches this activity with a boolean extra under the same decoded key that initData
         * reads back. It replaces the default transition with a fade in and fade out.
         */
        fun start(ctx: Activity, fromHome: Boolean = false) {
            val intent = Intent(ctx, LaunchAdAt::class.java)
            intent.putExtra(StringDecoder.decode("CBIiDQ4SBCcNAAY"), fromHome)
            ctx.startActivity(intent)
            ctx.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        /**
         * Permission names checked in initData; any not yet granted is appended to permissionList.
         */
        private val requiredPermissions = arrayOf(
            StringDecoder.decode("AA8FEw4IBU8RBBMMCBISCA4PTzYzKDUkPiQ5NSQzLyAtPjI1LjMgJiQ"))
    }

    var skipView: View? = null

    /**
     * Set in onStop, so the next onResume skips the ad and goes to main, for example after an ad
     * click opened another screen and the user came back.
     */
    var forceGoMain: Boolean = false

    /**
     * Set true only by the SDK show or exposure callbacks. postLoad reads it to decide whether the
     * 4000 ms fallback should leave this screen.
     */
    private var adShown = false


    /**
     * If a MainAt instance is already in the activity stack, finishing is enough to reveal it;
     * otherwise a new MainAt is started first. Either way this activity finishes.
     */
    fun goToMain() {
        if (ActivityUtils.isActivityExistsInStack(MainAt::class.java)) {
            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcX19fQQAREUEsAAgPIAIVCBcIFRhBhP3Jh8HphOfk"))
            finish()
        } else {
            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcX19fQQAREUEsAAgPIAIVCBcIFRhBhOfWhPHOhOvJ"))
            startActivity(MainAt::class.java)
            finish()
        }
    }

    /**
     * Makes the status bar transparent with light-mode icons so the ad can draw full screen.
     */
    override fun initParam() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun initData() {
        super.initData()

        // Collects every required permission that ContextCompat does not report as
        // PERMISSION_GRANTED.
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        }

        intent.getBooleanExtra(StringDecoder.decode("CBIiDQ4SBCcNAAY"), false)

        skipView = findViewById(R.id.skipView)

        // AppHelper.pickAd may return null, meaning no ad is configured for this slot; the code
        // then goes straight to main.
        val adBean = AppHelper.pickAd(StringDecoder.decode("UA"))
        if (adBean != null) {

            loadSplashAd(adBean)
        } else {
            goToMain()
        }

        // Posted on both paths, so even when an SDK never calls back, the screen still leaves
        // after 4000 ms unless an ad was shown.
        postLoad()
    }

    /**
     * Dispatches on adBean.sdk_id compared as a string. Each branch reports success through a show
     * callback and failure through a failure callback. Any unmatched id goes straight to main.
     */
    fun loadSplashAd(adBean: AdResp.AdBean) {

        // Reported once before any SDK is asked for an ad. Later calls pass 1 from show callbacks,
        // 2 from clicks, 3 with an error code from failures, and 4 from time-over, dismiss or
        // skip.
        AdManager.instance.reportEvent(adBean)

        if (adBean.sdk_id.toString() == StringDecoder.decode("Uw")) {
            showDialog("")
            val codeId = AppHelper.getMerchantValue(StringDecoder.decode("UA"))
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
            // Requests a 1080 by 1920 image splash for the merchant code id.
            val adSlot =
                AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(1080, 1920).build()
            Logger.log(StringDecoder.decode("XFxcXFxcX19fQYTrwYnc3ITd4YTQ7o7d-wISCw"))
            // The trailing 3000 argument is the load timeout in milliseconds. When it expires,
            // onTimeout only navigates to main and reports nothing.
            mTTAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
                @MainThread
                override fun onError(code: Int, message: String) {
                    Logger.log(
                        StringDecoder.decode("XFxcXFxcX19fQQ0OAAUyEQ0AEgkgBUGE68GJ3NyExdCJ1cSO3fs") + code +
                            StringDecoder.decode("TExf") + message
                    )
                    AdManager.instance
                        .reportEvent(adBean, 3, errorCode = code)
                    dismissDialog()
                    goToMain()
                }

                @MainThread
                override fun onTimeout() {
                    goToMain() //进入主页面
                }

                @MainThread
                override fun onSplashAdLoad(ad: TTSplashAd?) {
                    dismissDialog()
                    // A successful load can still deliver a null ad, which is treated as nothing
                    // to show.
                    if (ad == null) {
                        goToMain() //进入主页面
                        return
                    }

                    val splashView = ad.splashView
                    // The container is cleared before the splash view is added, so only this ad's
                    // view is inside it.
                    findViewById<FrameLayout>(com.calnonex.R.id.flContainer).removeAllViews()
                    findViewById<FrameLayout>(com.calnonex.R.id.flContainer).addView(splashView)
                    ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(v: View, type: Int) {
                            AdManager.instance.reportEvent(adBean, 2)
                            Logger.log(StringDecoder.decode("XFxcXFxcX19fQQ0OAAUyEQ0AEgkgBY7d-wISC0GG49iE5to"))
                        }

                        // Sets adShown so the postLoad fallback does nothing, and hides whatever
                        // is bound to adVisible.
                        override fun onAdShow(v: View, type: Int) {
                            adShown = true
                            viewModel!!.adVisible.set(false)
                            AdManager.instance.reportEvent(adBean, 1)
                            Logger.log(StringDecoder.decode("XFxcXFxcX19fQQ0OAAUyEQ0AEgkgBY7d-wISC0GH-vyE5Og"))
                        }

                        override fun onAdSkip() {
                            goToMain() //进入主页面
                        }

                        override fun onAdTimeOver() {
                            AdManager.instance.reportEvent(adBean, 4)
                            goToMain() //进入主页面
                        }
                    })
                }
            }, 3000)
        } else if (adBean.sdk_id.toString() == StringDecoder.decode("Ug")) {
            // A dialog stays up until onADLoaded or onNoAD dismisses it.
            showDialog()

            Logger.log(StringDecoder.decode("XFxcXFxcX19fQYTrwYnc3ITd4YTQ7o7d-wYFFQ"))

            val adId = AppHelper.getMerchantValue(StringDecoder.decode("UA"), StringDecoder.decode("Ug"))

            // Passed to the SplashAD constructor as its fetch timeout in milliseconds.
            val minTimeOut = 3000 // 最小超时时间

            val splashAD = SplashAD(this, adId, object : SplashADListener {

                override fun onADDismissed() {
                    AdManager.instance.reportEvent(adBean, 4)
                    goToMain()
                }

                override fun onNoAD(error: AdError?) {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxfX18") + error?.errorMsg)
                    AdManager.instance
                        .reportEvent(adBean, 3, errorCode = error?.errorCode ?: 0)
                    goToMain()
                }

                override fun onADPresent() {
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxfX18ODyAlMRMEEgQPFQ"))
                }

                override fun onADClicked() {
                    AdManager.instance.reportEvent(adBean, 2)
                }

                override fun onADTick(millisUntilFinished: Long) {
                }

                // Exposure, not onADPresent, is the callback that counts as a shown ad here: it
                // sets adShown and reports event 1.
                override fun onADExposure() {
                    viewModel!!.adVisible.set(false)
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxfX18ODyAlJBkRDhIUEwQ"))
                    adShown = true
                    AdManager.instance.reportEvent(adBean, 1)
                }

                // Loading only closes the dialog; the ad is not counted as shown until
                // onADExposure fires.
                override fun onADLoaded(expireTimestamp: Long) {
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxfX18ODyAlMRMEEgQPFQ"))
                    dismissDialog()
                }
            }, minTimeOut)

            // Fetches and displays the ad in one call, rendering it directly into the container.
            splashAD.fetchAndShowIn(findViewById<FrameLayout>(com.calnonex.R.id.flContainer))
        } else if (adBean.sdk_id.toString() == StringDecoder.decode("VQ")) {

            val adId = AppHelper.getMerchantValue(StringDecoder.decode("UA"), StringDecoder.decode("VQ"))

            // The view gets the container in its constructor, and it is also added to that
            // container before loadAd runs.
            val adView = MQSplashAdView(
                this, adId,
                findViewById<FrameLayout>(com.calnonex.R.id.flContainer)
            )
            adView.setSplashAdCallBack(
                object : SplashAdCallBack {
                    override fun onAdShow() {
                        dismissDialog()
                        viewModel!!.adVisible.set(false)
                        Logger.log(StringDecoder.decode("XFxcXFxcXFxfX18ODyAlJBkRDhIUEwQ"))
                        adShown = true
                        AdManager.instance.reportEvent(adBean, 1)
                    }

                    override fun onAdCached() {
                    }

                    // Skipping navigates first and then reports event 4.
                    override fun onAdSkipped() {
                        goToMain()
                        AdManager.instance.reportEvent(adBean, 4)
                    }

                    override fun onAdComplete() {
                    }

                    override fun onAdClick() {
                        AdManager.instance.reportEvent(adBean, 2)
                    }

                    override fun onAdFail(code: Int, message: String?) {
                        dismissDialog()
                        viewModel!!.adVisible.set(false)
                        Logger.log(
                            StringDecoder.decode("XFxcXFxcXFxfX18") + code +
                                StringDecoder.decode("QUxMTEE") + message
                        )
                        AdManager.instance
                            .reportEvent(adBean, 3, errorCode = code)
                        goToMain()
                    }

                    override fun onAdClose() {
                        goToMain()
                    }

                }

            )
            findViewById<FrameLayout>(com.calnonex.R.id.flContainer).addView(adView)

            adView.loadAd()
        } else if (adBean.sdk_id.toString() == StringDecoder.decode("VA")) {

            Logger.log(
                StringDecoder.decode("XFxcXFxcXFxcXFxcXF9fX0EGDEGE3eGE0O5B") +
                    AppHelper.getMerchantValue(StringDecoder.decode("UA"), StringDecoder.decode("VA"))
            )
            // The merchant value is fetched once for the log line and again here for the ad unit.
            val gmSplashAd = GMSplashAd(
                this,
                AppHelper.getMerchantValue(StringDecoder.decode("UA"), StringDecoder.decode("VA"))
            ) //代码位id
            // The show listener is registered before loadAd, so it is already attached when showAd
            // runs in the load-success callback.
            gmSplashAd.setAdSplashListener(object : GMSplashAdListener {
                override fun onAdSkip() {
                    goToMain()
                }

                override fun onAdDismiss() {
                    goToMain()
                }

                override fun onAdShow() {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxfX18ODyAlJBkRDhIUEwQ"))
                    adShown = true
                    AdManager.instance.reportEvent(adBean, 1)
                }

                override fun onAdShowFail(adError: com.bytedance.msdk.api.AdError) {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxfX18") + adError.message)
                    AdManager.instance.reportEvent(
                        adBean,
                        3,
                        errorCode = adError.code
                    )
                    goToMain()
                }

                override fun onAdClicked() {
                    AdManager.instance.reportEvent(adBean, 2)
                }

            })

            //创建开屏广告请求参数AdSlot,具体参数含义参考文档
            val adSlot = GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920) //单位px 请填写符合代码位配置、或者和模板渲染宽高比例一致的值
                .setTimeOut(3500) //开屏广告超时时间
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build()
            // The slot asks for 1080 by 1920 px with a 3500 ms timeout. That is under the 4000 ms
            // postLoad fallback, so onAdLoadTimeout normally fires first.
            gmSplashAd.loadAd(adSlot, object : GMSplashAdLoadCallback {
                //代码位加载成功
                override fun onSplashAdLoadSuccess() {
                    //广告渲染成功后，展示广告
                    gmSplashAd.showAd(findViewById<FrameLayout>(com.calnonex.R.id.flContainer)) //展示广告
                }

                //代码位加载失败
                override fun onSplashAdLoadFail(adError: com.bytedance.msdk.api.AdError) {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxfX18") + adError.message)
                    AdManager.instance.reportEvent(
                        adBean,
                        3,
                        errorCode = adError.code
                    )
                    goToMain()
                }

                // A load timeout navigates to main without reporting any event.
                override fun onAdLoadTimeout() {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    goToMain()
                }
            })
        } else {
            goToMain() //进入主页面
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Triggered after the activity was stopped, for example when an ad click opened another
        // screen and the user comes back.
        if (forceGoMain) {
            goToMain()
        }
    }

    override fun onStop() {
        super.onStop()
        forceGoMain = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending post on this handler, including the postLoad fallback, so it
        // cannot call goToMain after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the key, so the back key cannot dismiss the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Bound to the main looper, so the postLoad runnable runs on the UI thread.
     */
    private val handler = MainHandler(Looper.getMainLooper())


    /**
     * Adds nothing beyond Handler's default handling; it is only used to post delayed runnables.
     */
    private class MainHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    override fun initViewModel(): SplashAdViewModel {
        return SplashAdViewModel(AppApplication.instance, ApiFactory.create())
    }

    override fun initVariableId(): Int {
        return 10
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ad_splash
    }

    /**
     * Example: if no show callback has set adShown within 4000 ms of initData, the runnable calls
     * goToMain. After a show, it leaves the SDK callbacks to close the screen.
     */
    fun postLoad() {
        handler.postDelayed({if (!adShown) goToMain() }, (4000L))
    }

    /**
     * Filled in initData with the required permissions that are not yet granted.
     */
    var permissionList = mutableListOf<String>()

}
