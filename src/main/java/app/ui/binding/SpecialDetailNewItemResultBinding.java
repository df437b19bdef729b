package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_special_detail_new_item_result. */
public class SpecialDetailNewItemResultBinding extends LayoutBinding {
    public SpecialDetailNewItemResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
