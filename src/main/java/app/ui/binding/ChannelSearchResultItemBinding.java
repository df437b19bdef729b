package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_channnel_search_result. */
public class ChannelSearchResultItemBinding extends LayoutBinding {
    public ChannelSearchResultItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
