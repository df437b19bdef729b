/*
 * Holds the invite screen's views: title bar, invite QR image, invite text, VIP day text, five
 * rule lines and a share button, each looked up once by id. No view model fields are bound here,
 * so the code that uses this binding fills and wires these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.calnonex.yccxzze.TitleView;
import com.zhpphls.juzi.R;

/** Binding of layout at_invite_code. */
public class InviteCodeBinding extends LayoutBinding {
    public final TitleView tvTitle;
    public final ImageView ivInviteQr;
    public final TextView tvInvite;
    public final TextView tvVipDay;
    public final TextView tvRule1;
    public final TextView tvRule2;
    public final TextView tvRule3;
    public final TextView tvRule4;
    public final TextView tvRule5;
    public final TextView btnShare;

    public InviteCodeBinding(DataBindingComponent component, View root) {
        // No local slots, since nothing is observed.
        super(component, root, 0);
        tvTitle = root.findViewById(R.id.tv_title);
        ivInviteQr = root.findViewById(R.id.iv_invite_qr);
        tvInvite = root.findViewById(R.id.tv_invite);
        tvVipDay = root.findViewById(R.id.tv_vip_day);
        tvRule1 = root.findViewById(R.id.tv_rule1);
        tvRule2 = root.findViewById(R.id.tv_rule2);
        tvRule3 = root.findViewById(R.id.tv_rule3);
        tvRule4 = root.findViewById(R.id.tv_rule4);
        tvRule5 = root.findViewById(R.id.tv_rule5);
        btnShare = root.findViewById(R.id.btn_share);
    }
}
