/*
 * Binding for one TV search result; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_home_content_search_tv. */
public class HomeSearchTvItemBinding extends LayoutBinding {
    public HomeSearchTvItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
