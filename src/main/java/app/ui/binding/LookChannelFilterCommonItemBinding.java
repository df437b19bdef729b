package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_look_channnel_filter_common: one option of a filter row (LookTagItem), as a channel is bound. */
public class LookChannelFilterCommonItemBinding extends LookChannelFilterItemBinding {
    public LookChannelFilterCommonItemBinding(DataBindingComponent component, View root) {
        // Same views and binding as LookChannelFilterItemBinding; only the layout differs.
        super(component, root);
    }
}
