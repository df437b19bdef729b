/*
 * Shows one finished episode. Its name and size come from the entity, while the check box follows
 * the item's checked field and edit mode. Both of those are registered, so a change rebinds the
 * row, and a tap anywhere on the row runs the item's clickCommand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.blankj.utilcode.util.ConvertUtils;
import com.zhpphls.juzi.R;
import module.app.viewmodel.download.DownloadCompleteSecondItemViewModel;

/** Binding of layout item_download_complete_second: one finished episode, checkable in edit mode. */
public class DownloadCompleteSecondItemBinding extends LayoutBinding {
    public final CheckBox cbSelect;
    public final TextView tvTitle;
    public final TextView tvSize;

    public DownloadCompleteSecondItemBinding(DataBindingComponent component, View root) {
        // Two slots, for checked (0) and the edit-mode observable (1).
        super(component, root, 2);
        cbSelect = root.findViewById(R.id.cb_select);
        tvTitle = root.findViewById(R.id.tv_title);
        tvSize = root.findViewById(R.id.tv_size);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DownloadCompleteSecondItemViewModel)) {
            return;
        }
        DownloadCompleteSecondItemViewModel item = (DownloadCompleteSecondItemViewModel) mViewModel;
        updateRegistration(0, item.checked);
        updateRegistration(1, item.getEditMode());
        cbSelect.setVisibility(item.getEditMode().get() ? View.VISIBLE : View.GONE);
        cbSelect.setChecked(item.checked.get());
        tvTitle.setText(item.entity.getComplete_name());
        // The byte count is shown in the unit that fits, so a size of several million bytes reads
        // in MB rather than as a raw number.
        tvSize.setText(ConvertUtils.byte2FitMemorySize(item.entity.getSize()));
        getRoot().setOnClickListener(v -> item.clickCommand.execute());
    }
}
