/*
 * Shows one download in progress with its name and percent. It registers checked, name, percent
 * and edit mode, so each progress update rebinds the row. The delete button always runs
 * deleteCommand, while a tap on the row toggles selection only in edit mode.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;
import core.app.ui.item.DownloadItemViewModel;

/** Binding of layout item_downnloading_video: one download in progress (DownloadItemViewModel) with its percent. */
public class DownloadingVideoItemBinding extends LayoutBinding {
    public final CheckBox cbSelect;
    public final TextView tvTitle;
    public final ProgressBar progress;
    public final TextView tvDelete;

    public DownloadingVideoItemBinding(DataBindingComponent component, View root) {
        super(component, root, 4);
        cbSelect = root.findViewById(R.id.cb_select);
        tvTitle = root.findViewById(R.id.tv_title);
        progress = root.findViewById(R.id.progress);
        tvDelete = root.findViewById(R.id.tv_delete);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DownloadItemViewModel)) {
            return;
        }
        DownloadItemViewModel item = (DownloadItemViewModel) mViewModel;
        updateRegistration(0, item.checked);
        updateRegistration(1, item.name);
        updateRegistration(2, item.percent);
        updateRegistration(3, item.getEditMode());
        cbSelect.setVisibility(item.getEditMode().get() ? View.VISIBLE : View.GONE);
        cbSelect.setChecked(Boolean.TRUE.equals(item.checked.get()));
        tvTitle.setText(item.name.get());
        // percent goes straight into setProgress, so it is read against the bar's maximum, 100
        // unless the layout sets another; 45 fills the bar a little under half.
        progress.setProgress(item.percent.get());
        tvDelete.setOnClickListener(v -> item.deleteCommand.execute());
        getRoot().setOnClickListener(v -> {
            // Outside edit mode a tap on the row does nothing.
            if (item.getEditMode().get()) {
                item.checkCommand.execute();
            }
        });
    }
}
