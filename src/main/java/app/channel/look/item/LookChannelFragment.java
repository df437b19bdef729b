/*
 * Shows one channel's video list with a collapsing header and pull-to-refresh and load-more,
 * backed by LookChannelViewModel. initData wires the app bar listener, sets up the refresh layout,
 * starts the loading GIFs, attaches the adapter and then fires the view model's load command. The
 * view model reports its progress through single events that initViewObservable routes to the
 * small handlers below. Those handlers close the refresh or load-more spinners, disable paging,
 * scroll the list or re-expand the header.
 */
package app.channel.look.item;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.base.BaseFragment;
import app.channel.look.LookChannelAdapter;
import core.app.data.AppRepository;
import app.ui.binding.ChannelLookFragmentBinding;
import app.widget.AppBarStateChangeListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.movie.ui.channel.lookcategory.LookChannelViewModel;
import com.peldatix.appbasein.BaseApp;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.zhpphls.juzi.R;

/**
 * 分类页面
 */
public class LookChannelFragment extends BaseFragment<ChannelLookFragmentBinding, LookChannelViewModel> {
    /**
     * Created in initData and attached to the recycler view, so it is null until initData has run.
     */
    public LookChannelAdapter adapter;

    /**
     * The menu id is stored in the fragment arguments under the key "resourceType" and is not read
     * anywhere in this class.
     */
    public static LookChannelFragment newInstance(int homeMenuId) {
        LookChannelFragment fragment = new LookChannelFragment();
        Bundle args = new Bundle();
        args.putInt("resourceType", homeMenuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_channel_look;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public LookChannelViewModel initViewModel() {
        return new LookChannelViewModel(BaseApp.getInstance(), new AppRepository());
    }

    @Override
    public void initData() {
        super.initData();

        // The channel title appears only in the collapsed bar. Both the expanded state and any
        // in-between state clear the title and show the expanded header.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    binding.titleText.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedHeader.setVisibility(View.VISIBLE);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    binding.titleText.setText(viewModel.getTypeTitle());
                    binding.collapsedBar.setVisibility(View.VISIBLE);
                    binding.expandedHeader.setVisibility(View.GONE);
                } else {
                    binding.titleText.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedHeader.setVisibility(View.VISIBLE);
                }
            }
        });

        // Both refresh listeners are registered before the first load command runs below.
        initRefreshLayout();

        // The same animated loading drawable is loaded into both the full-page placeholder and the
        // list placeholder.
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.pageLoadingImage);
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.listLoadingImage);
        adapter = new LookChannelAdapter();
        binding.recyclerView.setAdapter(adapter);


        // Runs last, after the adapter is attached to the recycler view.
        viewModel.loadCommand.execute();
    }


    /**
     * Pull-down calls requestVideos(true) and pull-up calls requestVideos(false), so the flag
     * tells the view model whether to reload from the start or to append. Header and footer titles
     * use a text size of 12.
     */
    public final void initRefreshLayout() {
        binding.refreshLayout.setEnableAutoLoadMore(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        binding.refreshLayout.setEnableRefresh(true);
        classicsHeader.setTextSizeTitle(12);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setTextSizeTitle(12);
        binding.refreshLayout.setRefreshFooter(classicsFooter);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestVideos(true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestVideos(false);
            }
        });
    }

    /**
     * Each event is observed with this fragment as lifecycle owner, so the handlers only run while
     * the fragment is active.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.defaultFilterEvent.observe(this, this::onRefreshFinished);
        viewModel.refreshEvent.observe(this, this::onRefreshSuccess);
        viewModel.loadMoreDoneEvent.observe(this, this::onLoadMoreFinished);
        viewModel.noMoreEvent.observe(this, this::onNoMoreData);
        viewModel.resetEvent.observe(this, this::onLoadMoreDisabled);
        viewModel.scrollEvent.observe(this, this::onScrollToPosition);
        viewModel.filterChangedEvent.observe(this, this::expandAppBar);
    }

    private void onRefreshFinished(Void v) {
        binding.refreshLayout.finishRefresh();
    }


    /**
     * Besides stopping the header spinner, this clears the view model's busy flag.
     */
    private void onRefreshSuccess(Void v) {
        binding.refreshLayout.finishRefresh();
        viewModel.busy.set(false);
    }

    private void onLoadMoreFinished(Void v) {
        binding.refreshLayout.finishLoadMore();
    }

    private void onNoMoreData(Void v) {
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Turns off pull-up paging on the refresh layout.
     */
    private void onLoadMoreDisabled(Void v) {
        binding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Lands three rows before the target so that some context stays above it. For example, a
     * target of 10 scrolls to 7, while targets 0 to 2 cause no scroll.
     */
    private void onScrollToPosition(Integer target) {
        if (target - 3 >= 0) {
            binding.recyclerView.scrollToPosition(target - 3);
        }
    }

    /**
     * Called when the filter changes, so the filter header is fully visible again.
     */
    private void expandAppBar(Void target) {
        binding.appBarLayout.setExpanded(true);
    }
}
