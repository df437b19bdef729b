/*
 * Binding for one comic search result; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_home_content_search_comic. */
public class HomeSearchComicItemBinding extends LayoutBinding {
    public HomeSearchComicItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
