/*
 * Wraps the activity_collection_special root for data binding. It finds no child views and
 * registers zero observed fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_collection_special. */
public class CollectionSpecialBinding extends LayoutBinding {
    public CollectionSpecialBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
