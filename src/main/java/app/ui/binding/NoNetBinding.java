/*
 * Binds nothing: it hands the root view to the base with no observed fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout vw_no_net. */
public class NoNetBinding extends LayoutBinding {
    public NoNetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
