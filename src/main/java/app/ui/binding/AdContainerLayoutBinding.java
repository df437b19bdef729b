/*
 * Wraps the layout_ad_container root for data binding. It looks up no child views and registers
 * zero observed fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout layout_ad_container. */
public class AdContainerLayoutBinding extends LayoutBinding {
    public AdContainerLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
