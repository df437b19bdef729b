/*
 * Has no fields or bindings of its own; the root view goes to the base with a count of 0.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_pop_tv_set_num_download. */
public class PopTvSetNumDownloadItemBinding extends LayoutBinding {
    public PopTvSetNumDownloadItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
