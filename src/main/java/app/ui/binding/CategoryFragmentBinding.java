/*
 * Wraps the fragment_category root for data binding. It finds no child views and registers zero
 * observed fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout fragment_category. */
public class CategoryFragmentBinding extends LayoutBinding {
    public CategoryFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
