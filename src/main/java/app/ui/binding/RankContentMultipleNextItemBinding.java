package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_rank_content_multiple_next. */
public class RankContentMultipleNextItemBinding extends LayoutBinding {
    public RankContentMultipleNextItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
