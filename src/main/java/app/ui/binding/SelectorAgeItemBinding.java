/*
 * Renders one age range from a SelectorAgeItemViewModel as a single text view. Its label comes
 * from the entry, its background is highlighted while the observed checked field is true, and a
 * tap runs the click command.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;
import module.app.viewmodel.age.SelectorAgeItemViewModel;

/** Binding of layout item_selector_age: the range's label, marked while checked; a tap checks it. */
public class SelectorAgeItemBinding extends LayoutBinding {
    public SelectorAgeItemBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof SelectorAgeItemViewModel)) {
            return;
        }
        SelectorAgeItemViewModel item = (SelectorAgeItemViewModel) mViewModel;
        updateRegistration(0, item.checked);
        // The layout's root must itself be the TextView; the cast fails otherwise.
        TextView label = (TextView) getRoot();
        label.setText(item.entry.getV());
        label.setBackgroundResource(item.checked.get() ? R.color.mine_age_checked : android.R.color.transparent);
        label.setOnClickListener(v -> item.getClickCommand().execute());
    }
}
