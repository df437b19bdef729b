package com.app.ui.login

import android.app.Application
import androidx.databinding.ObservableField
import b.c.a.b.u
import b.core.net.ApiCallback
import b.core.net.ApiClient
import b.core.net.Repository
import b.core.util.ObjectCache
import b.core.util.PrefsHelper
import b.core.util.UrlCipher
import b.m.b.a.a
import b.m.b.a.b_2
import b.m.f.n
import b.m.f.p
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.UserInfoResp
import com.calnonex.ykbudzf.MainAt
import com.calnonex.ykbudzf.toolbar.ToolbarViewModel
import text.decoder.StringDecoder

class RegisterViewModel(application: Application, repository: Repository) : ToolbarViewModel<Repository>(application, repository) {
    var backEvent: b.m.c.e.a<Void?> = b.m.c.e.a()
    var agreementEvent: b.m.c.e.a<Void?> = b.m.c.e.a()
    var phone: ObservableField<String> = ObservableField("")
    var password: ObservableField<String> = ObservableField("")
    var confirmPassword: ObservableField<String> = ObservableField("")
    var loginEvent: b.m.c.e.a<Void?> = b.m.c.e.a()
    var backCommand2: b_2<*> = b_2<Void>(a { backEvent!!.call() })
    var agreementCommand: b_2<*> = b_2<Void>(a { agreementEvent!!.call() })
    var loginCommand: b_2<*> = b_2<Void>(a { loginEvent!!.call() })
    var registerCommand: b_2<*> = b_2<Void>(a { finish() })

    fun register() {
        if (n.a(phone.get())) {
            p.c(StringDecoder.decode("hvXJh-nWhPHshdnsieLchdnbhsjb"))
            return
        }
        if (n.a(password.get()) || n.a(confirmPassword.get())) {
            p.c(StringDecoder.decode("hM7nhsHghdnsieLchdnbhsjb"))
            return
        }
        if (phone.get()!!.length < 6) {
            p.c(StringDecoder.decode("hvXJh-nWhPHsiebShNHwV4Xc7A"))
            return
        }
        if (password.get()!!.length < 6) {
            p.c(StringDecoder.decode("hM7nhsHgiebShNHwhdnbV4Xc7A"))
            return
        }
        if (!UrlCipher.isValid(phone.get())) {
            p.c(StringDecoder.decode("hvXJh-nWhPHsh8HdhN3uhdnsh8zChsDP"))
            return
        }
        if (!UrlCipher.isValid(password.get())) {
            p.c(StringDecoder.decode("hM7nhsHgh8HdhN3uhdnsh8zChsDP"))
            return
        }
        if (password.get() != confirmPassword.get()) {
            p.c(StringDecoder.decode("hOjshPHvhM7nhsHgid_yhOTEhdnshdnhiebV"))
            return
        }
        showLoading()

        var params = HashMap<String, String>()
        params[StringDecoder.decode("AAICDhQPFQ")] = phone.get().toString().trim()
        params[StringDecoder.decode("EQASEhYOEwU")] = password.get().toString().trim()

        showLoading()
        ApiClient.getInstance().register(params).subscribe(object : ApiCallback<UserInfoResp>() {
            override fun getResponseClass(): Class<UserInfoResp> {
                return UserInfoResp::class.java
            }

            override fun onComplete(success: Boolean, userInfoResp: UserInfoResp?, e: Throwable?) {
                dismissLoading()
            }

            override fun onSuccess(userInfoResp: UserInfoResp) {
                if (PrefsHelper.isSuccess(userInfoResp.code)) {
                    ObjectCache.save(AppApplication.getInstance(), userInfoResp.result)
                    // Keep the token and the submitted credentials for later sessions
                    u.c().q(StringDecoder.decode("ABERNQ4KBA8"), userInfoResp.result?.token)
                    val phoneKey = StringDecoder.decode("AAICDhQPFQ")
                    u.c().q(phoneKey, params[phoneKey])
                    u.c().q(StringDecoder.decode("ERIF"), params[StringDecoder.decode("EQASEhYOEwU")])
                    p.d(StringDecoder.decode("htrwhM_7h-nxhOv-"), *arrayOf<Any>())
                    startActivity(MainAt::class.java)
                } else {
                    p.d(userInfoResp.message)
                }
            }

            override fun onFailure(message: String) {
                p.d(StringDecoder.decode("h9LJhOfthMXQidXE"), *arrayOf<Any>())
            }
        })
        password.set("")
        confirmPassword.set("")
    }

    init {
        subtitle.set(StringDecoder.decode("h_fRhvXJh-nWh9LJhOft"))
    }
}
