package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_update_head. */
public class UpdateHeadBinding extends LayoutBinding {
    public UpdateHeadBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
