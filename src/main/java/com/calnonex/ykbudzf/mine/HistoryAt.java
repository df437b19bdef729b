/*
 * Hosts the watch-history screen on HistoryViewModel, with its layout under a transparent,
 * light-mode status bar. The list is loaded in initData and reloaded on resume when the static
 * needRefresh flag is set, or when a result with request code 1 comes back. A row click reaches
 * openDetail through the view model's clickEvent, which starts the detail screen for a result,
 * with the video id in a bundle.
 */
package com.calnonex.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import app.ui.binding.HistoryBinding;
import app.main.api.ApiFactory;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.zhpphls.juzi.R;

import text.codec.StringDecoder;

public class HistoryAt extends BaseAt<HistoryBinding, HistoryViewModel>{
    /** Set when a video was watched since the list was read (DetailAt): the list reloads when it shows again. */
    private static volatile boolean needRefresh;

    /**
     * Static, so another screen can set it without a reference to this activity; onResume consumes
     * it.
     */
    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
    }
    @Override
    public HistoryViewModel initViewModel() {
        return new HistoryViewModel(AppApplication.getInstance(), ApiFactory.create());
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.loadHistory();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.clickEvent.observe(this, position -> openDetail(position));
    }

    private void openDetail(Integer id) {
        Bundle bundle = new Bundle();
        // The detail screen receives the id under an encoded key.
        bundle.putInt(StringDecoder.decode("CAU"), id);
        startActivityForResult(DetailAt.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before reloading, so one watch triggers one reload.
            needRefresh = false;
            viewModel.loadHistory();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            viewModel.loadHistory();
        }
    }
}
