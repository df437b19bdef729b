/*
 * Gives typed access to the avatar image and the feedback row of its layout, found by id once at
 * construction. No model values are bound and no fields are observed, hence the 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import app.widget.MineItemView;
import com.zhpphls.juzi.R;

/** Binding of layout fragment_mine2. */
public class Mine2FragmentBinding extends LayoutBinding {
    public final ImageView ivHead;
    public final MineItemView mivFeedback;

    public Mine2FragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivHead = root.findViewById(R.id.iv_head);
        mivFeedback = root.findViewById(R.id.mivFeedback);
    }
}
