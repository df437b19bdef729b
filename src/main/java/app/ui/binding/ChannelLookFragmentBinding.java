package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zhpphls.juzi.R;

/** Binding of layout fragment_channel_look. */
public class ChannelLookFragmentBinding extends LayoutBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout collapsedBar;
    public final TextView titleText;
    public final LinearLayout expandedHeader;
    public final ImageView pageLoadingImage;
    public final ImageView listLoadingImage;
    public final FrameLayout refreshLayout; // stand-in for SmartRefreshLayout
    public final RecyclerView recyclerView;

    public ChannelLookFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        collapsedBar = root.findViewById(R.id.collapsed_bar);
        titleText = root.findViewById(R.id.title_text);
        expandedHeader = root.findViewById(R.id.expanded_header);
        pageLoadingImage = root.findViewById(R.id.page_loading_image);
        listLoadingImage = root.findViewById(R.id.list_loading_image);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
