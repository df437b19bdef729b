/*
 * Connects the look-channel layout to LookChannelViewModel. Four observable flags switch the page
 * loading image, the list loading image, the empty text and the retry text. Six lists feed the
 * channel row, four filter rows and the result list. Category state and list state are separate
 * flags, so the page-level loading image and retry text change independently of the list's own
 * loading image and empty text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.movie.ui.channel.lookcategory.LookChannelViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout fragment_channel_look: LookChannelViewModel's filter rows, results and their loading, empty and error states. */
public class ChannelLookFragmentBinding extends LayoutBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout collapsedBar;
    public final TextView titleText;
    public final LinearLayout expandedHeader;
    public final RecyclerView rvChannel;
    public final RecyclerView rvCate;
    public final RecyclerView rvArea;
    public final RecyclerView rvYear;
    public final RecyclerView rvOrder;
    public final ImageView pageLoadingImage;
    public final ImageView listLoadingImage;
    public final TextView tvEmpty;
    public final TextView tvRetry;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public ChannelLookFragmentBinding(DataBindingComponent component, View root) {
        // Four observed fields, ids 0 to 3: cateLoading, listLoading, listEmpty and cateError.
        super(component, root, 4);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        collapsedBar = root.findViewById(R.id.collapsed_bar);
        titleText = root.findViewById(R.id.title_text);
        expandedHeader = root.findViewById(R.id.expanded_header);
        rvChannel = root.findViewById(R.id.rv_channel);
        rvCate = root.findViewById(R.id.rv_cate);
        rvArea = root.findViewById(R.id.rv_area);
        rvYear = root.findViewById(R.id.rv_year);
        rvOrder = root.findViewById(R.id.rv_order);
        pageLoadingImage = root.findViewById(R.id.page_loading_image);
        listLoadingImage = root.findViewById(R.id.list_loading_image);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvRetry = root.findViewById(R.id.tv_retry);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    protected void executeBindings() {
        // Returns without touching the views when the view model is missing or of another type.
        if (!(mViewModel instanceof LookChannelViewModel)) {
            return;
        }
        LookChannelViewModel vm = (LookChannelViewModel) mViewModel;
        updateRegistration(0, vm.cateLoading);
        updateRegistration(1, vm.listLoading);
        updateRegistration(2, vm.listEmpty);
        updateRegistration(3, vm.cateError);
        // Each flag drives one view, and a null value hides it; with all four null, none of these
        // four views shows.
        pageLoadingImage.setVisibility(Boolean.TRUE.equals(vm.cateLoading.get()) ? View.VISIBLE : View.GONE);
        listLoadingImage.setVisibility(Boolean.TRUE.equals(vm.listLoading.get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.listEmpty.get()) ? View.VISIBLE : View.GONE);
        tvRetry.setVisibility(Boolean.TRUE.equals(vm.cateError.get()) ? View.VISIBLE : View.GONE);
        // The retry text runs loadCommand. Each binding pass replaces the listener with one that
        // holds the current view model.
        tvRetry.setOnClickListener(v -> vm.loadCommand.execute());
        // rvChannel is fed categoryItems and rvCate is fed cateItems; the two lists stay distinct
        // even though their names are alike.
        BindingRecyclerViewAdapters.setAdapter(rvChannel, vm.categoryBinding, vm.categoryItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvCate, vm.cateBinding, vm.cateItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvArea, vm.areaBinding, vm.areaItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvYear, vm.yearBinding, vm.yearItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvOrder, vm.orderBinding, vm.orderItems, null, null, null, null);
        // The result list is attached last. Like the filter rows, it leaves every adapter setting
        // except the item layout and list to the library.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.videoBinding, vm.videoItems, null, null, null, null);
    }
}
