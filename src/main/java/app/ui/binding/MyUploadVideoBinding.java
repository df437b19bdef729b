/*
 * Exposes the root_layout container as a field, found by id once; the binding sets no values and
 * observes nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_my_upload_video. */
public class MyUploadVideoBinding extends LayoutBinding {
    public final LinearLayout rootLayout;

    public MyUploadVideoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        rootLayout = root.findViewById(R.id.root_layout);
    }
}
