package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_look_channnel_search_result. */
public class LookChannelSearchResultItemBinding extends LayoutBinding {
    public LookChannelSearchResultItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
