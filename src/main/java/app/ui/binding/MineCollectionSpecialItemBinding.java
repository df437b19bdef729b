/*
 * Binds no model; it only passes the root view and a registration count of 0 to the base.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_mine_collection_special. */
public class MineCollectionSpecialItemBinding extends LayoutBinding {
    public MineCollectionSpecialItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
