package com.app.ui.login;

import android.os.Bundle;

import b.m.c.b_2;
import b.m.f.l_2;
import b.m.f.m_2;
import module.app.databinding.ActivitySelectorSexBinding;
import module.app.di.Injection;
import module.app.event.LoginSuccessEvent;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.gslzagsj.BaseAt;
import com.player.juzi.R;

/**
 * First onboarding screen, where the user picks a sex before the age screen.
 */
public class SelectorSexAt extends BaseAt<ActivitySelectorSexBinding, SelectorSexViewModel> {

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The age screen posts this event after login completes. Listening here closes this
        // screen, so back navigation from the main screen skips it.
        addSubscribe(b_2.a().c(LoginSuccessEvent.class).subscribe(eventLoginSuccess -> onLoginEvent(eventLoginSuccess)));
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_selector_sex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_2.a(this, true);
        l_2.c(this);
    }

    @Override
    public SelectorSexViewModel initViewModel() {
        return new SelectorSexViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }

    private void onLoginEvent(LoginSuccessEvent event) throws Exception {
        finish();
    }

}
