package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_downnload_complete_video. */
public class DownloadCompleteVideoItemBinding extends LayoutBinding {
    public DownloadCompleteVideoItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
