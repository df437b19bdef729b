/*
 * Drives the registration screen on top of BaseAt, which is given the layout, the view model and a
 * binding variable id. Once the view exists, one shared watcher on the phone, password and confirm
 * fields enables the register button only while the view model holds all three values. Three view
 * model events are observed: backEvent and agreementEvent flip the password and confirm fields
 * between input type 129 and 128 with a matching icon, and loginEvent hides the keyboard and calls
 * register.
 */
package com.app.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import app.ui.binding.RegisterBinding as ActivityRegisterBinding
import app.main.api.ApiFactory
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.calnonex.gslzagsj.AppApplication
import com.peldatix.appbasein.BaseAt
import com.zhpphls.juzi.R

/**
 * @Description：注册
 */
class RegisterAt : BaseAt<ActivityRegisterBinding, RegisterViewModel>() {

    /**
     * Only afterTextChanged does any work; the other two callbacks are left empty.
     */
    inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        /**
         * Reads phone, password and confirmPassword from the view model rather than the edited
         * text, so the outcome is the same whichever field fired; any one empty gives the grey,
         * disabled button, and all three filled give the primary, enabled one.
         */
        override fun afterTextChanged(editable: Editable) {
            if (StringUtils.isEmpty(viewModel!!.phone.get())
                || StringUtils.isEmpty(viewModel!!.password.get())
                || StringUtils.isEmpty(viewModel!!.confirmPassword.get())) {
                binding!!.registerButton.background = resources.getDrawable(R.drawable.sp_corner_grey)
                binding!!.registerButton.isEnabled = false
            } else {
                binding!!.registerButton.background = resources.getDrawable(R.drawable.sp_primary_corner)
                binding!!.registerButton.isEnabled = true
            }
        }
    }

    /**
     * Builds the view model from the application instance and the repository returned by
     * ApiFactory.create().
     */
    override fun initViewModel(): RegisterViewModel {
        val instance = AppApplication.getInstance()
        val repository = ApiFactory.create()
        return RegisterViewModel(instance, repository)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_register
    }

    override fun initVariableId(): Int {
        return 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏
        BarUtils.transparentStatusBar(this)
        //状态栏字体设置为黑色
        BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * Opens the keyboard on the phone field, then attaches a single watcher instance to all three
     * fields, which is enough because it checks every value on each change.
     */
    override fun initData() {
        super.initData()
        //软键盘辅助类
        KeyboardUtils
            .showSoftInput(binding!!.phoneEdit)
        val textWatcher = InputTextWatcher()
        binding!!.phoneEdit.addTextChangedListener(textWatcher)
        binding!!.passwordEdit.addTextChangedListener(textWatcher)
        binding!!.confirmEdit.addTextChangedListener(textWatcher)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 切换密码明文/密文显示
        viewModel!!.backEvent.observe(this, object : Observer<Void?> {
            override fun onChanged(v: Void?) {
                if (binding!!.passwordEdit.inputType == 129) {
                    binding!!.passwordEdit.inputType = 128
                    binding!!.passwordIcon.setImageResource(R.drawable.ic_login_password_show)
                    // The cursor is placed at the length of the trimmed text, so "abc " puts it at
                    // 3, before the trailing space; a blank or empty field is left untouched.
                    if (!StringUtils.isEmpty(binding!!.passwordEdit.text.toString()
                            .trim { it <= ' ' })
                    ) {
                        binding!!.passwordEdit.setSelection(
                            binding!!.passwordEdit.text.toString()
                                .trim { it <= ' ' }.length
                        )
                    }
                } else {
                    binding!!.passwordEdit.inputType = 129
                    binding!!.passwordIcon.setImageResource(R.drawable.ic_login_password_hint)
                    if (!StringUtils.isEmpty(binding!!.passwordEdit.text.toString()
                            .trim { it <= ' ' })
                    ) {
                        binding!!.passwordEdit.setSelection(
                            binding!!.passwordEdit.text.toString()
                                .trim { it <= ' ' }.length
                        )
                    }
                }
            }
        })
        viewModel!!.agreementEvent.observe(this, object : Observer<Void?> {
            override fun onChanged(v: Void?) {
                // The same toggle as for the password field, applied to the confirm field and its
                // own icon.
                if (binding!!.confirmEdit.inputType == 129) {
                    binding!!.confirmEdit.inputType = 128
                    binding!!.confirmIcon.setImageResource(R.drawable.ic_login_password_show)
                    if (!StringUtils.isEmpty(binding!!.confirmEdit.text.toString()
                            .trim { it <= ' ' })
                    ) {
                        binding!!.confirmEdit.setSelection(
                            binding!!.confirmEdit.text.toString()
                                .trim { it <= ' ' }.length
                        )
                    }
                } else {
                    binding!!.confirmEdit.inputType = 129
                    binding!!.confirmIcon.setImageResource(R.drawable.ic_login_password_hint)
                    if (!StringUtils.isEmpty(binding!!.confirmEdit.text.toString()
                            .trim { it <= ' ' })
                    ) {
                        binding!!.confirmEdit.setSelection(
                            binding!!.confirmEdit.text.toString()
                                .trim { it <= ' ' }.length
                        )
                    }
                }
            }
        })
        viewModel!!.loginEvent.observe(this, object : Observer<Void?> {
            override fun onChanged(unused: Void?) {
                // The keyboard is hidden first, then register() is called on the view model.
                KeyboardUtils
                    .hideSoftInput(this@RegisterAt)
                viewModel!!.register()
            }
        })
    }
}
