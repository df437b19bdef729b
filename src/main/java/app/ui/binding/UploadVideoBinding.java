package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_upload_video. */
public class UploadVideoBinding extends LayoutBinding {
    public final FrameLayout refreshLayout; // stand-in for SmartRefreshLayout

    public UploadVideoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }
}
