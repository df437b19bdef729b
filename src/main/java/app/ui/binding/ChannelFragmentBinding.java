/*
 * Connects the channel screen's layout to ChannelViewModel. Two observable flags drive the loading
 * image and the empty text. Five lists feed the four filter rows and the result list through
 * binding-collection adapters. Views are found once in the constructor, while executeBindings
 * reads the view model again on each pass, so a change to showLoading or isEmpty reapplies
 * everything. Views with no binding here, such as the collapsed and expanded headers, are left to
 * the fragment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.eltavex.ui.channel.ChannelViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout fragment_channel: ChannelViewModel's filter rows, results and their loading and empty states. */
public class ChannelFragmentBinding extends LayoutBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout layoutCollapsed;
    public final TextView tvQuery;
    public final LinearLayout layoutExpanded;
    public final RecyclerView rvArea;
    public final RecyclerView rvCate;
    public final RecyclerView rvYear;
    public final RecyclerView rvOrder;
    public final ImageView ivLoading;
    public final ImageView ivLoadingContent;
    public final TextView tvEmpty;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public ChannelFragmentBinding(DataBindingComponent component, View root) {
        // Two observed fields, ids 0 and 1 below; keep this count in step with every id passed to
        // updateRegistration.
        super(component, root, 2);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        layoutCollapsed = root.findViewById(R.id.layout_collapsed);
        tvQuery = root.findViewById(R.id.tv_query);
        layoutExpanded = root.findViewById(R.id.layout_expanded);
        rvArea = root.findViewById(R.id.rv_area);
        rvCate = root.findViewById(R.id.rv_cate);
        rvYear = root.findViewById(R.id.rv_year);
        rvOrder = root.findViewById(R.id.rv_order);
        ivLoading = root.findViewById(R.id.iv_loading);
        ivLoadingContent = root.findViewById(R.id.iv_loading_content);
        tvEmpty = root.findViewById(R.id.tv_empty);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    protected void executeBindings() {
        // Returns early when no view model is set, or one of another type, leaving the views as
        // they were.
        if (!(mViewModel instanceof ChannelViewModel)) {
            return;
        }
        ChannelViewModel vm = (ChannelViewModel) mViewModel;
        updateRegistration(0, vm.showLoading);
        updateRegistration(1, vm.isEmpty);
        // A null flag counts as false, so the loading image and the empty text stay hidden until
        // the view model sets them.
        ivLoading.setVisibility(Boolean.TRUE.equals(vm.showLoading.get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.isEmpty.get()) ? View.VISIBLE : View.GONE);
        // Each filter row gets its own item layout and list. The four trailing nulls leave the
        // adapter, item ids, view holder factory and diff config to the library.
        BindingRecyclerViewAdapters.setAdapter(rvArea, vm.areaItemBinding, vm.areaItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvCate, vm.genreItemBinding, vm.genreItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvYear, vm.yearItemBinding, vm.yearItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvOrder, vm.sortItemBinding, vm.sortItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.videoItemBinding, vm.videoItems, null, null, null, null);
    }
}
