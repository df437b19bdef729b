package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_video_play_tv_set_num. */
public class VideoPlayTvSetNumItemBinding extends LayoutBinding {
    public VideoPlayTvSetNumItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
