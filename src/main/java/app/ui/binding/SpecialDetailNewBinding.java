package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.zhpphls.juzi.R;

/** Binding of layout activity_special_detail_new. */
public class SpecialDetailNewBinding extends LayoutBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout collapsedBar;
    public final TextView titleView;
    public final LinearLayout expandedBar;
    public final ImageView loadingImage;
    public final FrameLayout refreshLayout; // stand-in for SmartRefreshLayout

    public SpecialDetailNewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        collapsedBar = root.findViewById(R.id.collapsed_bar);
        titleView = root.findViewById(R.id.title_view);
        expandedBar = root.findViewById(R.id.expanded_bar);
        loadingImage = root.findViewById(R.id.loading_image);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }
}
