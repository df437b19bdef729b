/*
 * Wraps the actionbar_back root without looking up any child views, and passes zero observed
 * fields to LayoutBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout actionbar_back. */
public class ActionbarBackBinding extends LayoutBinding {
    public ActionbarBackBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
