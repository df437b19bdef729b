/*
 * Wires the tappable parts of the profile screen to a MineViewModel: the avatar, login text,
 * feedback row, collection, invite code and settings each run one command of the model. Nothing is
 * observed, so the count passed to the base is 0 and no displayed value changes on its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.peldatix.actuiandfg.mine.MineViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout fragment_mine: each row runs its command of the view model. */
public class MineFragmentBinding extends LayoutBinding {
    public final ImageView ivHead;
    public final LinearLayout llfeed;
    public final View viewDot;
    public final TextView tvLogin;
    public final TextView tvCollection;
    public final TextView tvInviteCode;
    public final TextView tvSetting;

    public MineFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivHead = root.findViewById(R.id.iv_head);
        llfeed = root.findViewById(R.id.llfeed);
        viewDot = root.findViewById(R.id.view_dot);
        tvLogin = root.findViewById(R.id.tv_login);
        tvCollection = root.findViewById(R.id.tv_collection);
        tvInviteCode = root.findViewById(R.id.tv_invite_code);
        tvSetting = root.findViewById(R.id.tv_setting);
    }

    @Override
    protected void executeBindings() {
        // Skips wiring when the model is null or of another type.
        if (!(mViewModel instanceof MineViewModel)) {
            return;
        }
        MineViewModel vm = (MineViewModel) mViewModel;
        // Each lambda asks the model for its command at tap time, so a command the model replaces
        // later is the one that runs.
        ivHead.setOnClickListener(v -> vm.getHeadCommand().execute());
        tvLogin.setOnClickListener(v -> vm.getLoginCommand().execute());
        llfeed.setOnClickListener(v -> vm.getFeedbackCommand().execute());
        tvCollection.setOnClickListener(v -> vm.getCollectionCommand().execute());
        tvInviteCode.setOnClickListener(v -> vm.getInviteCodeCommand().execute());
        tvSetting.setOnClickListener(v -> vm.getSettingCommand().execute());
    }
}
