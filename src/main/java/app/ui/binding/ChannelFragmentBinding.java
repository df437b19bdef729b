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

/** Binding of layout fragment_channel. */
public class ChannelFragmentBinding extends LayoutBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout layoutCollapsed;
    public final TextView tvQuery;
    public final LinearLayout layoutExpanded;
    public final ImageView ivLoading;
    public final ImageView ivLoadingContent;
    public final FrameLayout refreshLayout; // stand-in for SmartRefreshLayout
    public final RecyclerView recyclerView;

    public ChannelFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        layoutCollapsed = root.findViewById(R.id.layout_collapsed);
        tvQuery = root.findViewById(R.id.tv_query);
        layoutExpanded = root.findViewById(R.id.layout_expanded);
        ivLoading = root.findViewById(R.id.iv_loading);
        ivLoadingContent = root.findViewById(R.id.iv_loading_content);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
