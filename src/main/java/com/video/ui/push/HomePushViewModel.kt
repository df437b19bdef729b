/*
 * Fetches the user's invite data from the API and exposes it to data binding: the invite count and
 * VIP days as spannable text, the code behind a decoded prefix, and the raw result as a one-shot
 * event. loadInviteCode fills inviteCodeText, which copyCommand later reads. copyCommand copies
 * that text to the clipboard, stores it in SpHelper under "invite_code" and shows a toast.
 */
package com.video.ui.push

import android.app.Application
import android.text.SpannableString
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.ClipboardUtils
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import app.common.tools.util.SpHelper
import app.api.ApiClient
import app.api.ApiCallback
import com.blankj.utilcode.util.ToastUtils
import me.goldze.mvvmhabit.base.BaseViewModel
import com.calnonex.mcxqqr.InviteCodeResp
import text.codec.StringDecoder

class HomePushViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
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
        // Opens the progress dialog before the request; the callback's onComplete closes it.
        showDialog()
        ApiClient.getDefault().inviteCode.subscribe(object : ApiCallback<InviteCodeResp>() {
            override fun getResultClass(): Class<InviteCodeResp> = InviteCodeResp::class.java
            override fun onComplete(success: Boolean, resp: InviteCodeResp?, e: Throwable?) {
                super.onComplete(success, resp, e)
                // dismissDialog() runs in onComplete, so it happens on both success and failure,
                // and the dialog shown before the request is always closed.
                dismissDialog()
            }

            override fun onSuccess(resp: InviteCodeResp) {
                super.onSuccess(resp)
                // A null result changes no field, so whatever was shown before stays on screen.
                resp.result?.let {
                    inviteResult.value = it
                    // The count is shown with a "人" suffix, e.g. invite_num 3 gives "3人"; the next
                    // line does the same with "天", so get_vip_day 7 gives "7天".
                    inviteNumText.set(SpannableString(it.invite_num.toString() + "人"))
                    vipDayText.set(SpannableString(it.get_vip_day.toString() + "天"))
                    // The field holds the decoded prefix followed by the code, so copyCommand
                    // copies the prefix as well, not the bare code.
                    inviteCodeText.set(StringDecoder.decode("h-nwhvvliOPhic7WhsHgjt37") + it.code)
                }
            }
        })
    }

    /** 复制邀请码 */
    val copyCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            ClipboardUtils.copyText(inviteCodeText.get())
            // Before any successful load the field is null and an empty string is stored instead.
            SpHelper.getInstance().putString("invite_code", inviteCodeText.get() ?: "")
            ToastUtils.showShort(StringDecoder.decode("hNbThMXshOnXhOnRhOjLhOnmh_ze"))
        }
    })
}
