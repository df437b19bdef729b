/*
 * Binding for one hot search entry; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_home_search_hot_search. */
public class HomeSearchHotSearchItemBinding extends LayoutBinding {
    public HomeSearchHotSearchItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
