package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_video_play_variety_set_num. */
public class VideoPlayVarietySetNumItemBinding extends LayoutBinding {
    public VideoPlayVarietySetNumItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
