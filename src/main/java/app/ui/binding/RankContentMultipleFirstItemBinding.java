package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_rank_content_multiple_first. */
public class RankContentMultipleFirstItemBinding extends LayoutBinding {
    public RankContentMultipleFirstItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
