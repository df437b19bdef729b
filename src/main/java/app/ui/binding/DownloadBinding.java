/*
 * Binds the download screen's title bar to DownloadViewModel. The title and back arrow are bound
 * directly. The right-hand button follows playChecked: when it is TRUE the button shows and runs
 * the play label and command, otherwise the sound pair. The tabs and pager are left to the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.calnonex.ykbudzf.mine.DownloadViewModel;
import com.google.android.material.tabs.TabLayout;
import com.zhpphls.juzi.R;

/** Binding of layout activity_download: the title bar, whose edit button is the shown tab's (play or sound half), over the tabs. */
public class DownloadBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvRight;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public DownloadBinding(DataBindingComponent component, View root) {
        // Four observed fields, ids 0 to 3: title, playChecked and the two labels.
        super(component, root, 4);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvRight = root.findViewById(R.id.tv_right);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DownloadViewModel)) {
            return;
        }
        DownloadViewModel vm = (DownloadViewModel) mViewModel;
        updateRegistration(0, vm.title);
        updateRegistration(1, vm.playChecked);
        updateRegistration(2, vm.playLabel);
        updateRegistration(3, vm.soundLabel);
        tvTitle.setText(vm.title.get());
        ivBack.setOnClickListener(v -> vm.leftClick.execute());
        // Read once per pass and captured by the listener. For example, playChecked null gives
        // soundLabel and soundCommand until the flag changes and triggers a rebind.
        boolean play = Boolean.TRUE.equals(vm.playChecked.get());
        tvRight.setText(play ? vm.playLabel.get() : vm.soundLabel.get());
        tvRight.setOnClickListener(v -> (play ? vm.playCommand : vm.soundCommand).execute());
    }
}
