package com.solvetia.ykbudzf.channel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.j.f.m_2;
import b.j.f.n;
import b.o.a.b.a.j_2;
import b.o.a.b.e.b_2;
import b.o.a.b.e.d_2;

import core.app.databinding.ActivitySpecialDetailNewBinding;
import core.app.injection.RepositoryProvider;
import core.app.widget.AppBarStateChangeListener;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.solletor.app.AppApplication;
import com.solletor.app.BaseAt;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.video.juzi.R;

public class SpecialDetailNewAt extends BaseAt<ActivitySpecialDetailNewBinding, SpecialDetailNewViewModel> {
    public int topicId;
    public int channelType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_special_detail_new;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();
        
        // 获取传递的参数
        topicId = getIntent().getIntExtra(decode("").intern(), 0);
        channelType = getIntent().getIntExtra(decode("").intern(), 0);
        String title = getIntent().getStringExtra(decode("").intern());
        String subtitle = getIntent().getStringExtra(decode("").intern());
        String description = getIntent().getStringExtra(decode("").intern());
        
        // 设置页面信息
        viewModel.setHeaderInfo(title, subtitle, description);
        
        // 设置频道类型
        viewModel.channelType = channelType;
        
        // 配置SmartRefreshLayout
        setupSmartRefresh();
        
        // 初始加载数据
        viewModel.loadVideos(topicId, true);
        
        // 设置AppBar监听器
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    binding.titleView.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedBar.setVisibility(View.VISIBLE);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    binding.titleView.setText(viewModel.title.get());
                    binding.collapsedBar.setVisibility(View.VISIBLE);
                    binding.expandedBar.setVisibility(View.GONE);
                } else {
                    binding.titleView.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedBar.setVisibility(View.VISIBLE);
                }
            }
        });

        Glide.with(this).s(R.drawable.gif_loading_1).e1(binding.loadingImage);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        
        // 观察事件
        viewModel.refreshEvent.observe(this, v -> {
            viewModel.loadVideos(topicId, true);
        });

        viewModel.checkCollectionEvent.observe(this, collectStatus -> {
            viewModel.collectTopic(topicId);
        });

        viewModel.finishRefreshEvent.observe(this, v -> {
            binding.refreshLayout.v(); // 完成刷新
        });

        viewModel.finishLoadMoreEvent.observe(this, v -> {
            binding.refreshLayout.q(); // 完成加载更多
        });

        viewModel.noMoreDataEvent.observe(this, v -> {
            binding.refreshLayout.u(); // 没有更多数据
        });
    }

    /**
     * 配置SmartRefreshLayout
     */
    public final void setupSmartRefresh() {
        binding.refreshLayout.F(true);
        
        // 设置经典下拉刷新头
        final ClassicsHeader header = new ClassicsHeader(this);
        binding.refreshLayout.d(true);
        header.u(12.f);

        // 设置经典上拉加载底部
        final ClassicsFooter footer = new ClassicsFooter(this);
        footer.u(12.f);
        
        // 设置头部和底部
        binding.refreshLayout.K(footer); // 设置加载更多底部
        binding.refreshLayout.M(header); // 设置下拉刷新头部
        
        // 设置刷新监听器
        binding.refreshLayout.I(new d_2() {
            @Override
            public void d(@NonNull j_2 refreshLayout) {
                // 刷新数据
                viewModel.loadVideos(topicId, true);
            }
        });
        
        // 设置加载更多监听器
        binding.refreshLayout.H(new b_2() {
            @Override
            public void b(@NonNull j_2 refreshLayout) {
                // 加载更多数据
                viewModel.loadVideos(topicId, false);
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n.b(this);
        n.a(this,true);
        m_2.c(this);
    }

    @Override
    public SpecialDetailNewViewModel initViewModel() {
        return new SpecialDetailNewViewModel(AppApplication.getInstance(),
                RepositoryProvider.provideRepository());
    }

    // 解码混淆的字符串
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x2a09a));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x56bbfca3));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xabeac967));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
