package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_collection. */
public class CollectionBinding extends LayoutBinding {
    public CollectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
