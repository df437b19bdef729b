/*
 * Wraps the test item layout's root only, with no view fields, observables or bindings.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_test. */
public class TestItemBinding extends LayoutBinding {
    public TestItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
