package app.channel.look.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mvvm.base.BaseFragment;
import app.channel.look.LookChannelAdapter;
import app.data.RepositoryProvider;
import app.databinding.FragmentChannelLookBinding;
import app.widget.AppBarStateChangeListener;
import b.n.a.b.a.j_2;
import b.n.a.b.e.b_2;
import b.n.a.b.e.d_2;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.peldatix.actuiandfg.channel.lookcategory.LookChannelViewModel;
import com.peldatix.appbasein.BaseApp;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhpphls.juzi.R;

/**
 * 分类页面
 */
public class LookChannelFragment extends BaseFragment<FragmentChannelLookBinding, LookChannelViewModel> {
    public LookChannelAdapter adapter;

    /**
     * The menu id travels in the arguments under "resourceType" so it survives fragment
     * recreation.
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
        return 10;
    }

    @Override
    public LookChannelViewModel initViewModel() {
        return new LookChannelViewModel(BaseApp.getInstance(), RepositoryProvider.get());
    }

    @Override
    public void initData() {
        super.initData();

        // The collapsed bar and the expanded header are shown one at a time. Any state other than
        // COLLAPSED counts as expanded and clears the title.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    binding.titleText.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedHeader.setVisibility(View.VISIBLE);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    binding.titleText.setText(viewModel.getCollapsedTitle());
                    binding.collapsedBar.setVisibility(View.VISIBLE);
                    binding.expandedHeader.setVisibility(View.GONE);
                } else {
                    binding.titleText.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedHeader.setVisibility(View.VISIBLE);
                }
            }
        });

        initRefreshLayout();

        // The same loading animation is used for the whole page and for the list area.
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.pageLoadingImage);
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.listLoadingImage);
        // The adapter is attached before the first load so the initial results have somewhere to
        // go.
        adapter = new LookChannelAdapter();
        binding.recyclerView.setAdapter(adapter);


        viewModel.loadInitialData();
    }


    public final void initRefreshLayout() {
        binding.refreshLayout.F(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        binding.refreshLayout.d(true);
        classicsHeader.u(12);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.u(12);
        binding.refreshLayout.K(classicsFooter);
        binding.refreshLayout.M(classicsHeader);
        // This callback requests a reload with true; the next one requests the following page with
        // false.
        binding.refreshLayout.I(new d_2() {
            @Override
            public void d(@NonNull j_2 refreshLayout) {
                viewModel.loadData(true);
            }
        });
        binding.refreshLayout.H(new b_2() {
            @Override
            public void b(@NonNull j_2 refreshLayout) {
                viewModel.loadData(false);
            }
        });
    }

    /**
     * Each view model event drives one refresh layout or scroll action; the Void payload carries
     * nothing.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.refreshFinishedEvent.observe(this, this::onRefreshFinished);
        viewModel.refreshSuccessEvent.observe(this, this::onRefreshSuccess);
        viewModel.loadMoreFinishedEvent.observe(this, this::onLoadMoreFinished);
        viewModel.noMoreDataEvent.observe(this, this::onNoMoreData);
        viewModel.loadMoreDisabledEvent.observe(this, this::onLoadMoreDisabled);
        viewModel.scrollToPositionEvent.observe(this, this::onScrollToPosition);
        viewModel.expandAppBarEvent.observe(this, this::expandAppBar);
    }

    private void onRefreshFinished(Void v) {
        binding.refreshLayout.o();
    }


    /**
     * A successful refresh also hides the page loading overlay, which onRefreshFinished does not
     * do.
     */
    private void onRefreshSuccess(Void v) {
        binding.refreshLayout.v();
        viewModel.showLoading.set(false);
    }

    private void onLoadMoreFinished(Void v) {
        binding.refreshLayout.q();
    }

    private void onNoMoreData(Void v) {
        binding.refreshLayout.u();
    }

    private void onLoadMoreDisabled(Void v) {
        binding.refreshLayout.G(false);
    }

    /**
     * Scrolls to three rows above the target so it does not sit at the top edge, e.g. target 10
     * scrolls to 7. Targets below 3 cause no scroll at all.
     */
    private void onScrollToPosition(Integer target) {
        if (target - 3 >= 0) {
            binding.recyclerView.scrollToPosition(target - 3);
        }
    }

    /**
     * Expands the header again, for example after the filters change.
     */
    private void expandAppBar(Void target) {
        binding.appBarLayout.setExpanded(true);
    }
}
