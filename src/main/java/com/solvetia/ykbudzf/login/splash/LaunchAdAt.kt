/*
 * Runs the launch splash screen: it records storage permissions not yet granted, picks an ad
 * network from the ad config's sdk_id, shows that network's splash ad inside the flContainer
 * frame, and reports ad events through AdReportUtil. The ad paths end in goToMain, which finishes
 * this activity and, on one branch, starts MainAt. Shared state ties the exits together. Ad
 * callbacks set adShown once an ad is exposed. A handler posted from initData falls back to
 * goToMain after 4 seconds if adShown is still false. onStop sets forceGoMain, so the next
 * onResume leaves as well.
 */
package com.solvetia.ykbudzf.login.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.MainThread
import androidx.core.content.ContextCompat

import common.app.data.HttpRepository
import common.app.databinding.ActivityAdSplashBinding
import common.app.util.AdReportUtil
import common.app.util.LogUtil
import common.app.util.ResponseUtil
import common.ui.util.ScreenUtil
import common.ui.util.StatusBarUtil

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
import com.solvetia.gslzagsj.AppApplication
import com.solvetia.gslzagsj.BaseAt
import com.solvetia.mcxqqr.AdResp
import com.solvetia.ykbudzf.MainAt
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.zhpphls.juzi.R

import java.util.ArrayList

class LaunchAdAt : BaseAt<ActivityAdSplashBinding, SplashAdViewModel>() {
    companion object {
        /**
         * initData checks each of these and adds every one not yet granted to permissionList.
         */
        @JvmField
        val storagePermissions =
                arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

        /**
         * Passes flag as the isCloseFlag extra that initData reads into closeFlag, and replaces
         * the default transition with a fade. The default of false matches the default used when
         * reading the extra.
         */
        fun launch(context: Activity, flag: Boolean = false) {
            val intent = Intent(context, LaunchAdAt::class.java)
            intent.putExtra("isCloseFlag", flag)
            context.startActivity(intent)
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Bound from R.id.skipView in initData, so it stays null until then.
     */
    var skipView: View? = null
    /**
     * Becomes true in onStop and is read in onResume. It is never reset in this class, so any stop
     * makes the next resume leave for the main screen.
     */
    var forceGoMain: Boolean = false

    // 是否成功加载到广告并展示
    private var adShown = false
    /**
     * Copied from the isCloseFlag extra in initData; it is false when the extra is absent.
     */
    private var closeFlag = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ad_splash
    }

    override fun initVariableId(): Int {
        return 10
    }

    /**
     * Each call builds a new SplashAdViewModel from the application instance and the HTTP service.
     */
    override fun initViewModel(): SplashAdViewModel {
        return SplashAdViewModel(AppApplication.getInstance(), HttpRepository.getHttpService())
    }

    /**
     * Holds only the storage permissions that were not granted when initData ran.
     */
    var permissionList: MutableList<String> = ArrayList()
    override fun initData() {
        super.initData()

        // 记录尚未授予的权限
        for (permission in storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        }

        // Read after the permission check and before any ad work starts.
        closeFlag = intent.getBooleanExtra("isCloseFlag", false)

        skipView = findViewById(R.id.skipView)

        // This is the config for slot "1". The null check below treats it as possibly absent.
        val adBean = ResponseUtil.getAd("1")
        if (false && adBean != null) {
            loadSplashAd(adBean)
        }else{
            goToMain()
        }

        // Armed whichever branch ran above, so the 4-second fallback is pending while an ad loads.
        postLoad()
    }

    override fun initParam() {
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this, true)
        ScreenUtil.adapt(this)
    }

    /**
     * Reports the ad request first, then dispatches on sdk_id as a string. "2" loads a TTAdNative
     * splash, "3" a SplashAD, "4" an MQSplashAdView and "5" a GMSplashAd; any other value goes
     * straight to goToMain. The branches share report codes: 1 on exposure, 2 on click, 3 with an
     * error code on failure, and 4 when the ad ends, which the "5" branch never sends.
     */
    fun loadSplashAd(adBean: AdResp.AdBean) {
        AdReportUtil.report(adBean)

        if (adBean.sdk_id.toString() == "2") {
            // This dialog is dismissed in onError or onSplashAdLoad, whichever arrives.
            showDialog("")

            val codeId: String = ResponseUtil.getCodeId("1")
            val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
            // Asks for a 1080x1920 image. The load timeout is the 3000 ms passed as the last
            // argument to loadSplashAd, and onTimeout leaves without a report.
            val adSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build()
            LogUtil.log("======>>> 加载开屏：csj")
            adNativeLoader.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
                @MainThread
                override fun onError(code: Int, message: String) {
                    LogUtil.log("======>>> loadSplashAd 加载失败：$code-->$message")
                    AdReportUtil.report(adBean, 3, errorCode = code)
                    dismissDialog()
                    goToMain()
                }

                @MainThread
                override fun onSplashAdLoad(ad: TTSplashAd?) {
                    dismissDialog()
                    // A null ad leaves the same way as an error but sends no failure report.
                    if (ad == null) {
                        goToMain()
                        return
                    }

                    //获取SplashView
                    val view = ad.splashView
                    // Clearing the container first ensures it holds only this splash view.
                    findViewById<FrameLayout>(com.solvetia.R.id.flContainer).removeAllViews()
                    //把SplashView 添加到ViewGroup中
                    findViewById<FrameLayout>(com.solvetia.R.id.flContainer).addView(view)
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(view: View, type: Int) {
                            AdReportUtil.report(adBean, 2)
                            LogUtil.log("======>>> loadSplashAd：csj 点击")
                        }

                        override fun onAdShow(view: View, type: Int) {
                            // Setting adShown keeps the postLoad fallback from closing the screen
                            // while the ad is on screen.
                            adShown = true
                            viewModel!!.adVisible.set(false)
                            AdReportUtil.report(adBean, 1)
                            LogUtil.log("======>>> loadSplashAd：csj 曝光")
                        }

                        // A skip leaves without a report, while onAdTimeOver below reports code 4
                        // before leaving.
                        override fun onAdSkip() {
                            goToMain()
                        }

                        override fun onAdTimeOver() {
                            AdReportUtil.report(adBean, 4)
                            goToMain()
                        }
                    })
                }

                @MainThread
                override fun onTimeout() {
                    goToMain()
                }
            }, 3000)
        } else if (adBean.sdk_id.toString() == "3") {
            // Dismissed in onADLoaded or in onNoAD.
            showDialog()

            LogUtil.log("======>>> 加载开屏：gdt")
            val posId = ResponseUtil.getPosId("1", "3")
            val splashAD = SplashAD(this, posId,
                    object : SplashADListener {
                        val skipText = "点击跳过 %d"
                        override fun onADLoaded(expireTimestamp: Long) {
                            LogUtil.log("========>>>onADPresent")
                            dismissDialog()
                        }

                        override fun onADPresent() {
                            LogUtil.log("========>>>onADPresent")
                        }

                        override fun onADClicked() {
                            AdReportUtil.report(adBean, 2)
                        }

                        /**
                         * 倒计时回调，返回广告还将被展示的剩余时间。
                         * @param millisUntilFinished 剩余毫秒数
                         */
                        override fun onADTick(millisUntilFinished: Long) {
                        }

                        /**
                         * 广告被关闭时的回调方法
                         * 一般有：点击跳过或者倒计时结束
                         */
                        override fun onADDismissed() {
                            // Per the comment above, this covers both a skip and the end of the
                            // countdown, so both report code 4.
                            AdReportUtil.report(adBean, 4)
                            goToMain()
                        }

                        override fun onADExposure() {
                            viewModel!!.adVisible.set(false)
                            LogUtil.log("========>>>onADExposure")
                            adShown = true
                            AdReportUtil.report(adBean, 1)
                        }

                        /**
                         * 广告加载失败时的回调
                         */
                        override fun onNoAD(adError: AdError?) {
                            dismissDialog()
                            viewModel!!.adVisible.set(false)
                            LogUtil.log("========>>>" + adError?.errorMsg)
                            // A null adError still reports, with error code 0.
                            AdReportUtil.report(adBean, 3, errorCode = adError?.errorCode ?: 0)
                            goToMain()
                        }

                    },
                    3000)

            // fetchAndShowIn loads and displays in one call, unlike the "5" branch, which shows
            // only after its load callback.
            splashAD.fetchAndShowIn(findViewById<FrameLayout>(com.solvetia.R.id.flContainer))
        } else if (adBean.sdk_id.toString() == "4") {
            // flContainer is passed to the constructor and the view is also added to flContainer
            // below. The callback is attached before loadAd starts loading.
            val adView = MQSplashAdView(this, ResponseUtil.getPosId("1", "4"), findViewById<FrameLayout>(com.solvetia.R.id.flContainer))
            adView.setSplashAdCallBack(object : SplashAdCallBack {
                override fun onAdFail(code: Int, message: String?) {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    LogUtil.log("========>>>$code --- $message")
                    AdReportUtil.report(adBean, 3, errorCode = code)
                    goToMain()
                }

                override fun onAdCached() {

                }

                override fun onAdShow() {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    LogUtil.log("========>>>onADExposure")
                    adShown = true
                    AdReportUtil.report(adBean, 1)
                }

                override fun onAdClick() {
                    AdReportUtil.report(adBean, 2)
                }

                override fun onAdComplete() {
                }

                // goToMain only calls finish, which does not end this method, so the report on the
                // next line still runs.
                override fun onAdSkipped() {
                    goToMain()
                    AdReportUtil.report(adBean, 4)
                }

                // Close and skip can each call goToMain, and each call finishes the activity
                // again.
                override fun onAdClose() {
                    goToMain()
                }
            })
            findViewById<FrameLayout>(com.solvetia.R.id.flContainer).addView(adView)
            adView.loadAd()
        } else if (adBean.sdk_id.toString() == "5") {
            val model = ResponseUtil
            LogUtil.log("=============>>> gm 开屏 " + model.getPosId("1", "5"))
            // Loading and showing are separate steps here: showAd runs only from
            // onSplashAdLoadSuccess, after the slot built below has loaded.
            val mTTSplashAd = GMSplashAd(this, model.getPosId("1", "5"))
            mTTSplashAd.setAdSplashListener(object : GMSplashAdListener {
                override fun onAdClicked() {
                    AdReportUtil.report(adBean, 2)
                }

                override fun onAdDismiss() {
                    goToMain()
                }

                override fun onAdShow() {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    LogUtil.log("========>>>onADExposure")
                    adShown = true
                    AdReportUtil.report(adBean, 1)
                }

                override fun onAdShowFail(adError: com.bytedance.msdk.api.AdError) {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    LogUtil.log("========>>>${adError.message}")
                    AdReportUtil.report(adBean, 3, errorCode = adError.code)
                    goToMain()
                }

                override fun onAdSkip() {
                    goToMain()
                }
            })
            // Uses the same 1080x1920 size as the "2" branch, with a 3500 ms load timeout that
            // ends in onAdLoadTimeout.
            val gdtAdSplashSlot = GMAdSlotSplash.Builder()
                    .setImageAdSize(1080, 1920)
                    .setTimeOut(3500)
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .build()

            mTTSplashAd.loadAd(gdtAdSplashSlot, object : GMSplashAdLoadCallback {
                override fun onSplashAdLoadSuccess() {
                    mTTSplashAd.showAd(findViewById<FrameLayout>(com.solvetia.R.id.flContainer))
                }

                // A timeout leaves without a failure report, unlike onSplashAdLoadFail.
                override fun onAdLoadTimeout() {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    goToMain()
                }

                override fun onSplashAdLoadFail(adError: com.bytedance.msdk.api.AdError) {
                    dismissDialog()
                    viewModel!!.adVisible.set(false)
                    LogUtil.log("========>>>${adError.message}")
                    AdReportUtil.report(adBean, 3, errorCode = adError.code)
                    goToMain()
                }
            })
        } else {
            goToMain()
        }
    }

    /**
     * Fires 4000 ms after initData and leaves only if no callback has set adShown. For example,
     * the "2" branch's 3000 ms load timeout exits first. An ad exposed at 2 s sets adShown, so
     * this check does nothing and the ad's own finish callback leaves instead.
     */
    fun postLoad() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (!adShown) {
                    goToMain()
                }
            }
        }, 4000)
    }

    /**
     * Both branches finish this activity. Only the else branch starts MainAt first, so it is the
     * one that opens the main screen.
     */
    fun goToMain() {
        if (b.c.a.b.a.i(MainAt::class.java)) {
            LogUtil.log("============>>> app MainActivity 在栈内")
            finish()
        } else {
            LogUtil.log("============>>> app MainActivity 冷启动")
            startActivity(MainAt::class.java)
            finish()
        }
    }

    /**
     * Runs the fallback on the main looper. onDestroy clears every pending callback, so the posted
     * Runnable cannot call goToMain after the activity is destroyed.
     */
    private val handler: Handler = MainHandler(Looper.getMainLooper())
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes Back and Home here, so they do not close the splash. Every other
        // key goes to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    public override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Together with onStop, this means that coming back from the background goes straight to
        // the main screen.
        if (forceGoMain) {
            goToMain()
        }
    }

    override fun onStop() {
        super.onStop()
        forceGoMain = true
    }
}
