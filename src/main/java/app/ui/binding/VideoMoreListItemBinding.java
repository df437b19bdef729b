package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_video_more_list. */
public class VideoMoreListItemBinding extends LayoutBinding {
    public VideoMoreListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
