/*
 * Holds the login form's state and the commands bound to its buttons, and runs the login request.
 * passwordToggleCommand only fires passwordToggleEvent, which LoginAt observes to switch the
 * password field. navigateCommand, registerCommand and feedbackCommand finish the screen or open
 * other activities. login validates both fields and sends them to ApiClient.userLogin behind a
 * progress dialog. On an accepted response it caches the result, stores the token and account in
 * SPUtils, and finishes.
 */
package com.app.ui.login

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import app.api.ApiCallback
import app.api.ApiClient
import me.goldze.mvvmhabit.base.BaseModel
import app.ads.BookCityCache as ObjectCache
import app.ads.AppHelper
import com.blankj.utilcode.util.SPUtils
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import me.goldze.mvvmhabit.base.BaseViewModel
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.UserInfoResp
import com.calnonex.ykbudzf.feedback.FeedbackAt
import text.codec.StringDecoder

class LoginViewModel(application: Application, repository: BaseModel) : BaseViewModel<BaseModel>(application, repository) {

    //用户名
    var account = ObservableField("")
    //密码
    var password = ObservableField("")
    //密码开关
    var passwordToggleEvent = me.goldze.mvvmhabit.bus.event.SingleLiveEvent<Void>()
    //密码开关点击
    var passwordToggleCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            passwordToggleEvent.call()
        }
    })

    /**
     * Starts VISIBLE; LoginAt sets it to GONE through getVisibility when a cached user has an
     * account.
     */
    private var visibility = ObservableField(View.VISIBLE)

    fun getVisibility(): ObservableField<Int> {
        return visibility
    }

    val navigateCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            finish()
        }
    })

    val registerCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(RegisterAt::class.java)
        }
    })

    val feedbackCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val bundle = Bundle()
            // Passes the int 3 to FeedbackAt under a decoded key.
            bundle.putInt(StringDecoder.decode("Bw0ABg"), 3)
            startActivity(FeedbackAt::class.java, bundle)
        }
    })

    val loginCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            login()
        }
    })

    /**
     * Each empty check shows a toast and returns before showDialog, so the dialog opens only when
     * a request is actually sent.
     */
    fun login() {
        if (TextUtils.isEmpty(account.get())) {
            ToastUtils.showShort(StringDecoder.decode("hvXJh-nWhPHshdnsieLchdnbhsjb"))
            return
        }

        if (TextUtils.isEmpty(password.get())) {
            ToastUtils.showShort(StringDecoder.decode("hM7nhsHghdnsieLchdnbhsjb"))
            return
        }

        showDialog()
        // Values are trimmed before sending, so " bob " is sent as "bob".
        val map = HashMap<String, String>()
        map[StringDecoder.decode("AAICDhQPFQ")] = account.get().toString().trim()     //用户名
        map[StringDecoder.decode("EQASEhYOEwU")] = password.get().toString().trim()     //登录密码

        ApiClient
                .getDefault()
                .userLogin(map)
                .subscribe(object : ApiCallback<UserInfoResp>() {

                    override fun getResultClass(): Class<UserInfoResp> {
                        return UserInfoResp::class.java
                    }

                    override fun onSuccess(resp: UserInfoResp) {
                        // Only a code accepted by AppHelper.isCodeOk saves the session. The token
                        // is read with ?. so a null result stores whatever null token that yields.
                        if (AppHelper.isCodeOk(resp.code)) {
                            ObjectCache.save(AppApplication.instance, resp.result)
                            SPUtils.getInstance().put(StringDecoder.decode("ABERNQ4KBA8"), resp.result?.token)
                            ToastUtils.showShort(StringDecoder.decode("hvjahNz0h-nxhOv-"))
                            // The stored account is the trimmed value taken back from the request
                            // map, not the raw field.
                            SPUtils.getInstance().put(StringDecoder.decode("AAICDhQPFQ"), map[StringDecoder.decode("AAICDhQPFQ")])
                            this@LoginViewModel.finish()
                        } else {
                            // A rejected code clears the password field and shows the server's own
                            // message.
                            password.set("")
                            ToastUtils.showShort(resp.message)
                        }

                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.showShort(StringDecoder.decode("hvjahNz0hMXQidXE"))
                    }

                    // Dismisses the dialog that login opened before sending the request.
                    override fun onComplete(isSuccess: Boolean, result: UserInfoResp?, throwable: Throwable?) {
                        this@LoginViewModel.dismissDialog()
                    }
                })
    }
}
