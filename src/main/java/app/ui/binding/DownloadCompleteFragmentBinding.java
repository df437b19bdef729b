package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout fragment_download_complete. */
public class DownloadCompleteFragmentBinding extends LayoutBinding {
    public DownloadCompleteFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
