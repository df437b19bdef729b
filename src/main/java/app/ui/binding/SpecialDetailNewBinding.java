/*
 * Shows the newer special detail from SpecialDetailNewViewModel: the title, the description, a
 * collect icon drawable chosen by the model, the video list, and the loading, empty and retry
 * views. All six observables are registered so their updates reach the views. Back, collect and
 * retry taps each run their own model command. The app bar, the collapsed and expanded bars, the
 * title view and the refresh layout are looked up but not bound here; the screen's own code drives
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.ykbudzf.channel.SpecialDetailNewViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_special_detail_new: a special's header, collect button and videos (SpecialDetailNewViewModel). */
public class SpecialDetailNewBinding extends LayoutBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout collapsedBar;
    public final TextView titleView;
    public final LinearLayout expandedBar;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivCollect;
    public final TextView tvDesc;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ImageView loadingImage;
    public final TextView tvEmpty;
    public final TextView tvRetry;

    public SpecialDetailNewBinding(DataBindingComponent component, View root) {
        // Six matches slots 0 to 5 below; adding an observable means a new slot id and a larger
        // count.
        super(component, root, 6);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        collapsedBar = root.findViewById(R.id.collapsed_bar);
        titleView = root.findViewById(R.id.title_view);
        expandedBar = root.findViewById(R.id.expanded_bar);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivCollect = root.findViewById(R.id.iv_collect);
        tvDesc = root.findViewById(R.id.tv_desc);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingImage = root.findViewById(R.id.loading_image);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvRetry = root.findViewById(R.id.tv_retry);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof SpecialDetailNewViewModel)) {
            return;
        }
        SpecialDetailNewViewModel vm = (SpecialDetailNewViewModel) mViewModel;
        updateRegistration(0, vm.title);
        updateRegistration(1, vm.description);
        updateRegistration(2, vm.collectIcon);
        updateRegistration(3, vm.isLoading);
        updateRegistration(4, vm.isEmpty);
        updateRegistration(5, vm.hasError);
        tvTitle.setText(vm.title.get());
        tvDesc.setText(vm.description.get());
        // The icon is whatever drawable the model holds. A change of collect state shows once the
        // model sets collectIcon to another drawable.
        ivCollect.setImageDrawable(vm.collectIcon.get());
        // A null flag counts as false and hides its view.
        loadingImage.setVisibility(Boolean.TRUE.equals(vm.isLoading.get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.isEmpty.get()) ? View.VISIBLE : View.GONE);
        tvRetry.setVisibility(Boolean.TRUE.equals(vm.hasError.get()) ? View.VISIBLE : View.GONE);
        ivBack.setOnClickListener(v -> vm.refreshCommand.execute());
        ivCollect.setOnClickListener(v -> vm.collectCommand.execute());
        tvRetry.setOnClickListener(v -> vm.retryCommand.execute());
        // Rows come from vm.videoItems, and vm.itemBinding chooses each row's layout. The nulls
        // let the library create or reuse the adapter.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.videoItems, null, null, null, null);
    }
}
