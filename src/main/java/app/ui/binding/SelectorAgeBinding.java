/*
 * Binds the age picker to a SelectorAgeViewModel. The recycler shows the model's items with its
 * item binding. The back, submit and skip views, found by id on each bind, run the dialog, submit
 * and navigate commands.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.app.ui.login.SelectorAgeViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_selector_age: the age list; back, submit and skip run their commands. */
public class SelectorAgeBinding extends LayoutBinding {
    public final ImageView imageView;
    public final RecyclerView rvAges;

    public SelectorAgeBinding(DataBindingComponent component, View root) {
        // Nothing is observed here, hence the 0.
        super(component, root, 0);
        imageView = root.findViewById(R.id.image_view);
        rvAges = root.findViewById(R.id.rv_ages);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof SelectorAgeViewModel)) {
            return;
        }
        SelectorAgeViewModel vm = (SelectorAgeViewModel) mViewModel;
        // These three views have no fields, so each bind looks them up again by id.
        getRoot().findViewById(R.id.tv_back).setOnClickListener(v -> vm.dialogCommand.execute());
        getRoot().findViewById(R.id.tv_submit).setOnClickListener(v -> vm.submitCommand.execute());
        getRoot().findViewById(R.id.tv_skip).setOnClickListener(v -> vm.navigateCommand.execute());
        BindingRecyclerViewAdapters.setAdapter(rvAges, vm.itemBinding, vm.items, null, null, null, null);
    }
}
