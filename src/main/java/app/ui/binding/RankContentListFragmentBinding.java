/*
 * Shows one rank list from a RankItemViewModel: the recycler gets the model's items and item
 * binding, while a loading image and an empty text follow two observed flags. Tapping the empty
 * text runs the refresh command, so an empty list can be reloaded from the same screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ui.rank.RankItemViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout fragment_rank_content_list: RankItemViewModel's rows in the list, its loading and empty states. */
public class RankContentListFragmentBinding extends LayoutBinding {
    public final ImageView loadingImage;
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView rvContent;
    public final TextView tvEmpty;

    public RankContentListFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        loadingImage = root.findViewById(R.id.loading_image);
        smartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
        rvContent = root.findViewById(R.id.rv_content);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof RankItemViewModel)) {
            return;
        }
        RankItemViewModel vm = (RankItemViewModel) mViewModel;
        updateRegistration(0, vm.getLoadingVisible());
        updateRegistration(1, vm.getEmptyVisible());
        // Each flag maps to its own view, so loading and empty can show at once; a null flag hides
        // its view.
        loadingImage.setVisibility(Boolean.TRUE.equals(vm.getLoadingVisible().get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.getEmptyVisible().get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setOnClickListener(v -> vm.getRefreshCommand().execute());
        // No custom adapter, item ids, view holder factory or diff config is passed, so the
        // library's defaults apply.
        BindingRecyclerViewAdapters.setAdapter(rvContent, vm.getItemBinding(), vm.getItems(), null, null, null, null);
    }
}
