/*
 * Screen that reads a head image URL from its intent and has UpdateHeadViewModel load the head
 * image choices with it. The activity keeps that URL, so each reloadEvent from the view model
 * repeats the same load.
 */
package com.calnonex.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;
import app.ui.binding.UpdateHeadBinding;
import app.main.api.ApiFactory;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.zhpphls.juzi.R;

import text.codec.StringDecoder;

/**
 * 用户系统提供的图片
 */
public class UpdateHeadAt extends BaseAt<UpdateHeadBinding, UpdateHeadViewModel> {
    /**
     * Kept here so retries reuse it, since the view model does not store the URL it was given.
     */
    public String headUrl;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_update_head;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public void initData() {
        super.initData();
        // The value is null when the extra is absent and is passed through unchanged to every
        // item.
        headUrl=getIntent().getStringExtra(StringDecoder.decode("CQQABTQTDQ"));
        viewModel.loadHeadImages(headUrl);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fired by the view model's retry command after an empty or failed load.
        viewModel.reloadEvent.observe(this, v -> {
            viewModel.loadHeadImages(headUrl);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar icons over a transparent bar.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public UpdateHeadViewModel initViewModel() {
        return new UpdateHeadViewModel(AppApplication.getInstance(), ApiFactory.create());
    }

}
