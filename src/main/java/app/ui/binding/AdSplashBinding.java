/*
 * Finds the splash layout's container and skip views once, at construction, and exposes them as
 * final fields for the screen to fill; no observed fields are registered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_ad_splash. */
public class AdSplashBinding extends LayoutBinding {
    public final FrameLayout flContainer;
    public final TextView skipView;

    public AdSplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        flContainer = root.findViewById(R.id.flContainer);
        skipView = root.findViewById(R.id.skipView);
    }
}
