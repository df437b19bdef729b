package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_special_detail. */
public class SpecialDetailBinding extends LayoutBinding {
    public SpecialDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
