/*
 * Wraps the user info layout's root only, with no view fields, observables or bindings.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout at_userinfo. */
public class UserInfoBinding extends LayoutBinding {
    public UserInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
