package com.eltavex.ui.channel;

import android.os.Bundle;

import core.mvvm.utils.StatusBarUtil;
import core.app.databinding.ActivitySpecialDetailBinding;
import core.app.injection.Injection;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.gslzagsj.BaseAt;
import com.media.juzi.R;

import secure.strings.StringDecoder;

/**
 * Shows one special topic. Its id comes from the launching intent, and the same id is used to load
 * again whenever the view model asks.
 */
public class SpecialDetailAt extends BaseAt<ActivitySpecialDetailBinding, SpecialDetailViewModel> {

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
        // Falls back to 0 when the intent carries no id under this key.
        specialId = getIntent().getIntExtra(StringDecoder.decode("CAU"), 0);
        viewModel.loadDetail(specialId);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each reload event loads again using the id read in initData.
        viewModel.reloadEvent.observe(this, v -> {
            reloadData(v);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_special_detail;
    }

    @Override
    public int initVariableId() {
        // Must match the binding variable id that the layout uses for the view model.
        return 10;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.apply(this);
    }

    @Override
    public SpecialDetailViewModel initViewModel() {
        return new SpecialDetailViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }
}
