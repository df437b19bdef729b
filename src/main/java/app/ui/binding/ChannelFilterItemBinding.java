/*
 * Wraps the item_channnel_filter root for data binding. It finds no child views and registers zero
 * observed fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_channnel_filter. */
public class ChannelFilterItemBinding extends LayoutBinding {
    public ChannelFilterItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
