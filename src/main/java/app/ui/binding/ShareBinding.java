/*
 * Binds nothing; the root view goes to the base with no observed fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_share. */
public class ShareBinding extends LayoutBinding {
    public ShareBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
