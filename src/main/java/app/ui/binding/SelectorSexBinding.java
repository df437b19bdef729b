/*
 * Wires the boy, girl and next views of the sex picker to a SelectorSexViewModel's three commands,
 * finding each view by id on every bind.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.app.ui.login.SelectorSexViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout activity_selector_sex: boy, girl and skip run their commands. */
public class SelectorSexBinding extends LayoutBinding {
    public SelectorSexBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    protected void executeBindings() {
        // Any other model, or none, sets no listeners; no field is observed, so the base count is
        // 0.
        if (mViewModel instanceof SelectorSexViewModel) {
            SelectorSexViewModel vm = (SelectorSexViewModel) mViewModel;
            getRoot().findViewById(R.id.iv_boy).setOnClickListener(v -> vm.boyCommand.execute());
            getRoot().findViewById(R.id.iv_girl).setOnClickListener(v -> vm.girlCommand.execute());
            getRoot().findViewById(R.id.tv_next).setOnClickListener(v -> vm.nextCommand.execute());
        }
    }
}
