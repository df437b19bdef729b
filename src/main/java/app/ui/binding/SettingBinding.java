/*
 * Binds the settings screen to a SettingViewModel. The cache size and version texts follow two
 * observed fields. The clear-cache row, the agreement and privacy rows, the upgrade text and the
 * version text each run one command. The check image is found by id but left unbound here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.calnonex.ykbudzf.mine.SettingViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout activity_setting: cache size and version texts; each row runs its command. */
public class SettingBinding extends LayoutBinding {
    public final ImageView ivCheck;
    public final RelativeLayout agreementItem;
    public final RelativeLayout privacyItem;
    public final LinearLayout llClearCache;
    public final TextView tvCacheSize;
    public final TextView tvUpgrade;
    public final TextView tvVersion;

    public SettingBinding(DataBindingComponent component, View root) {
        // The 2 stands for the two observed fields: cacheSize at 0 and versionText at 1.
        super(component, root, 2);
        ivCheck = root.findViewById(R.id.iv_check);
        agreementItem = root.findViewById(R.id.agreement_item);
        privacyItem = root.findViewById(R.id.privacy_item);
        llClearCache = root.findViewById(R.id.ll_clear_cache);
        tvCacheSize = root.findViewById(R.id.tv_cache_size);
        tvUpgrade = root.findViewById(R.id.tv_upgrade);
        tvVersion = root.findViewById(R.id.tv_version);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof SettingViewModel)) {
            return;
        }
        SettingViewModel vm = (SettingViewModel) mViewModel;
        updateRegistration(0, vm.cacheSize);
        updateRegistration(1, vm.versionText);
        tvCacheSize.setText(vm.cacheSize.get());
        tvVersion.setText(vm.versionText.get());
        // Listeners are set on every bind, each replacing the one before, so rebinding never
        // stacks them.
        llClearCache.setOnClickListener(v -> vm.clearCacheCommand.execute());
        agreementItem.setOnClickListener(v -> vm.userAgreementCommand.execute());
        privacyItem.setOnClickListener(v -> vm.privacyPolicyCommand.execute());
        tvUpgrade.setOnClickListener(v -> vm.upgradeCommand.execute());
        // The version text doubles as a tap target, running debugTapCommand on each tap.
        tvVersion.setOnClickListener(v -> vm.debugTapCommand.execute());
    }
}
