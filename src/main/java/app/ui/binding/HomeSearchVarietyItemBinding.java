/*
 * Binding for one variety search result; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_home_content_search_variety. */
public class HomeSearchVarietyItemBinding extends LayoutBinding {
    public HomeSearchVarietyItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
