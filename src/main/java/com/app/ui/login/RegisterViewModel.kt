/*
 * Backs a registration screen: bound fields hold the phone, password and confirmation, and binding
 * commands turn taps into single-shot events for the view or close the screen. register() checks
 * the inputs in a fixed order and stops at the first failure with a toast. If all checks pass, it
 * sends the trimmed phone and password to the account-register endpoint. On an accepted reply it
 * caches the returned user, stores the token and phone in shared preferences, opens the main
 * activity and posts a login-finish event. Both password fields are cleared once the call is
 * subscribed, whatever its outcome.
 */
package com.app.ui.login

import android.app.Application
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.SPUtils
import app.api.ApiCallback
import app.api.ApiClient
import me.goldze.mvvmhabit.base.BaseModel
import app.ads.BookCityCache as ObjectCache
import app.ads.AppHelper
import com.peldatix.adbcdf.AppUtils
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.UserInfoResp
import com.peldatix.actuiandfg.MainActivity as MainAt
import com.solvetia.ui.toolbar.ToolbarViewModel
import text.codec.StringDecoder
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.goldze.mvvmhabit.bus.RxBus
import app.core.event.LoginFinishEvent

class RegisterViewModel(application: Application, repository: BaseModel) : ToolbarViewModel<BaseModel>(application, repository) {
    /**
     * These events carry no payload; whatever happens on each is decided by the view that observes
     * it.
     */
    var backEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    var agreementEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    var phone: ObservableField<String> = ObservableField("")
    var password: ObservableField<String> = ObservableField("")
    var confirmPassword: ObservableField<String> = ObservableField("")
    var loginEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    var backCommand2: BindingCommand<*> = BindingCommand<Void>(BindingAction { backEvent!!.call() })
    var agreementCommand: BindingCommand<*> = BindingCommand<Void>(BindingAction { agreementEvent!!.call() })
    var loginCommand: BindingCommand<*> = BindingCommand<Void>(BindingAction { loginEvent!!.call() })
    /**
     * Tapping this closes the screen through the base finish() and does not run register().
     */
    var registerCommand: BindingCommand<*> = BindingCommand<Void>(BindingAction { finish() })

    /**
     * The checks run as emptiness, minimum length of six, AppUtils.isValid, then password
     * equality; e.g. a phone "12345" passes the empty check but stops at the length check.
     */
    fun register() {
        if (TextUtils.isEmpty(phone.get())) {
            ToastUtils.showShort(StringDecoder.decode("hvXJh-nWhPHshdnsieLchdnbhsjb"))
            return
        }
        if (TextUtils.isEmpty(password.get()) || TextUtils.isEmpty(confirmPassword.get())) {
            ToastUtils.showShort(StringDecoder.decode("hM7nhsHghdnsieLchdnbhsjb"))
            return
        }
        // The !! relies on the empty check above, since TextUtils.isEmpty returns true for null as
        // well as for "".
        if (phone.get()!!.length < 6) {
            ToastUtils.showShort(StringDecoder.decode("hvXJh-nWhPHsiebShNHwV4Xc7A"))
            return
        }
        if (password.get()!!.length < 6) {
            ToastUtils.showShort(StringDecoder.decode("hM7nhsHgiebShNHwhdnbV4Xc7A"))
            return
        }
        if (!AppUtils.isValid(phone.get())) {
            ToastUtils.showShort(StringDecoder.decode("hvXJh-nWhPHsh8HdhN3uhdnsh8zChsDP"))
            return
        }
        if (!AppUtils.isValid(password.get())) {
            ToastUtils.showShort(StringDecoder.decode("hM7nhsHgh8HdhN3uhdnsh8zChsDP"))
            return
        }
        if (password.get() != confirmPassword.get()) {
            ToastUtils.showShort(StringDecoder.decode("hOjshPHvhM7nhsHgid_yhOTEhdnshdnhiebV"))
            return
        }
        showDialog()

        // The callback captures this map and reads the phone back from it by the same key, not
        // from the field.
        var params = HashMap<String, String>()
        params[StringDecoder.decode("AAICDhQPFQ")] = phone.get().toString().trim()
        params[StringDecoder.decode("EQASEhYOEwU")] = password.get().toString().trim()

        showDialog()
        ApiClient.getDefault().accountRegister(params).subscribe(object : ApiCallback<UserInfoResp>() {
            override fun getResultClass(): Class<UserInfoResp> {
                return UserInfoResp::class.java
            }

            // Closes the progress dialog whatever success holds; the toasts come from onSuccess
            // and onFailure.
            override fun onComplete(success: Boolean, userInfoResp: UserInfoResp?, e: Throwable?) {
                dismissDialog()
            }

            override fun onSuccess(userInfoResp: UserInfoResp) {
                // Only a code that AppHelper.isCodeOk accepts stores anything; otherwise the
                // server's message is shown.
                if (AppHelper.isCodeOk(userInfoResp.code)) {
                    ObjectCache.save(AppApplication.getInstance(), userInfoResp.result)
                    // Keep the token and the account for later sessions
                    SPUtils.getInstance().put(StringDecoder.decode("ABERNQ4KBA8"), userInfoResp.result?.token)
                    val phoneKey = StringDecoder.decode("AAICDhQPFQ")
                    SPUtils.getInstance().put(phoneKey, params[phoneKey])
                    ToastUtils.showShort(StringDecoder.decode("htrwhM_7h-nxhOv-"), *arrayOf<Any>())
                    startActivity(MainAt::class.java)
                    RxBus.getDefault().post(LoginFinishEvent())
                } else {
                    ToastUtils.showShort(userInfoResp.message)
                }
            }

            // The message argument is ignored and a fixed text is shown.
            override fun onFailure(message: String) {
                ToastUtils.showShort(StringDecoder.decode("h9LJhOfthMXQidXE"), *arrayOf<Any>())
            }
        })
        // This runs right after subscribe returns rather than on the reply, so the phone stays
        // filled while both passwords must be typed again after a failure.
        password.set("")
        confirmPassword.set("")
    }

    init {
        title.set(StringDecoder.decode("h_fRhvXJh-nWh9LJhOft"))
    }
}
