/*
 * Wraps the upload video screen's root and exposes its refresh layout for the screen's own code.
 * No view model is bound and no observable slot is used.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpphls.juzi.R;

/** Binding of layout activity_upload_video. */
public class UploadVideoBinding extends LayoutBinding {
    public final SmartRefreshLayout refreshLayout;

    public UploadVideoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }
}
