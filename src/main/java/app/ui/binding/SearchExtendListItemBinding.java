/*
 * Has no fields or bindings; it only passes the root view and a count of 0 to the base.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_search_extend_list. */
public class SearchExtendListItemBinding extends LayoutBinding {
    public SearchExtendListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
