package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_special_content. */
public class SpecialContentItemBinding extends LayoutBinding {
    public SpecialContentItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
