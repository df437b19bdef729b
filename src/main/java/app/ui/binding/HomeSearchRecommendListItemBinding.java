/*
 * Binding for one recommended list entry in search; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_home_content_search_recommend_list. */
public class HomeSearchRecommendListItemBinding extends LayoutBinding {
    public HomeSearchRecommendListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
