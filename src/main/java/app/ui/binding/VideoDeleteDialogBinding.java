package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout dialog_video_delete. */
public class VideoDeleteDialogBinding extends LayoutBinding {
    public VideoDeleteDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public void setViewModel(Object viewModel) {
        setVariable(VIEW_MODEL, viewModel);
    }
}
