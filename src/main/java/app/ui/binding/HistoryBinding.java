package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_history. */
public class HistoryBinding extends LayoutBinding {
    public HistoryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
