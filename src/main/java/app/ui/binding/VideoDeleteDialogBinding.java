/*
 * Wires the video delete dialog to DownloadVideoViewModel: cancel runs dismissCommand and confirm
 * runs deleteCommand. The model comes in through setViewModel. No observable is registered, so
 * only the two click listeners are bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.calnonex.ykbudzf.mine.DownloadVideoViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout dialog_video_delete: DownloadVideoViewModel's delete prompt (cancel, delete). */
public class VideoDeleteDialogBinding extends LayoutBinding {
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public VideoDeleteDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    public void setViewModel(Object viewModel) {
        // Stores the model under the VIEW_MODEL variable. For any type other than
        // DownloadVideoViewModel, executeBindings returns before setting either listener.
        setVariable(VIEW_MODEL, viewModel);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DownloadVideoViewModel)) {
            return;
        }
        DownloadVideoViewModel vm = (DownloadVideoViewModel) mViewModel;
        tvCancel.setOnClickListener(v -> vm.dismissCommand.execute());
        tvConfirm.setOnClickListener(v -> vm.deleteCommand.execute());
    }
}
