package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zhpphls.juzi.R;

/** Binding of layout fragment_rank_new. */
public class RankNewFragmentBinding extends LayoutBinding {
    public final TabLayout tabLayout;
    public final ImageView loadingImage;
    public final ViewPager vpContent;

    public RankNewFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        loadingImage = root.findViewById(R.id.loading_image);
        vpContent = root.findViewById(R.id.vp_content);
    }
}
