package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_mine_collection. */
public class MineCollectionItemBinding extends LayoutBinding {
    public MineCollectionItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
