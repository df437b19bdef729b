package com.app.ui.login

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import app.core.data.ApiCallback
import app.core.data.ApiClient
import app.core.data.LoginRepository
import app.core.util.ObjectCache
import app.core.util.PrefsHelper
import b.c.a.b.u
import b.m.b.a.a
import b.m.b.a.b_2
import b.m.f.n
import b.m.f.p
import com.mmjvphb.base.BaseViewModel
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.UserInfoResp
import com.calnonex.ykbudzf.feedback.FeedbackAt
import strings.codec.StringDecoder

class LoginViewModel(application: Application, repository: LoginRepository) : BaseViewModel<LoginRepository>(application, repository) {

    //用户名
    var account = ObservableField("")
    //密码
    var password = ObservableField("")
    //密码开关
    var passwordToggleEvent = b.m.c.e.a<Void>()
    //密码开关点击
    var passwordToggleCommand = b_2<Any>(object : a {
        override fun call() {
            passwordToggleEvent.call()
        }
    })

    private var visibility = ObservableField(View.VISIBLE)

    fun getVisibility(): ObservableField<Int> {
        return visibility
    }

    val navigateCommand = b_2<Any>(object : a {
        override fun call() {
            d()
        }
    })

    val registerCommand = b_2<Any>(object : a {
        override fun call() {
            startActivity(RegisterAt::class.java)
        }
    })

    val feedbackCommand = b_2<Any>(object : a {
        override fun call() {
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode("Bw0ABg"), 3)
            startActivity(FeedbackAt::class.java, bundle)
        }
    })

    val loginCommand = b_2<Any>(object : a {
        override fun call() {
            login()
        }
    })

    fun login() {
        if (n.a(account.get())) {
            p.c(StringDecoder.decode("hvXJh-nWhPHshdnsieLchdnbhsjb"))
            return
        }

        if (n.a(password.get())) {
            p.c(StringDecoder.decode("hM7nhsHghdnsieLchdnbhsjb"))
            return
        }

        j()
        val map = HashMap<String, String>()
        map[StringDecoder.decode("AAICDhQPFQ")] = account.get().toString().trim()     //用户名
        map[StringDecoder.decode("EQASEhYOEwU")] = password.get().toString().trim()     //登录密码

        ApiClient
                .getInstance()
                .login(map)
                .subscribe(object : ApiCallback<UserInfoResp>() {

                    override fun getResponseClass(): Class<UserInfoResp> {
                        return UserInfoResp::class.java
                    }

                    override fun onSuccess(resp: UserInfoResp) {
                        if (PrefsHelper.isSuccess(resp.code)) {
                            ObjectCache.save(AppApplication.instance, resp.result)
                            u.c().q(StringDecoder.decode("ABERNQ4KBA8"), resp.result?.token)
                            p.d(StringDecoder.decode("hvjahNz0h-nxhOv-"))
                            u.c().q(StringDecoder.decode("AAICDhQPFQ"), map[StringDecoder.decode("AAICDhQPFQ")])
                            u.c().q(StringDecoder.decode("ERIF"), map[StringDecoder.decode("EQASEhYOEwU")])
                            this@LoginViewModel.d()
                        } else {
                            password.set("")
                            p.d(resp.message)
                        }

                    }

                    override fun onFailure(msg: String) {
                        p.d(StringDecoder.decode("hvjahNz0hMXQidXE"))
                    }

                    override fun onComplete(isSuccess: Boolean, result: UserInfoResp?, throwable: Throwable?) {
                        this@LoginViewModel.c()
                    }
                })
    }
}
