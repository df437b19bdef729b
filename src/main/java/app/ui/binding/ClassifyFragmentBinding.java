/*
 * Finds the classify screen's top bar, its two checkable category tabs, the search icon and the
 * frame that hosts the child fragment, once at construction. Nothing is bound from a view model
 * here; the screen drives these views through the final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout fg_classify. */
public class ClassifyFragmentBinding extends LayoutBinding {
    public final LinearLayout topBar;
    public final CheckedTextView tvCate1;
    public final CheckedTextView tvCate2;
    public final ImageView ivSearch;
    public final FrameLayout flFragment;

    public ClassifyFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        topBar = root.findViewById(R.id.top_bar);
        tvCate1 = root.findViewById(R.id.tv_cate_1);
        tvCate2 = root.findViewById(R.id.tv_cate_2);
        ivSearch = root.findViewById(R.id.iv_search);
        flFragment = root.findViewById(R.id.fl_fragment);
    }
}
