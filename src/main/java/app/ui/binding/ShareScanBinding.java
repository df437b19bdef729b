/*
 * Exposes the image view of its layout as a field, found by id once; no model values are bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_share_scan. */
public class ShareScanBinding extends LayoutBinding {
    public final ImageView image;

    public ShareScanBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
    }
}
