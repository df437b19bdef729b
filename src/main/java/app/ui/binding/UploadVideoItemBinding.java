/*
 * Wraps one upload video row's root only; it has no view fields, observables or bindings.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_upload_video. */
public class UploadVideoItemBinding extends LayoutBinding {
    public UploadVideoItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
