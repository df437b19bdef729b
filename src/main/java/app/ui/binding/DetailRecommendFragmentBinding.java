package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout fg_detail_recommend. */
public class DetailRecommendFragmentBinding extends LayoutBinding {
    public DetailRecommendFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
