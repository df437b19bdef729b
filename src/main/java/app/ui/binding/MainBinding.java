/*
 * Holds the views of the main screen, looked up by id once in the constructor, and in
 * executeBindings fills the continue-watching strip from a MainViewModel. The strip's text and
 * visibility follow two observed fields, registered under indices 0 and 1. Its play and close
 * views run the model's resume and dismiss commands.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.calnonex.ykbudzf.MainViewModel;
import com.calnonex.yccxzze.TabView;
import com.zhpphls.juzi.R;

/** Binding of layout activity_main: the tab bar and MainViewModel's continue-watching prompt. */
public class MainBinding extends LayoutBinding {
    public final FrameLayout flMainContent;
    public final LinearLayout llHistory;
    public final TextView tvHistory;
    public final TextView tvHistoryPlay;
    public final TextView tvHistoryClose;
    public final TabView tabHome;
    public final TabView tabCategory;
    public final TabView tabRank;
    public final TabView tabInvite;
    public final TabView tabMine;

    public MainBinding(DataBindingComponent component, View root) {
        // The 2 passed on equals the number of registration indices used in executeBindings; keep
        // the two in step.
        super(component, root, 2);
        flMainContent = root.findViewById(R.id.fl_main_content);
        llHistory = root.findViewById(R.id.ll_history);
        tvHistory = root.findViewById(R.id.tv_history);
        tvHistoryPlay = root.findViewById(R.id.tv_history_play);
        tvHistoryClose = root.findViewById(R.id.tv_history_close);
        tabHome = root.findViewById(R.id.tab_home);
        tabCategory = root.findViewById(R.id.tab_category);
        tabRank = root.findViewById(R.id.tab_rank);
        tabInvite = root.findViewById(R.id.tab_invite);
        tabMine = root.findViewById(R.id.tab_mine);
    }

    @Override
    protected void executeBindings() {
        // Any other model, null included, leaves the views untouched.
        if (!(mViewModel instanceof MainViewModel)) {
            return;
        }
        MainViewModel vm = (MainViewModel) mViewModel;
        updateRegistration(0, vm.getResumeText());
        updateRegistration(1, vm.getHistoryVisible());
        tvHistory.setText(vm.getResumeText().get());
        // A null or false flag hides the strip with GONE, so it takes no space in the layout.
        llHistory.setVisibility(Boolean.TRUE.equals(vm.getHistoryVisible().get()) ? View.VISIBLE : View.GONE);
        tvHistoryPlay.setOnClickListener(v -> vm.getResumeCommand().execute());
        tvHistoryClose.setOnClickListener(v -> vm.getDismissCommand().execute());
    }
}
