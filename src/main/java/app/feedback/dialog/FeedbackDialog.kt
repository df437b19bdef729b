/*
 * Collects feedback text and an optional picture, then posts them to the server. Typing toggles
 * the submit button's look and clickability. Tapping the picture asks a hosting FeedbackActivity
 * for photo permission. A picked file then arrives as a FeedbackFileEvent on RxBus, where it is
 * shown, compressed and uploaded, and the returned url is kept in imagePath. submitFeedback sends
 * the text, plus that url if it is already set, and dismisses at once without waiting for the
 * reply. dismiss disposes the bus subscription that onCreate opened.
 */
package app.feedback.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.ApiCallback
import app.api.ApiClient
import app.ads.AppHelper
import app.ads.ImageLoader
import app.ads.Logger
import app.main.util.compress.ImageCompressor
import me.goldze.mvvmhabit.bus.RxBus
import app.rx.bus.RxUtils
import com.blankj.utilcode.util.ToastUtils
import com.peldatix.R
import com.calnonex.ykbudzf.feedback.FeedbackAt as FeedbackActivity
import com.calnonex.mcxqqr.BaseBean
import com.calnonex.mcxqqr.FeedbackFileEvent
import com.peldatix.comentity.UploadImgResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class FeedbackDialog(
    val activity: Activity,
    private val categoryId: Int = 0,
    private val extraId: Int = 0,
    private var chaptersName: String = ""
) : Dialog(activity) {

    /**
     * Server url of the uploaded picture, not a local path; it stays null until an upload succeeds
     * and is sent as img_url.
     */
    private var imagePath: String? = null
    /**
     * Kept so that dismiss can dispose the RxBus subscription.
     */
    private var fileEventSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(com.zhpphls.juzi.R.layout.dg_feedback)
        // Outside taps don't close the dialog; only the close button and submitting do.
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            onSubmitClick()
        }

        findViewById<RelativeLayout>(R.id.rl_closeBtn).setOnClickListener {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            dismiss()
        }

        findViewById<ImageView>(R.id.ivImg).setOnClickListener {
            // Does nothing unless the dialog was created with a FeedbackActivity.
            if (activity is FeedbackActivity) {
                activity.checkPhotoPermission()
            }
        }

        findViewById<EditText>(R.id.re_feedback_cotent).addTextChangedListener(inputWatcher)
        observeFileEvents()
    }

    /**
     * Initialised when the dialog is constructed, before onCreate runs, so it is ready when it is
     * attached there.
     */
    private val inputWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The button stays clickable until the first text change, which is why submitFeedback
            // checks for empty text again.
            if (TextUtils.isEmpty(s)) {
                findViewById<TextView>(R.id.tv_submit).setBackgroundResource(com.zhpphls.juzi.R.drawable.sp_grey_status_5)
                findViewById<TextView>(R.id.tv_submit).setTextColor(activity.resources.getColor(com.zhpphls.juzi.R.color.common_h2))
                findViewById<TextView>(R.id.tv_submit).isClickable = false
            } else {
                findViewById<TextView>(R.id.tv_submit).setBackgroundResource(com.zhpphls.juzi.R.drawable.sp_green_status_5)
                findViewById<TextView>(R.id.tv_submit).setTextColor(activity.resources.getColor(com.zhpphls.juzi.R.color.white))
                findViewById<TextView>(R.id.tv_submit).isClickable = true
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private fun onSubmitClick() {
        submitFeedback()
    }


    @SuppressLint("CheckResult")
    fun compressAndUpload(file: File) {

        // Compression runs on the io scheduler and the result comes back on the main thread; if
        // compression fails, the original file is uploaded instead.
        ImageCompressor(activity).compress(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ compressedFile ->
                // 获取其上传的地址
                uploadFeedbackImage(compressedFile)
            }, { t ->
                Logger.log("=======>>> "+t.message)
                uploadFeedbackImage(file)
            }
            )
    }

    fun submitFeedback() {
        // This is made clickable again only in onSuccess.
        findViewById<EditText>(R.id.re_feedback_cotent).isClickable = false

        val feedbackContent = findViewById<EditText>(R.id.re_feedback_cotent).text.toString()
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtils.showShort("反馈内容不能为空")
            return
        }
        val params = mutableMapOf<String, String>()
        params["content"] = feedbackContent
        // type, vod_id and vod_map_id are always sent as 0.
        params["type"] = "0"
        params["vod_id"] = "0"
        params["vod_map_id"] = "0"
        // If the upload has not finished yet, the feedback is sent without img_url.
        imagePath?.let {
            params["img_url"] = it
        }

        // These callbacks run after the dialog has been dismissed below, so they only show a toast
        // and refresh the host.
        ApiClient.getDefault().feedback(null, params).subscribe(object : ApiCallback<BaseBean>() {
            override fun getResultClass(): Class<BaseBean> {
                return BaseBean::class.java
            }

            override fun onFailure(reason: String) {
                super.onFailure(reason)
                Logger.log("========>>>> "+reason)
                ToastUtils.showShort("提交失败，请稍后再试")
            }

            override fun onSuccess(t: BaseBean) {
                super.onSuccess(t)
                findViewById<EditText>(R.id.re_feedback_cotent).isClickable = true
                if (AppHelper.isCodeOk(t.code)) {
                    ToastUtils.showShort("提交成功")
                } else {
                    ToastUtils.showShort(t.message)

                }
                // The host's list is reloaded whatever code the server returned.
                if (activity is FeedbackActivity) {
                    activity.getFeedBackList(true, true)
                }
            }

        })

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        dismiss()
    }

    fun setImagePath(imagePath: String?) {
        this.imagePath = imagePath
    }

    override fun dismiss() {
        // Disposing first means no file event reaches a closed dialog.
        unobserveFileEvents()
        super.dismiss()
    }

    fun observeFileEvents() {
        // Events are moved to the main thread because the handler loads the image into a view.
        fileEventSubscription = RxBus.getDefault().toObservable(FeedbackFileEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { file ->
                ImageLoader.loadFile(findViewById(R.id.ivImg), file.file)
                compressAndUpload(file.file)
            }

        RxUtils.add(fileEventSubscription)
    }

    fun unobserveFileEvents() {
        RxUtils.dispose(fileEventSubscription)
    }

    @SuppressLint("CheckResult")
    fun uploadFeedbackImage(file: File) {
        ApiClient.getDefault().uploadImg(file, 1)
            .subscribe(object : ApiCallback<UploadImgResp>() {
                override fun getResultClass() = UploadImgResp::class.java

                // A failed upload or a non-ok code leaves imagePath as it was, so an earlier url
                // may still be sent.
                override fun onSuccess(t: UploadImgResp) {
                    if (AppHelper.isCodeOk(t.code)) {
                        setImagePath(t.result?.url)
                    }
                }

                override fun onComplete(success: Boolean, t: UploadImgResp?, e: Throwable?) {
                }
            })


    }
}
