package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_selector_age. */
public class SelectorAgeItemBinding extends LayoutBinding {
    public SelectorAgeItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
