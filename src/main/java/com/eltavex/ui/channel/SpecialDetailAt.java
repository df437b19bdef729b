/*
 * Shows a special topic's detail: it reads an int id from the launching intent, defaulting to 0,
 * and asks the view model to load it. Each time the view model fires loadEvent, the same id is
 * loaded again. The view model gets the application instance and a new repository, and the status
 * bar is made transparent after creation.
 */
package com.eltavex.ui.channel;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;
import app.ui.binding.SpecialDetailBinding;
import core.app.data.AppRepository;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.media.juzi.R;
import com.solvetia.ykbudzf.channel.SpecialDetailViewModel;

import text.codec.StringDecoder;

public class SpecialDetailAt extends BaseAt<SpecialDetailBinding, SpecialDetailViewModel> {

    /**
     * 专题ID
     */
    public int specialId;

    /**
     * 重新加载数据
     */
    private void reloadData(Void notify) {
        viewModel.loadDetail(specialId);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the same encoded key that ChannelViewModel.openDetail writes the video id under.
        specialId = getIntent().getIntExtra(StringDecoder.decode("CAU"), 0);
        viewModel.loadDetail(specialId);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The event value is ignored; any emission triggers a reload of the stored id.
        viewModel.loadEvent.observe(this, v -> {
            reloadData(v);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_special_detail;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public SpecialDetailViewModel initViewModel() {
        return new SpecialDetailViewModel(AppApplication.getInstance(), new AppRepository());
    }
}
