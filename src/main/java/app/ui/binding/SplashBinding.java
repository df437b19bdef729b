/*
 * Holds no views or bindings; it passes the splash layout's root up with no observable slots.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout acitivity_splash. */
public class SplashBinding extends LayoutBinding {
    public SplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
