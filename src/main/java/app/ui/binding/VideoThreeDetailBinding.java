package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout it_video_three_detail. */
public class VideoThreeDetailBinding extends LayoutBinding {
    public VideoThreeDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
