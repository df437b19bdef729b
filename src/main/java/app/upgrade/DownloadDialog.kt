/*
 * Shows a progress bar while UpgradeService downloads the upgrade package in the background, and
 * closes itself when the download finishes or fails. onCreate subscribes to the RxBus progress and
 * failure events, builds the views and starts the service. show() then posts a zero-progress
 * layout once the views have been measured. Each progress event resizes the fill bar and moves the
 * cursor and the percent label to its end. dismiss always disposes both subscriptions before
 * closing.
 */
package app.upgrade

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import me.goldze.mvvmhabit.bus.RxBus
import app.rx.bus.RxUtils
import com.calnonex.mcxqqr.UpgradeDownloadEvent
import com.calnonex.mcxqqr.UpgradeFailEvent
import com.calnonex.jzlxgslzgzl.UpgradeService
import com.zhpphls.juzi.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 版本更新弹窗
 */
class DownloadDialog(context: Context, apkUrl: String?, force: Int) : Dialog(context) {
    /**
     * Passed unchanged to UpgradeService.start in onCreate and may be null.
     */
    private val apkUrl: String?

    /**
     * 是否强制升级
     */
    private val force: Int

    /**
     * 进度百分比
     */
    private var percentText: TextView? = null

    /**
     * 进度部分背景
     */
    private var progressFill: View? = null

    /**
     * 进度总区域视图
     */
    private var progressBgView: View? = null

    /**
     * 光标视图
     */
    private var cursorView: ImageView? = null
    /**
     * Assigned in subscribeEvents and disposed through unsubscribeEvents whenever the dialog is
     * dismissed.
     */
    private var downloadSubscription: Disposable? = null
    private var failSubscription: Disposable? = null
    /**
     * Expects a percentage from 0 to 100 and must run after onCreate and after layout, because it
     * reads the measured width of the background bar. For example, a 400 px background at progress
     * 25 gives a 100 px fill, and the cursor is centred on the fill's right edge.
     */
    fun setProgress(progress: Int) {
        val fillLayoutParams = progressFill?.layoutParams
        // Multiplying before dividing keeps integer precision: 400 * 33 / 100 = 132, whereas 33 /
        // 100 would be 0.
        val width = progressBgView!!.width * progress / 100
        fillLayoutParams?.width = width
        if (progressFill != null) {
            progressFill!!.layoutParams = fillLayoutParams
        }
        if (cursorView != null) {
            // Subtracting half the cursor's own width centres it on the end of the fill.
            cursorView!!.x = (progressFill!!.left + width - cursorView!!.width / 2).toFloat()
        }
        if (percentText != null) {
            percentText!!.x = (progressFill!!.left + width - percentText!!.width / 2).toFloat()
        }
        percentText?.text = "$progress%"
        // At 100 the dialog closes, and because dismiss is overridden this also cancels both event
        // subscriptions.
        if (progress == 100) {
            dismiss()
        }
    }

    /**
     * 订阅
     */
    fun subscribeEvents() {
        // A failure event only closes the dialog and shows no message.
        failSubscription = RxBus.getDefault().toObservable(UpgradeFailEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { dismiss() })
        // Events are moved to the main thread because setProgress changes view layout and text.
        downloadSubscription = RxBus.getDefault().toObservable(UpgradeDownloadEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { downloadEvent -> // 下载进度
                setProgress(downloadEvent.progress)
            })
        // Both disposables are also registered with RxUtils, and unsubscribeEvents disposes them
        // again through RxUtils.
        RxUtils.add(failSubscription)
        RxUtils.add(downloadSubscription)
    }

    /**
     * 取消订阅
     */
    fun unsubscribeEvents() {
        RxUtils.dispose(failSubscription)
        RxUtils.dispose(downloadSubscription)
    }

    /**
     * Disposing first means no queued progress event can touch the views after the dialog has
     * closed.
     */
    override fun dismiss() {
        unsubscribeEvents()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subscribing before the service is started below ensures its first events are received.
        subscribeEvents()
        // This must come before setContentView, otherwise the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_upgrade_progress)
        percentText = findViewById<TextView>(R.id.tv_progress)
        progressFill = findViewById(R.id.view_progress)
        progressBgView = findViewById(R.id.view_progress_bg)
        cursorView = findViewById<ImageView>(R.id.iv_cursor)
        // 进度上色
        val gradientDrawable = progressFill?.background as GradientDrawable
        gradientDrawable.setColor(
            ResourcesCompat.getColor(
                context.resources,
                R.color.colorPrimary,
                context.theme
            )
        )

        // 后台升级
        UpgradeService.start(context, apkUrl)
        // When force is 1, the back key cannot close the dialog, so it closes only on completion
        // or on a failure event.
        if (force == 1) {
            setCancelable(false)
        }
    }

    override fun show() {
        super.show()
        // post delays the first layout until after the layout pass, so the widths read by
        // setProgress are no longer 0.
        progressFill?.post { setProgress(0) }
    }

    /**
     * 版本更新
     */
    init {
        this.apkUrl = apkUrl
        this.force = force
    }
}
