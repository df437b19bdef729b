package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_mine_history. */
public class MineHistoryItemBinding extends LayoutBinding {
    public MineHistoryItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
