package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_look_channnel_filter. */
public class LookChannelFilterItemBinding extends LayoutBinding {
    public LookChannelFilterItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
