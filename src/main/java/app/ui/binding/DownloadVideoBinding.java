package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_download_video. */
public class DownloadVideoBinding extends LayoutBinding {
    public DownloadVideoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
