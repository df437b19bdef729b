/*
 * Binding for one extension record row; it declares no views or bindings of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_extension_record. */
public class ExtensionRecordItemBinding extends LayoutBinding {
    public ExtensionRecordItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
