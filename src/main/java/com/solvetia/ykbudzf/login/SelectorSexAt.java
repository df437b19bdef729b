/*
 * Shows the first profile-setup step, the sex choice, whose commands in SelectorSexViewModel open
 * the age screen. In initViewObservable it subscribes to FinishEvent on RxBus and finishes when
 * one arrives. When the age screen moves on to MainAt, this screen therefore closes as well
 * instead of staying on the back stack. The disposable is passed to addSubscription rather than
 * kept here.
 */
package com.solvetia.ykbudzf.login;

import android.os.Bundle;

import core.framework.bus.RxBus;
import core.framework.utils.ActivityUtils;
import core.framework.utils.ScreenUtils;
import core.app.databinding.SelectorSexBinding;
import core.app.event.FinishEvent;
import core.app.factory.AppViewModelFactory;
import core.app.data.BaseModel;

import c.a.z.b_2;

import com.solletor.app.AppApplication;
import com.solletor.app.BaseAt;
import com.video.juzi.R;

public class SelectorSexAt extends BaseAt<SelectorSexBinding, SelectorSexViewModel>{


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_selector_sex;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any FinishEvent posted on the default bus closes this screen, whatever screen posted it.
        b_2 disposable = RxBus.getDefault()
                .toObservable(FinishEvent.class)
                .subscribe(finishEvent -> finishOnEvent(finishEvent));
        addSubscription(disposable);
    }

    /**
     * The throws clause lets the method be called from the subscribe lambda; finish itself throws
     * nothing here.
     */
    private void finishOnEvent(FinishEvent finishEvent) throws Exception {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setTransparent(this, true);
        ActivityUtils.init(this);
    }


    @Override
    public SelectorSexViewModel initViewModel() {
        BaseModel factory = AppViewModelFactory.getInstance();
        return new SelectorSexViewModel(AppApplication.getInstance(), factory);
    }
}
