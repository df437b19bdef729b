package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_channnel_filter_common. */
public class ChannelFilterCommonItemBinding extends LayoutBinding {
    public ChannelFilterCommonItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
