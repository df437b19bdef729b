package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_download_complete_second. */
public class DownloadCompleteSecondItemBinding extends LayoutBinding {
    public DownloadCompleteSecondItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
