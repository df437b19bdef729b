package com.video.ui.push

import android.app.Application
import android.text.SpannableString
import androidx.databinding.ObservableField
import b.common.util.clipboard.ClipboardUtil
import b.m.a.d_2
import b.m.b.a.BindingAction
import b.m.b.a.BindingCommand
import b.m.c.e.SingleLiveEvent
import b.app.util.PrefsHelper
import b.app.util.UrlCipher
import b.app.net.ApiClient
import b.app.net.ApiObserver
import com.blankj.utilcode.util.ToastUtils
import com.mvvm.base.BaseViewModel
import com.calnonex.mcxqqr.InviteCodeResp
import text.codec.StringDecoder

/**
 * Holds the invite screen state: the raw result event plus formatted invite count, VIP days and
 * invite code for data binding.
 */
class HomePushViewModel(application: Application) : BaseViewModel<d_2>(application) {
    /** 请求邀请码成功事件 */
    val inviteResult = SingleLiveEvent<InviteCodeResp.ResultBean>()
    /** 被邀请人数文字 */
    val inviteNumText = ObservableField<SpannableString>()
    /** 赠送VIP天数文字 */
    val vipDayText = ObservableField<SpannableString>()
    /** 邀请码 */
    var inviteCodeText = ObservableField<String>()

    /** 加载邀请码 */
    fun loadInviteCode() {
        j()
        ApiClient.get().inviteCode().subscribe(object : ApiObserver<InviteCodeResp>() {
            override fun responseClass(): Class<InviteCodeResp> = InviteCodeResp::class.java
            override fun onComplete(success: Boolean, resp: InviteCodeResp?, e: Throwable?) {
                super.onComplete(success, resp, e)
                // c() runs in onComplete, so it happens on both success and failure, and the j()
                // shown before the request is always matched.
                c()
            }

            override fun onSuccess(resp: InviteCodeResp) {
                super.onSuccess(resp)
                // A response with a null result leaves every field unchanged, and no event is
                // fired.
                resp.result?.let {
                    inviteResult.value = it
                    inviteNumText.set(UrlCipher.toSpannable(it.invite_num.toString() + "人"))
                    vipDayText.set(UrlCipher.toSpannable(it.get_vip_day.toString() + "天"))
                    // The code text gets a decoded prefix, so the clipboard and saved value hold
                    // that prefix along with the code.
                    inviteCodeText.set(StringDecoder.decode("h-nwhvvliOPhic7WhsHgjt37") + it.code)
                }
            }
        })
    }

    /** 复制邀请码 */
    val copyCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            ClipboardUtil.copy(inviteCodeText.get())
            // Null code text is stored as an empty string rather than skipped.
            PrefsHelper.instance.save(inviteCodeText.get() ?: "")
            ToastUtils.w(StringDecoder.decode("hNbThMXshOnXhOnRhOjLhOnmh_ze"))
        }
    })
}
