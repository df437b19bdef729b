package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_download_complete_second. */
public class DownloadCompleteSecondBinding extends LayoutBinding {
    public DownloadCompleteSecondBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
