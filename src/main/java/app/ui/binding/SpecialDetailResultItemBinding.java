package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_special_detail_result. */
public class SpecialDetailResultItemBinding extends LayoutBinding {
    public SpecialDetailResultItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
