package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout fragment_special. */
public class SpecialFragmentBinding extends LayoutBinding {
    public SpecialFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
