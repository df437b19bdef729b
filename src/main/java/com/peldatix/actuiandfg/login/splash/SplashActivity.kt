/*
 * Runs the app's splash screen: it waits for privacy consent, counts launches, then leaves for the
 * main screen or a launch-ad screen. initData either waits for a PrivateEvent or starts
 * runLaunchFlow. runLaunchFlow posts delayed work on the shared main-thread handler that fires the
 * view model's jumpEvent or adInfoEvent, or falls back to goToMain directly. The observers set in
 * initViewObservable set dataReady, which suppresses that fallback. waitJump makes goToMain a
 * no-op until an AppInitEvent arrives on a first launch.
 */
package com.peldatix.actuiandfg.login.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import android.view.Gravity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import app.common.tools.util.SpHelper
import app.ads.AdManager
import app.ads.AppDialogs
import app.ads.AppHelper
import app.ads.Logger
import app.ads.StartupManager
import app.main.api.ApiFactory
import app.main.databinding.EActivitySplashBinding
import me.goldze.mvvmhabit.bus.RxBus
import app.mvvm.status.AppStatusManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.zhpphls.juzi.R
import com.peldatix.actuiandfg.MainActivity
import com.peldatix.appbasein.BaseApp
import com.peldatix.appbasein.BaseAt
import com.calnonex.mcxqqr.AdInfoResp
import com.peldatix.comentity.AppInitEvent
import com.peldatix.comentity.PrivateEvent
import com.calnonex.mcxqqr.SPKey
import com.app.ui.login.splash.LaunchAdAt as SplashAdActivity
import com.app.ui.login.splash.SplashViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class SplashActivity : BaseAt<EActivitySplashBinding, SplashViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.e_activity_splash
    }

    override fun initVariableId(): Int {
        return 10
    }

    /**
     * Without stored consent, this subscribes to PrivateEvent, shows the privacy dialog and
     * returns, so neither the SDKs nor the launch flow start until the event calls initData again.
     */
    override fun initData() {
        super.initData()
        if (!SpHelper.getInstance().getBoolean("agree_private", false)) {
            // Wait for the privacy agreement, then run initialization again
            val disposable = RxBus.getDefault().toObservable(PrivateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: PrivateEvent? -> this.initData() }
            addSubscribe(disposable)
            AppDialogs.checkPrivacy(this)
            return
        }
        // Any exception from SDK setup is swallowed so the launch flow still runs.
        try {
            AdManager.initSdks()
        } catch (e: Exception) {
        }
        runLaunchFlow()
        // The MD5 of the app-info string, salted with AppHelper.appId, is checked against a string
        // resource. Because runLaunchFlow only posts delayed work, a mismatch exits the process
        // before any jump happens.
        val string = AppUtils.getAppInfo().toString()
        val s = EncryptUtils.encryptMD5ToString(string, AppHelper.appId)
        Logger.log("=========>>>> aaaaaaaaaa2222   $s")
        // Quit when the computed value does not match the expected resource value
        if (s != AppHelper.getStringRes(R.string.bb_gz)) {
            System.exit(0)
        }
    }

    override fun initViewModel(): SplashViewModel {
        return SplashViewModel(BaseApp.getInstance(), ApiFactory.create())
    }

    override fun initParam() {
        ToastUtils.getDefaultMaker()
            .setGravity(Gravity.CENTER, 0, 0)
            .setBgColor(getColor(R.color.purple_500))
            .setTextColor(getColor(R.color.white))
        AppStatusManager.getInstance().setAppStatus(1)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // A launcher MAIN intent reaching a splash that is not the task root finishes it, so the
        // existing task comes forward instead of a second splash.
        if (!isTaskRoot) {
            val mainIntent = intent
            val action = mainIntent.action
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Setting dataReady stops the 500 ms fallback in runLaunchFlow from also calling goToMain.
        viewModel.jumpEvent().observe(this, Observer {
            dataReady = true
            handler.postDelayed({ this.goToMain() }, 500)
        })
        viewModel.adInfoEvent().observe(this, Observer { adInfo: AdInfoResp? ->
            dataReady = true
            // When ad config "1" exists, the ad screen takes over and this activity finishes
            // without going to main.
            if (AppHelper.hasAdConfig("1")) {
                SplashAdActivity.start(this)
                finish()
            } else {
                handler.postDelayed({ this.goToMain() }, 200)
            }
        })
    }

    /**
     * All delayed jumps go through this main-looper handler, and onDestroy clears it so no jump
     * fires after the activity is gone.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var dataReady = false
    /**
     * While true, goToMain does nothing.
     */
    var waitJump = false

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    fun runLaunchFlow() {
        val key = SPKey.launchCount
        var launchCount = SpHelper.getInstance().getInt(key, 0)
        // A nonzero count without the "com.peldatix" flag is treated as a first launch once; the
        // flag is then set so this reset never repeats.
        if (launchCount != 0 && !SpHelper.getInstance().getBoolean("com.peldatix", false)) {
            SpHelper.getInstance().putBoolean("com.peldatix", true)
            launchCount = 0
        }
        if (launchCount == 0) {
            // First launch: hold the jump until the app reports it is initialized
            showDialog()
            waitJump = true
            val disposable = RxBus.getDefault()
                .toObservable(
                    AppInitEvent::class.java
                ).observeOn(AndroidSchedulers.mainThread()).subscribe { event: AppInitEvent? ->
                    dismissDialog()
                    // waitJump is cleared only for this one goToMain, then set again, so the
                    // pending delayed jumps and the fallback cannot open main a second time.
                    waitJump = false
                    goToMain()
                    waitJump = true
                }
            addSubscribe(disposable)
        }
        // StartupManager receives the count before it is incremented, so it gets 0 on a first
        // launch.
        StartupManager.init(launchCount)

        // For example, a stored 0 becomes 1. adMode then becomes 1 only if it was still -1, so the
        // first value assigned persists.
        val launch = launchCount + 1
        SpHelper.getInstance().putInt(key, launch)

        if (AppHelper.adMode == -1) {
            AppHelper.adMode = launch
        }


        this.handler.postDelayed({
            // When offline, any cached ad info is still posted, and jumpEvent always fires.
            if (!NetworkUtils.isConnected()) {
                val instance = BaseApp.getInstance()
                if (instance.getAdInfoResp() != null) {
                    viewModel.adInfoEvent()
                        .setValue(BaseApp.getInstance().getAdInfoResp())
                }
                viewModel.jumpEvent().call()
                return@postDelayed
            }
            val instance = BaseApp.getInstance()
            // Cached ad info is shown at once, and loadAdInfo is requested in both branches.
            if (instance.getAdInfoResp() != null) {
                viewModel.adInfoEvent().setValue(BaseApp.getInstance().getAdInfoResp())
                viewModel?.loadAdInfo()
            } else {
                viewModel?.loadAdInfo()
            }
            this.handler.postDelayed({
                // If no observer has fired 500 ms later, this forces the jump, although on a first
                // launch waitJump still blocks it.
                if (!dataReady) {
                    goToMain()
                }
            }, 500)
        }, 50)


    }

    fun goToMain() {
        if (waitJump) return
        startActivity(MainActivity::class.java)
        finish()
    }

    companion object {
        const val PUSH_EXTRAS = "push_extras"
        /**
         * Starts the splash with a push payload stored under PUSH_EXTRAS.
         */
        fun start(activity: Context, pushExtras: String) {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra(PUSH_EXTRAS, pushExtras)
            activity.startActivity(intent)
        }
    }
}
