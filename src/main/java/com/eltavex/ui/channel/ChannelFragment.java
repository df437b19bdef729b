package com.eltavex.ui.channel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.util.StringUtil;
import app.base.util.SystemBarHelper;
import app.main.databinding.FragmentChannelBinding;
import app.main.listener.AppBarStateChangeListener;
import app.main.ui.adapter.ChannelAdapter;
import b.o.a.b.a.j_2;
import b.o.a.b.e.b_2;
import b.o.a.b.e.d_2;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.gslzagsj.BaseAt;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhpphls.juzi.R;

import util.strings.StringDecoder;

public class ChannelFragment extends BaseAt<FragmentChannelBinding, ChannelViewModel> {

    public int channelType;

    public String title;

    public ChannelAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // Both extras are optional. A missing type reads as 0, which leaves viewModel.type at its
        // existing value.
        title = getIntent().getStringExtra(StringDecoder.decode("DwAMBA"));
        channelType = getIntent().getIntExtra(StringDecoder.decode("FwgFBA4-FRgRBA"), 0);
        // Any positive type is stored, but only 1 to 4 also set a heading. Other positive values
        // keep the view model's existing title.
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

        // A null or empty extra leaves viewModel.area unchanged, so it acts as a filter only when
        // supplied.
        if (!StringUtil.isEmpty(title)) {
            viewModel.area = title;
        }

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The query summary shows only while the bar is fully collapsed. Every other state
                // clears it and shows the expanded layout.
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

        // The listeners must be registered before the first loadVideos call so its completion
        // events reach a configured layout.
        initRefreshLayout();
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.ivLoading);
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.ivLoadingContent);
        adapter = new ChannelAdapter();
        binding.recyclerView.setAdapter(adapter);
        viewModel.loadFilters();
        // True requests a fresh first page, as pull-to-refresh does; false appends the next page.
        viewModel.loadVideos(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.noMoreData.observe(this, v -> {
            binding.refreshLayout.o();
        });
        viewModel.finishRefresh.observe(this, v -> {
            binding.refreshLayout.v();
            viewModel.loading.set(false);
        });
        viewModel.loadComplete.observe(this, v -> {
            binding.refreshLayout.q();
        });

        viewModel.loadMoreEnd.observe(this, v -> {
            binding.refreshLayout.u();
        });
        viewModel.scrollToTop.observe(this, v -> {
            binding.refreshLayout.G(false);
        });
        // keep the selected item in view, three positions before it
        viewModel.selectedIndex.observe(this, integer -> {
            // The check prevents scrolling to a negative position.
            if (integer - 3 >= 0) binding.recyclerView.scrollToPosition(integer - 3);
        });
    }

    /**
     * 初始化刷新控件
     */
    public final void initRefreshLayout() {
        binding.refreshLayout.F(true);
        //设置header
        ClassicsHeader header = new ClassicsHeader(this);
        binding.refreshLayout.d(true);
        header.u(12.0F);
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.u(12.0F);
        binding.refreshLayout.K(footer);
        binding.refreshLayout.M(header);
        binding.refreshLayout.I(new d_2() {
            @Override
            public void d(@NonNull j_2 layout) {
                viewModel.loadVideos(true);
            }
        });
        // The load-more callback passes false to append results instead of replacing them.
        binding.refreshLayout.H(new b_2() {
            @Override
            public void b(@NonNull j_2 layout) {
                viewModel.loadVideos(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.setupWindow(this);
        SystemBarHelper.setupStatusBar(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_channel;
    }

    @Override
    public int initVariableId() {
        // This id selects the layout binding variable that receives the view model, so it must
        // match the variable declared in fragment_channel.
        return 10;
    }

    @Override
    public ChannelViewModel initViewModel() {
        return new ChannelViewModel(AppApplication.getInstance(), app.main.data.Injection.provideRepository());
    }
}
