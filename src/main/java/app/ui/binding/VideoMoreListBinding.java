package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_video_more_list. */
public class VideoMoreListBinding extends LayoutBinding {
    public final ImageView loadingImage;
    public final FrameLayout refreshLayout; // stand-in for SmartRefreshLayout

    public VideoMoreListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        loadingImage = root.findViewById(R.id.loading_image);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }
}
