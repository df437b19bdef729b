/*
 * Shows the login screen and keeps its widgets in step with LoginViewModel. onCreate styles the
 * status bar and hides the view model's visibility-bound content when a cached user already has an
 * account. initData attaches one shared text watcher to both inputs, which enables or greys out
 * the login button. initViewObservable switches the password field when the view model fires its
 * toggle event, and closes the screen when a LoginFinishEvent arrives on RxBus.
 */
package com.app.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import app.ui.binding.LoginBinding as ActivityLoginBinding
import app.core.event.LoginFinishEvent
import app.main.api.ApiFactory
import app.ads.BookCityCache as ObjectCache
import me.goldze.mvvmhabit.bus.RxBus
import com.blankj.utilcode.util.BarUtils
import android.text.TextUtils
import io.reactivex.functions.Consumer
import com.zhpphls.juzi.R
import com.calnonex.gslzagsj.AppApplication
import com.peldatix.appbasein.BaseAt
import com.calnonex.mcxqqr.UserInfo

class LoginAt : BaseAt<ActivityLoginBinding, LoginViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(this)
        // A cached user with a non-empty account sets the view model's visibility field to GONE; a
        // missing cache entry or an empty account leaves it VISIBLE.
        val userInfo = ObjectCache.read(AppApplication.instance, UserInfo::class.java)
        if (userInfo != null) {
            if (userInfo.account.isNotEmpty()) {
                viewModel.getVisibility().set(View.GONE)
            }
        }

    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return com.zhpphls.juzi.R.layout.activity_login
    }

    override fun initVariableId(): Int {
        return 10
    }

    /**
     * Builds the view model directly from the application instance and a repository from
     * ApiFactory.create(), instead of taking it from a factory.
     */
    override fun initViewModel(): LoginViewModel {
        val instance = AppApplication.instance
        val repository = ApiFactory.create()
        return LoginViewModel(instance, repository)
    }

    override fun initData() {
        super.initData()
        // One watcher instance serves both fields, because its check reads both values each time
        // either one changes.
        val loginInputWatcher = LoginInputWatcher()
        binding.accountInput.addTextChangedListener(loginInputWatcher)
        binding.passwordInput.addTextChangedListener(loginInputWatcher)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.titleText.text = getString(R.string.app_name)
        //密码开关观察
        viewModel.passwordToggleEvent.observe(this, object : Observer<Void> {
            override fun onChanged(v: Void?) {
                // The combination of text class and password variation means the password is
                // currently hidden. In that case the field switches to the bare password variation
                // with the show icon; any other type goes back to the combination with the hint
                // icon.
                if (binding.passwordInput.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
                    binding.passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.passwordToggle.setImageResource(com.zhpphls.juzi.R.drawable.ic_login_password_show)
                    // Puts the cursor after the trimmed text, so "abc" gives position 3; empty or
                    // blank text skips setSelection.
                    if (!TextUtils.isEmpty(binding.passwordInput.text.toString().trim { it <= ' ' })) {
                        binding.passwordInput.setSelection(binding.passwordInput.text.toString().trim { it <= ' ' }.length)
                    }
                } else {
                    binding.passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    binding.passwordToggle.setImageResource(com.zhpphls.juzi.R.drawable.ic_login_password_hint)
                    if (!TextUtils.isEmpty(binding.passwordInput.text.toString().trim { it <= ' ' })) {
                        binding.passwordInput.setSelection(binding.passwordInput.text.toString().trim { it <= ' ' }.length)
                    }
                }
            }
        })
        //收到事件后关闭页面
        addSubscribe(RxBus.getDefault().toObservable(LoginFinishEvent::class.java).subscribe(object : Consumer<LoginFinishEvent> {
            override fun accept(eventCart: LoginFinishEvent) {
                finish()
            }
        }))

    }

    inner class LoginInputWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // Checks the view model's account and password fields rather than s. The button is
            // enabled with the primary background only while both are non-empty; otherwise it is
            // disabled with the grey background.
            if (viewModel.account.get()!!.length > 0 && viewModel.password.get()!!.length > 0) {
                binding.loginButton.isEnabled = true
                binding.loginButton.background = resources.getDrawable(com.zhpphls.juzi.R.drawable.sp_primary_corner)
            } else {
                binding.loginButton.isEnabled = false
                binding.loginButton.background = resources.getDrawable(com.zhpphls.juzi.R.drawable.sp_corner_grey)
            }
        }
    }

}
