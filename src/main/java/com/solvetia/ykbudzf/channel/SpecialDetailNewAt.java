/*
 * Shows a topic's video list under a collapsing header, with pull-to-refresh and load-more, and
 * hands fetching and collection to SpecialDetailNewViewModel. initData reads the topic id, the
 * channel type and the header texts from the launching Intent and pushes them into the view model.
 * It then configures the refresh layout and starts the first load. Every later reload, whether
 * from pull, load-more or retry, calls loadVideos with the same topicId field. The view model
 * reports results through single-live events, which initViewObservable turns into refresh-layout
 * finish calls, so the spinners follow the network result.
 */
package com.solvetia.ykbudzf.channel;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import text.codec.StringDecoder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.ui.binding.SpecialDetailNewBinding;
import core.app.data.AppRepository;
import app.widget.AppBarStateChangeListener;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.video.juzi.R;

public class SpecialDetailNewAt extends BaseAt<SpecialDetailNewBinding, SpecialDetailNewViewModel> {
    /**
     * Defaults to 0 when the extra is absent. It is reused by every reload and by the collection
     * request, so it must be set before loadVideos first runs.
     */
    public int topicId;
    public int channelType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_special_detail_new;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public void initData() {
        super.initData();
        
        // 获取传递的参数
        topicId = getIntent().getIntExtra(StringDecoder.decode("CAU"), 0);
        // Defaults to 0 when absent. After it is copied into the view model, a value of 1 makes a
        // tapped video go out on the event bus instead of opening the detail page.
        channelType = getIntent().getIntExtra(decode("").intern(), 0);
        // Any of the three header texts may be null when its extra is missing. They are stored in
        // the view model's observable fields unchanged.
        String title = getIntent().getStringExtra(StringDecoder.decode("FQgVDQQ"));
        String subtitle = getIntent().getStringExtra(decode("").intern());
        String description = getIntent().getStringExtra(StringDecoder.decode("BQQS"));
        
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
                // Only the COLLAPSED state shows the collapsed bar and the title text. EXPANDED
                // and every intermediate state show the expanded bar and clear the title, so the
                // title appears only once the bar is fully collapsed.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    binding.titleView.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedBar.setVisibility(View.VISIBLE);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    // The title is read back from the view model, so it shows whatever
                    // setHeaderInfo stored.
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

        // Glide plays the loading animation and ties the request to this activity's lifecycle.
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.loadingImage);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        
        // 观察事件
        viewModel.refreshEvent.observe(this, v -> {
            // The retry command fires this event after resetting hasError and isLoading, so the
            // list reloads from page 1.
            viewModel.loadVideos(topicId, true);
        });

        viewModel.checkCollectionEvent.observe(this, collectStatus -> {
            // The event's payload is ignored. The view model has already marked the topic
            // collected before this request goes out.
            viewModel.collectTopic(topicId);
        });

        viewModel.finishRefreshEvent.observe(this, v -> {
            // Fired after a successful refresh and after any error, so the header spinner stops in
            // both cases.
            binding.refreshLayout.finishRefresh(); // 完成刷新
        });

        viewModel.finishLoadMoreEvent.observe(this, v -> {
            binding.refreshLayout.finishLoadMore(); // 完成加载更多
        });

        viewModel.noMoreDataEvent.observe(this, v -> {
            // Puts the footer into its no-more-data state, so further scrolling does not start
            // another load.
            binding.refreshLayout.finishLoadMoreWithNoMoreData(); // 没有更多数据
        });
    }

    /**
     * 配置SmartRefreshLayout
     */
    public final void setupSmartRefresh() {
        // Load-more starts as soon as the list reaches its end, without the user pulling up.
        binding.refreshLayout.setEnableAutoLoadMore(true);
        
        // 设置经典下拉刷新头
        final ClassicsHeader header = new ClassicsHeader(this);
        binding.refreshLayout.setEnableRefresh(true);
        header.setTextSizeTitle(12.f);

        // 设置经典上拉加载底部
        final ClassicsFooter footer = new ClassicsFooter(this);
        footer.setTextSizeTitle(12.f);
        
        // 设置头部和底部
        binding.refreshLayout.setRefreshFooter(footer); // 设置加载更多底部
        binding.refreshLayout.setRefreshHeader(header); // 设置下拉刷新头部
        
        // 设置刷新监听器
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Passing true resets the view model to page 1. The old items stay visible until a
            // successful response clears them.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新数据
                viewModel.loadVideos(topicId, true);
            }
        });
        
        // 设置加载更多监听器
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Passing false keeps the page counter, which the view model advanced after the
            // previous successful load.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多数据
                viewModel.loadVideos(topicId, false);
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar icons over a transparent bar let the header draw behind it. Both calls
        // run after super.onCreate.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public SpecialDetailNewViewModel initViewModel() {
        // Builds a new view model each time, from the application instance and a fresh
        // AppRepository.
        return new SpecialDetailNewViewModel(AppApplication.getInstance(),
                new AppRepository());
    }

    // 解码混淆的字符串
    private static String decode(String s) {
        // Each char is XORed with one of four masks chosen by index mod 4, and every fourth char
        // is bitwise-complemented instead. The cast to char keeps only the low 16 bits, and the
        // output has the same length as the input.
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
