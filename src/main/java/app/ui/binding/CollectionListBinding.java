package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zhpphls.juzi.R;

/** Binding of layout activity_collection_list. */
public class CollectionListBinding extends LayoutBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public CollectionListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
