/*
 * Decides whether to offer an app upgrade and shows the prompt for it. checkUpgrade compares the
 * server's UpgradeInfo with the installed version code and uses stored preference flags to limit
 * how often the prompt appears. It then opens the dialog on the top activity. Tapping update
 * launches the configured package if it is installed; otherwise it opens a DownloadDialog. An
 * is_force of 1 hides the postpone button and blocks both back and cancel.
 */
package app.upgrade

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.ads.AppHelper
import app.ads.Logger
import app.rx.bus.RxUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.SPKey
import com.calnonex.mcxqqr.UpgradeInfo
import com.zhpphls.juzi.R
import io.reactivex.disposables.Disposable

/**
 * 升级弹窗
 */
class UpgradeDialog(context: Context, data: UpgradeInfo) : Dialog(context), View.OnClickListener {
    /**
     * Server-provided data: is_force 1 marks a mandatory upgrade, and is_same controls whether an
     * equal version code is still offered.
     */
    private val upgradeInfo: UpgradeInfo
    private var subscription: Disposable? = null
    fun disposeSubscription() {
        RxUtils.dispose(subscription)
    }

    override fun dismiss() {
        disposeSubscription()
        super.dismiss()
    }

    /**
     * For a forced upgrade the back key is swallowed, so the dialog stays open.
     */
    override fun onBackPressed() {
        if (upgradeInfo.is_force != 1) {
            super.onBackPressed()
        }
    }

    /**
     * The tapped view is identified by comparing it with the TextViews looked up from the layout.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_think)) {
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tv_update)) {
            val sysInitBean = BaseApp.getInstance().sysInitBean
            // A missing config falls back to an empty string, which skips the launch branch and
            // starts a download instead.
            val packageName = sysInitBean?.sys_conf?.package_name ?: ""
            if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(packageName)) {
                ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent(packageName))
            } else {
                // The download dialog gets the same force flag, so a forced download cannot be
                // cancelled either.
                val downloadDialog = DownloadDialog(getContext(), upgradeInfo.url, upgradeInfo.is_force)
                downloadDialog.show()
                // The prompt closes only when is_force is exactly 0; with any other value it stays
                // open beneath the download dialog.
                if (upgradeInfo.is_force == 0) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        disposeSubscription()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_promptview)
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val lp = window.attributes
            // A dim of 0.4 darkens the screen behind the dialog, and it takes effect only together
            // with FLAG_DIM_BEHIND added below.
            lp.dimAmount = 0.4f // 遮罩层透明度
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        findViewById<TextView>(R.id.tv_update).setOnClickListener(this)

        // This listener replaces this dialog as tv_think's click handler, with the same dismiss
        // effect as onClick's tv_think branch.
        findViewById<TextView>(R.id.tv_think).setOnClickListener(View.OnClickListener { dismiss() })
        // In force mode the postpone button is removed and cancelling is disabled; otherwise both
        // are restored.
        if (upgradeInfo.is_force == 1) {
            setCancelable(false)
            findViewById<TextView>(R.id.tv_think).setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.tv_think).setVisibility(View.VISIBLE)
            setCancelable(true)
        }
        // TextUtils.isEmpty also covers null, so the description view keeps its layout text when
        // no intro is given.
        if (!TextUtils.isEmpty(upgradeInfo.intro)) {
            val intro = upgradeInfo.intro
            AppHelper.linkifyUrls(intro, findViewById<TextView>(R.id.tv_des))
        }
    }

    companion object {
        /**
         * 检查升级
         * @param isHint 是否提示
         */
        fun checkUpgrade(isHint: Boolean, upgradeInfo: UpgradeInfo?): Boolean {
            try {
                if (upgradeInfo != null) {
                    if (upgradeInfo.version_code >= AppUtils.getAppVersionCode()) {
                        // Once this stored flag is true, every later call skips the whole branch,
                        // including the hint toast.
                        if (!SPUtils.getInstance().getBoolean(SPKey.upgrade_dialog, false)) {
                            SPUtils.getInstance().put(SPKey.upgrade_dialog, true)
                            // With is_same 1, an equal version code is still offered, but only
                            // once per version: for version_code 120 the key is "appUpgrade_120".
                            if (upgradeInfo.is_same == 1) {
                                if (!SPUtils.getInstance().getBoolean("appUpgrade_" + upgradeInfo.version_code, false)) {
                                    UpgradeDialog(ActivityUtils.getTopActivity(), upgradeInfo).show()
                                    SPUtils.getInstance().put("appUpgrade_" + upgradeInfo.version_code, true)
                                    return true
                                }
                            } else {
                                // Otherwise the server version must be strictly newer; an equal
                                // version only produces the toast when isHint is set.
                                if (upgradeInfo.version_code > AppUtils.getAppVersionCode()) {
                                    val upgradeDialog = UpgradeDialog(ActivityUtils.getTopActivity(), upgradeInfo)
                                    upgradeDialog.show()
                                    return true
                                } else if (isHint) {
                                    ToastUtils.showShort("已经是最新版本")
                                }
                            }
                            // Reached only when no dialog was shown on this path.
                            Logger.log("========>>> 包升级更新：" + upgradeInfo.url)
                        }
                    } else if (isHint) {
                        ToastUtils.showShort("已经是最新版本")
                    }
                }
            } catch (e: Exception) {
            }
            // Any exception, for example from creating the dialog on the top activity, is
            // swallowed and ends here with false.
            return false
        }
    }

    /**
     * 构造
     */
    init {
        // Stores the upgrade data that every button and setting in this dialog reads.
        this.upgradeInfo = data
    }
}
