/*
 * Shows the head-image screen. It reads a URL from the launching Intent in initData and hands it
 * to UpdateHeadViewModel.loadHeadImages. The same load runs again whenever the view model fires
 * refreshEvent. headUrl is the state shared between the first load and later refreshes, so
 * initData must set it before any refresh arrives.
 */
package com.solvetia.ykbudzf.mine;

import android.os.Bundle;

import b.j.f.m_2;
import core.app.data.BaseModel;
import core.app.databinding.ActivityUpdateHeadBinding;
import core.app.inject.Injection;

import com.player.base.AppApplication;
import com.player.base.BaseAt;
import com.media.juzi.R;

public class UpdateHeadAt extends BaseAt<ActivityUpdateHeadBinding, UpdateHeadViewModel>{

    public String headUrl;


    @Override
    public void initData() {
        super.initData();

        // Null if the launching Intent lacks the extra; the value is passed to loadHeadImages as
        // is.
        headUrl = getIntent().getStringExtra(decode("").intern());

        viewModel.loadHeadImages(headUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_2.d(this);
        m_2.c(this);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each refresh reloads with the URL stored in initData rather than a new one.
        viewModel.refreshEvent.observe(this, unused -> onUploadRequested(unused));

    }

    private void onUploadRequested(Void unused) {
        viewModel.loadHeadImages(headUrl);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_update_head;
    }

    @Override
    public int initVariableId() {
        // Same binding variable id that SettingAt returns.
        return 10;
    }

    @Override
    public UpdateHeadViewModel initViewModel() {
        AppApplication application = AppApplication.getInstance();
        BaseModel repository = Injection.provideRepository();
        return new UpdateHeadViewModel(application, repository);
    }

    // 解密字符串
    private static String decode(String s){StringBuilder builder = new StringBuilder();char[] cs = s.toCharArray();for (int i = 0; i < cs.length; i++) {switch (i % 4) {case 0: builder.append((char) (cs[i] ^ 0x2e870)); break;case 1: builder.append((char) (cs[i] ^ 0x56d751cc)); break;case 2: builder.append((char) (cs[i] ^ 0xee6a3167)); break;default: builder.append((char) ~cs[i]); break;}}return builder.toString();}
}
