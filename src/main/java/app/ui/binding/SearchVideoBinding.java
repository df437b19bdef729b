package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_search_video. */
public class SearchVideoBinding extends LayoutBinding {
    public SearchVideoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
