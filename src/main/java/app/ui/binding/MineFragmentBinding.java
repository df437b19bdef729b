package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout fragment_mine. */
public class MineFragmentBinding extends LayoutBinding {
    public final ImageView ivHead;
    public final LinearLayout llfeed;
    public final View viewDot;

    public MineFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivHead = root.findViewById(R.id.iv_head);
        llfeed = root.findViewById(R.id.llfeed);
        viewDot = root.findViewById(R.id.view_dot);
    }
}
