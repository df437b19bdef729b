/*
 * Binding for the footer's bottom line; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout vw_footer_bottomline. */
public class FooterBottomLineBinding extends LayoutBinding {
    public FooterBottomLineBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
