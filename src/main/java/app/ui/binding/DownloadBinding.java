package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_download. */
public class DownloadBinding extends LayoutBinding {
    public DownloadBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
