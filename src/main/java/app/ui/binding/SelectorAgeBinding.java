package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_selector_age. */
public class SelectorAgeBinding extends LayoutBinding {
    public final ImageView imageView;

    public SelectorAgeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imageView = root.findViewById(R.id.image_view);
    }
}
