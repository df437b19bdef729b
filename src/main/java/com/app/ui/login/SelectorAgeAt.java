/*
 * Asks for an age after a sex was chosen on the previous screen, then opens the main screen once
 * the profile update succeeds. The int extra is put by SelectorSexViewModel under the same encoded
 * key. It picks the header image and, on submit, is mapped to the value sent to the server. The
 * view model raises submitEvent and navigateMainEvent. This activity answers the first by calling
 * updateUserInfo and the second by leaving for MainActivity.
 */
package com.app.ui.login;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;
import me.goldze.mvvmhabit.bus.RxBus;
import app.ui.binding.SelectorAgeBinding;
import app.main.api.ApiFactory;
import module.app.event.LoginSuccessEvent;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.peldatix.actuiandfg.MainActivity;
import com.player.juzi.R;

import text.codec.StringDecoder;

public class SelectorAgeAt extends BaseAt<SelectorAgeBinding, SelectorAgeViewModel> {
    public int sex;

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent, as when the screen is opened through
        // openAgeSelector with no bundle.
        sex = getIntent().getIntExtra(StringDecoder.decode("EgQZ"), 0);
        if (sex == 1) {
            binding.imageView.setImageResource(R.drawable.ic_sex_boy);
        } else {
            binding.imageView.setImageResource(R.drawable.ic_sex_girl);
        }
        viewModel.loadAgeItems();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.navigateMainEvent.observe(this, v -> onLoginFinished(v));
        viewModel.submitEvent.observe(this, v -> onSubmitAge(v));
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_selector_age;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public SelectorAgeViewModel initViewModel() {
        return new SelectorAgeViewModel(AppApplication.getInstance(), ApiFactory.create());
    }

    private void onLoginFinished(Void unused) {
        startActivity(MainActivity.class);
        // SelectorSexAt finishes on this event, so both selection screens close.
        RxBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    private void onSubmitAge(Void unused) {
        int sex_type;
        // The extra is mapped to the server value: 1 stays 1 and 2 becomes 0. Anything else,
        // including the default 0, becomes -1, which updateUserInfo rejects with a toast before
        // any request.
        if (sex == 1) {
            sex_type = 1;
        } else if (sex == 2) {
            sex_type = 0;
        } else {
            sex_type = -1;
        }
        viewModel.updateUserInfo(sex_type, "");
    }
}
