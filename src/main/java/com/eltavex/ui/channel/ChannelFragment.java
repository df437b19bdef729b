/*
 * Shows a paged, filterable list of videos for one channel. initData copies the channel type and
 * title from the launching intent into the view model, wires the collapsing app bar and the
 * refresh layout, attaches the adapter, then asks the view model for filters and the first page.
 * initViewObservable turns the view model's live events into refresh-layout state and list
 * scrolling, while refresh and load-more gestures call back into loadVideos.
 */
package com.eltavex.ui.channel;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import android.text.TextUtils;
import com.blankj.utilcode.util.BarUtils;
import app.ui.binding.ChannelFragmentBinding;
import app.widget.AppBarStateChangeListener;
import app.channel.look.LookChannelAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.zhpphls.juzi.R;

import text.codec.StringDecoder;

public class ChannelFragment extends BaseAt<ChannelFragmentBinding, ChannelViewModel> {

    public int channelType;

    public String title;

    public LookChannelAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        title = getIntent().getStringExtra(StringDecoder.decode("DwAMBA"));
        // A missing extra gives 0, which skips the block below and leaves the view model's type
        // untouched. Values 1 to 4 each set a fixed title; any other positive value, such as 5,
        // sets the type but keeps the current title.
        channelType = getIntent().getIntExtra(StringDecoder.decode("FwgFBA4-FRgRBA"), 0);
        if (channelType > 0) {
            viewModel.type = channelType;
            if (channelType == 1) {
                viewModel.title.set(StringDecoder.decode("hvXUhNzQ"));
            } else if (channelType == 2) {
                viewModel.title.set(StringDecoder.decode("hvXUicbnhOjG"));
            } else if (channelType == 4) {
                viewModel.title.set(StringDecoder.decode("hOvJh93K"));
            } else if (channelType == 3) {
                viewModel.title.set(StringDecoder.decode("htrdiejb"));
            }
        }

        // The view model's area is only replaced by a non-empty extra, so a null or empty title
        // keeps its existing area.
        if (!TextUtils.isEmpty(title)) {
            viewModel.area = title;
        }

        // Only the collapsed state shows the query summary built by the view model; the expanded
        // and intermediate states are handled the same way, clearing the text and showing the
        // expanded layout.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state == State.EXPANDED) {
                    //展开状态
                    binding.tvQuery.setText("");
                    binding.layoutCollapsed.setVisibility(View.GONE);
                    binding.layoutExpanded.setVisibility(View.VISIBLE);
                }else if(state == State.COLLAPSED) {
                    //折叠状态
                    binding.tvQuery.setText(viewModel.buildQuery());
                    binding.layoutCollapsed.setVisibility(View.VISIBLE);
                    binding.layoutExpanded.setVisibility(View.GONE);
                }else {
                    //中间状态
                    binding.tvQuery.setText("");
                    binding.layoutCollapsed.setVisibility(View.GONE);
                    binding.layoutExpanded.setVisibility(View.VISIBLE);
                }
            }
        });

        initRefreshLayout();
        // The same loading animation is loaded into two separate image views.
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.ivLoading);
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.ivLoadingContent);
        adapter = new LookChannelAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Filters and the first page are requested only after the adapter is attached, so results
        // have a list to land in.
        viewModel.loadFilters();
        viewModel.loadVideos(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A no-more-data event only ends a pull-to-refresh; load-more state is changed by
        // loadMoreEnd instead.
        viewModel.noMoreData.observe(this, v -> {
            binding.refreshLayout.finishRefresh();
        });
        // Besides stopping the refresh animation, this clears the view model's loading flag.
        viewModel.finishRefresh.observe(this, v -> {
            binding.refreshLayout.finishRefresh();
            viewModel.loading.set(false);
        });
        viewModel.loadComplete.observe(this, v -> {
            binding.refreshLayout.finishLoadMore();
        });

        viewModel.loadMoreEnd.observe(this, v -> {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        });
        viewModel.scrollToTop.observe(this, v -> {
            // Load-more is switched off here and nothing in this screen turns it back on.
            binding.refreshLayout.setEnableLoadMore(false);
        });
        // keep the selected item in view, three positions before it
        viewModel.selectedIndex.observe(this, integer -> {
            // For example, a selected index of 5 scrolls to position 2, while an index of 2 gives
            // -1 and does not scroll.
            if (integer - 3 >= 0) binding.recyclerView.scrollToPosition(integer - 3);
        });
    }

    /**
     * 初始化刷新控件
     */
    public final void initRefreshLayout() {
        // Pull-to-refresh reloads with true, the same argument as the first load in initData, and
        // load-more passes false to fetch further pages.
        binding.refreshLayout.setEnableAutoLoadMore(true);
        //设置header
        ClassicsHeader header = new ClassicsHeader(this);
        binding.refreshLayout.setEnableRefresh(true);
        header.setTextSizeTitle(12.0F);
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setTextSizeTitle(12.0F);
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                viewModel.loadVideos(true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                viewModel.loadVideos(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_channel;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public ChannelViewModel initViewModel() {
        // Each call builds a new view model with its own new repository, using the application
        // instance as context.
        return new ChannelViewModel(AppApplication.getInstance(), new core.app.data.AppRepository());
    }
}
