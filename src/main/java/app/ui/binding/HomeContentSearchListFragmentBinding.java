/*
 * Binding for the search result list fragment; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout fragment_home_content_search_list. */
public class HomeContentSearchListFragmentBinding extends LayoutBinding {
    public HomeContentSearchListFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
