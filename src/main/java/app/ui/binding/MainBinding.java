package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_main. */
public class MainBinding extends LayoutBinding {
    public MainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
