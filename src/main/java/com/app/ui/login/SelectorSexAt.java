/*
 * Hosts the sex choice screen, whose view model opens SelectorAgeAt. SelectorAgeAt posts
 * LoginSuccessEvent on RxBus just before it finishes. This activity subscribes to that event and
 * finishes in turn, so it does not stay behind the main screen.
 */
package com.app.ui.login;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;
import me.goldze.mvvmhabit.bus.RxBus;
import app.ui.binding.SelectorSexBinding;
import app.main.api.ApiFactory;
import module.app.event.LoginSuccessEvent;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.player.juzi.R;

public class SelectorSexAt extends BaseAt<SelectorSexBinding, SelectorSexViewModel> {

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The subscription is handed to addSubscribe from BaseAt rather than kept in a field.
        addSubscribe(RxBus.getDefault().toObservable(LoginSuccessEvent.class).subscribe(eventLoginSuccess -> onLoginEvent(eventLoginSuccess)));
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_selector_sex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public SelectorSexViewModel initViewModel() {
        return new SelectorSexViewModel(AppApplication.getInstance(), ApiFactory.create());
    }

    private void onLoginEvent(LoginSuccessEvent event) throws Exception {
        finish();
    }

}
