package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout fragment_rank_content_list. */
public class RankContentListFragmentBinding extends LayoutBinding {
    public final ImageView loadingImage;
    public final FrameLayout smartRefreshLayout; // stand-in for SmartRefreshLayout

    public RankContentListFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        loadingImage = root.findViewById(R.id.loading_image);
        smartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
    }
}
