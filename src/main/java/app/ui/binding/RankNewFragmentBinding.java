/*
 * Holds the rank screen's tab strip and pager, found by id, and binds only the loading image and
 * empty text to a RankNewViewModel's two observed flags. The tab strip and pager are exposed as
 * fields but not bound here. Tapping the empty text runs the model's refresh command.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.video.ui.rank.RankNewViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout fragment_rank_new: the rank tabs, with RankNewViewModel's loading and empty states. */
public class RankNewFragmentBinding extends LayoutBinding {
    public final TabLayout tabLayout;
    public final ImageView loadingImage;
    public final ViewPager vpContent;
    public final TextView tvEmpty;

    public RankNewFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        tabLayout = root.findViewById(R.id.tab_layout);
        loadingImage = root.findViewById(R.id.loading_image);
        vpContent = root.findViewById(R.id.vp_content);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof RankNewViewModel)) {
            return;
        }
        RankNewViewModel vm = (RankNewViewModel) mViewModel;
        updateRegistration(0, vm.getLoadingVisible());
        updateRegistration(1, vm.getEmptyVisible());
        // A null flag hides its view; the two flags are set apart, so both views can show
        // together.
        loadingImage.setVisibility(Boolean.TRUE.equals(vm.getLoadingVisible().get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.getEmptyVisible().get()) ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, replacing the previous one.
        tvEmpty.setOnClickListener(v -> vm.getRefreshCommand().execute());
    }
}
