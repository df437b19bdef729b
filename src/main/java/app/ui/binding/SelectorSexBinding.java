package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_selector_sex. */
public class SelectorSexBinding extends LayoutBinding {
    public SelectorSexBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
