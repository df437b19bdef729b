package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_rank_content_multiple_next: the same rank row views and bindings as the first-row layout. */
public class RankContentMultipleNextItemBinding extends RankContentMultipleFirstItemBinding {
    public RankContentMultipleNextItemBinding(DataBindingComponent component, View root) {
        // This reuses the first-row constructor, so this layout needs the same view ids.
        super(component, root);
    }
}
