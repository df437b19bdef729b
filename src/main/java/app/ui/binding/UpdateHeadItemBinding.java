package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_update_head. */
public class UpdateHeadItemBinding extends LayoutBinding {
    public UpdateHeadItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
