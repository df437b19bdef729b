/*
 * A data-binding class for the splash layout that passes its component and root view to
 * LayoutBinding, with no bound fields of its own.
 */
package app.main.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import app.ui.binding.LayoutBinding;

/** Binding of layout e_activity_splash. */
public class EActivitySplashBinding extends LayoutBinding {
    public EActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
