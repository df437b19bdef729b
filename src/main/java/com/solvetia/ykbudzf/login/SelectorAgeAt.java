/*
 * Shows the age-range step of profile setup, with an icon picked from the sex number this screen
 * was started with, and has its view model fill the age list. Two single-shot events from
 * SelectorAgeViewModel drive it. sexEvent makes the activity turn its stored sex into the request
 * value and call saveBirthday. mainEvent opens MainAt, posts FinishEvent on RxBus so the
 * subscribed sex screen closes too, then finishes this screen.
 */
package com.solvetia.ykbudzf.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import core.framework.bus.RxBus;
import core.framework.utils.ActivityUtils;
import core.framework.utils.ScreenUtils;
import core.app.databinding.SelectorAgeBinding;
import core.app.event.FinishEvent;
import core.app.factory.AppViewModelFactory;
import core.app.data.BaseModel;

import com.solletor.app.AppApplication;
import com.solletor.app.BaseAt;
import com.solvetia.ykbudzf.MainAt;
import com.video.juzi.R;

public class SelectorAgeAt extends BaseAt<SelectorAgeBinding, SelectorAgeViewModel>{

    /**
     * Sex from the launching intent: 1 or 2 when started from the boy or girl command, 0 when the
     * intent carries no such extra.
     */
    public int sex = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_selector_age;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        sex = intent.getIntExtra("",0);
        // Only 1 gets the boy icon, so both 2 and the fallback 0 show the girl icon.
        if (sex==1){
            binding.sexImage.setImageResource(R.drawable.ic_sex_boy);
        }else {
            binding.sexImage.setImageResource(R.drawable.ic_sex_girl);
        }
        viewModel.loadAgeList();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mainEvent.observe(this, new Observer<Void >() {
            @Override
            public void onChanged(Void  o) {
                navigateToMain(o);
            }
        });

        viewModel.sexEvent.observe(this, new Observer<Void >() {
            @Override
            public void onChanged(Void  o) {
                submitSex(o);
            }
        });
    }

    private void navigateToMain(Void  v) {
        startActivity(MainAt.class);
        // FinishEvent is posted before finish so SelectorSexAt, which listens for it, is closed in
        // the same step and is not left behind MainAt.
        RxBus.getDefault().post(new FinishEvent());
        finish();
    }

    private void submitSex(Void  v) {
        // Maps screen values to request values: 1 stays 1, 2 becomes 0, and anything else, such as
        // 0 when no extra was passed, stays -1, which saveBirthday rejects with a toast before
        // sending anything.
        int sex = -1;
        if (this.sex == 1){
            sex = 1;
        }else if (this.sex == 2){
            sex = 0;
        }
        viewModel.saveBirthday(sex,"");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setTransparent(this, true);
        ActivityUtils.init(this);
    }


    @Override
    public SelectorAgeViewModel initViewModel() {
        BaseModel factory = AppViewModelFactory.getInstance();
        return new SelectorAgeViewModel(AppApplication.getInstance(), factory);
    }
}
