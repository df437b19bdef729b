/*
 * Binding for the extension record screen; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_extension_record. */
public class ExtensionRecordBinding extends LayoutBinding {
    public ExtensionRecordBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
