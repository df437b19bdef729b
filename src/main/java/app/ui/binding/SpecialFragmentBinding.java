/*
 * Drives the specials list screen from SpecialViewModel. Three Boolean observables decide whether
 * the loading image, the empty text or the retry text is visible. The list itself is fed by the
 * binding collection adapter. A tap on the retry text reruns loadCommand. The refresh layout is
 * looked up but not bound here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.eltavex.ui.channel.SpecialViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout fragment_special: SpecialViewModel's specials, its loading, empty and error states. */
public class SpecialFragmentBinding extends LayoutBinding {
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView rvContent;
    public final ImageView loadingImage;
    public final TextView tvEmpty;
    public final TextView tvRetry;

    public SpecialFragmentBinding(DataBindingComponent component, View root) {
        // Three matches slots 0 to 2, used for loading, empty and error.
        super(component, root, 3);
        smartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
        rvContent = root.findViewById(R.id.rv_content);
        loadingImage = root.findViewById(R.id.loading_image);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvRetry = root.findViewById(R.id.tv_retry);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof SpecialViewModel)) {
            return;
        }
        SpecialViewModel vm = (SpecialViewModel) mViewModel;
        updateRegistration(0, vm.loading);
        updateRegistration(1, vm.empty);
        updateRegistration(2, vm.error);
        // Each flag is tested on its own, so two state views can show at once unless the model
        // clears the others. A null flag hides its view.
        loadingImage.setVisibility(Boolean.TRUE.equals(vm.loading.get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.empty.get()) ? View.VISIBLE : View.GONE);
        tvRetry.setVisibility(Boolean.TRUE.equals(vm.error.get()) ? View.VISIBLE : View.GONE);
        tvRetry.setOnClickListener(v -> vm.loadCommand.execute());
        // Rows come from vm.items, and vm.itemBinding picks each layout. The nulls let the library
        // create or reuse the adapter.
        BindingRecyclerViewAdapters.setAdapter(rvContent, vm.itemBinding, vm.items, null, null, null, null);
    }
}
