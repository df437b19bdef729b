package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_setting. */
public class SettingBinding extends LayoutBinding {
    public final ImageView ivCheck;
    public final RelativeLayout agreementItem;
    public final RelativeLayout privacyItem;

    public SettingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivCheck = root.findViewById(R.id.iv_check);
        agreementItem = root.findViewById(R.id.agreement_item);
        privacyItem = root.findViewById(R.id.privacy_item);
    }
}
