/*
 * Shows a special's detail from SpecialDetailViewModel: the title, the description, a Glide-loaded
 * cover and the video list through the binding collection adapter. Three Boolean flags choose
 * whether the loading, empty or retry views are visible. All six observables are registered so
 * their updates reach the views. The back arrow and the retry text pass their taps to two
 * different model commands.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.solvetia.ykbudzf.channel.SpecialDetailViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_special_detail: a special's cover, title, description and videos (SpecialDetailViewModel). */
public class SpecialDetailBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final RecyclerView recyclerView;
    public final ImageView loadingImage;
    public final TextView tvEmpty;
    public final TextView tvRetry;

    public SpecialDetailBinding(DataBindingComponent component, View root) {
        // The 6 matches the registration slots 0 to 5 used below; adding an observable needs a new
        // slot id and a larger count.
        super(component, root, 6);
        ivBack = root.findViewById(R.id.iv_back);
        ivCover = root.findViewById(R.id.iv_cover);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDesc = root.findViewById(R.id.tv_desc);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingImage = root.findViewById(R.id.loading_image);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvRetry = root.findViewById(R.id.tv_retry);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof SpecialDetailViewModel)) {
            return;
        }
        SpecialDetailViewModel vm = (SpecialDetailViewModel) mViewModel;
        // Registration comes before the reads, so each value shown is also watched for later
        // changes.
        updateRegistration(0, vm.title);
        updateRegistration(1, vm.desc);
        updateRegistration(2, vm.coverUrl);
        updateRegistration(3, vm.loadingVisible);
        updateRegistration(4, vm.emptyVisible);
        updateRegistration(5, vm.errorShown);
        tvTitle.setText(vm.title.get());
        tvDesc.setText(vm.desc.get());
        Glide.with(ivCover).load(vm.coverUrl.get()).into(ivCover);
        // Boolean.TRUE.equals makes a null flag count as false, so an unset flag hides its view
        // (GONE) instead of throwing.
        loadingImage.setVisibility(Boolean.TRUE.equals(vm.loadingVisible.get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.emptyVisible.get()) ? View.VISIBLE : View.GONE);
        tvRetry.setVisibility(Boolean.TRUE.equals(vm.errorShown.get()) ? View.VISIBLE : View.GONE);
        ivBack.setOnClickListener(v -> vm.reloadCommand.execute());
        tvRetry.setOnClickListener(v -> vm.loadEventCommand.execute());
        // Passing null for the adapter, item ids, view holder factory and diff config lets the
        // library create or reuse its own adapter. vm.itemBinding picks each row's layout for
        // vm.items.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.items, null, null, null, null);
    }
}
