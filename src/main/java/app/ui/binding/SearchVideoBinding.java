/*
 * Holds the search screen's views: back and search controls; a start area with history words and a
 * hot tab strip with its pager; and a result area with a refresh layout, result list, empty text
 * and retry text. Only the result part is bound, to a HomeContentSearchListViewModel: its items
 * fill the list, its emptyVisible and errorVisible flags show the empty and retry texts, and retry
 * runs the model's retry command.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.ykbudzf.videosearch.HomeContentSearchListViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_search_video: the search field, history and hot-search rank, and HomeContentSearchListViewModel's results with their empty and error states. */
public class SearchVideoBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final EditText etSearch;
    public final TextView tvSearch;
    public final View llStart;
    public final View llHistory;
    public final TextView tvClearHistory;
    public final LinearLayout llHistoryWords;
    public final TabLayout tabHot;
    public final ViewPager vpHot;
    public final View flResult;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvResult;
    public final TextView tvEmpty;
    public final TextView tvRetry;

    public SearchVideoBinding(DataBindingComponent component, View root) {
        // The 2 matches the two observed flags, registered as 0 and 1 in executeBindings.
        super(component, root, 2);
        ivBack = root.findViewById(R.id.iv_back);
        etSearch = root.findViewById(R.id.et_search);
        tvSearch = root.findViewById(R.id.tv_search);
        llStart = root.findViewById(R.id.ll_start);
        llHistory = root.findViewById(R.id.ll_history);
        tvClearHistory = root.findViewById(R.id.tv_clear_history);
        llHistoryWords = root.findViewById(R.id.ll_history_words);
        tabHot = root.findViewById(R.id.tab_hot);
        vpHot = root.findViewById(R.id.vp_hot);
        flResult = root.findViewById(R.id.fl_result);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        rvResult = root.findViewById(R.id.rv_result);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvRetry = root.findViewById(R.id.tv_retry);
    }

    @Override
    protected void executeBindings() {
        // With any other model, the search field, history and hot views get nothing from this
        // binding.
        if (!(mViewModel instanceof HomeContentSearchListViewModel)) {
            return;
        }
        HomeContentSearchListViewModel vm = (HomeContentSearchListViewModel) mViewModel;
        updateRegistration(0, vm.emptyVisible);
        updateRegistration(1, vm.errorVisible);
        // Empty and retry are set independently, so both show at once if both flags are true.
        tvEmpty.setVisibility(vm.emptyVisible.get() ? View.VISIBLE : View.GONE);
        tvRetry.setVisibility(vm.errorVisible.get() ? View.VISIBLE : View.GONE);
        tvRetry.setOnClickListener(v -> vm.retryCommand.execute());
        // Passing null for the adapter, ids, view holder factory and diff config keeps the
        // library's defaults.
        BindingRecyclerViewAdapters.setAdapter(rvResult, vm.itemBinding, vm.items, null, null, null, null);
    }
}
