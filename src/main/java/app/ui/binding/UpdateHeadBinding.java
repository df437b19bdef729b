/*
 * Drives the avatar picker from UpdateHeadViewModel. The avatars fill the list through the binding
 * collection adapter. An empty text shows while showEmpty is true and runs a retry on tap. A
 * confirm text runs confirmCommand. Only showEmpty is observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.calnonex.ykbudzf.mine.UpdateHeadViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_update_head: the avatar list, its empty state (retry) and confirm. */
public class UpdateHeadBinding extends LayoutBinding {
    public final RecyclerView rvHeads;
    public final TextView tvEmpty;
    public final TextView tvConfirm;

    public UpdateHeadBinding(DataBindingComponent component, View root) {
        // One observable slot, matching the single registration of showEmpty.
        super(component, root, 1);
        rvHeads = root.findViewById(R.id.rv_heads);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof UpdateHeadViewModel)) {
            return;
        }
        UpdateHeadViewModel vm = (UpdateHeadViewModel) mViewModel;
        updateRegistration(0, vm.showEmpty);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.showEmpty.get()) ? View.VISIBLE : View.GONE);
        // The listener is set even while the text is hidden, but a GONE view takes no taps, so
        // retry is reachable only while showEmpty is true.
        tvEmpty.setOnClickListener(v -> vm.retryCommand.execute());
        tvConfirm.setOnClickListener(v -> vm.confirmCommand.execute());
        BindingRecyclerViewAdapters.setAdapter(rvHeads, vm.itemBinding, vm.headItems, null, null, null, null);
    }
}
