package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_look_channnel_filter_common. */
public class LookChannelFilterCommonItemBinding extends LayoutBinding {
    public LookChannelFilterCommonItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
