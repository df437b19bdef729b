package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_downnloading_video. */
public class DownloadingVideoItemBinding extends LayoutBinding {
    public DownloadingVideoItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
