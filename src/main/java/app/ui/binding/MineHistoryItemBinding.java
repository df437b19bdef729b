/*
 * Fills one history row from a HistoryItemViewModel: the cover and name come from its entry, and a
 * check box appears in edit mode and mirrors the checked field. Both of those fields are observed,
 * under indices 0 and 1. A tap anywhere on the row runs the item's click command.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ads.ImageLoader;
import com.zhpphls.juzi.R;
import core.app.ui.item.HistoryItemViewModel;

/** Binding of layout item_mine_history: one watched video (HistoryItemViewModel), checkable in edit mode. */
public class MineHistoryItemBinding extends LayoutBinding {
    public final CheckBox cbSelect;
    public final ImageView ivCover;
    public final TextView tvTitle;

    public MineHistoryItemBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        cbSelect = root.findViewById(R.id.cb_select);
        ivCover = root.findViewById(R.id.iv_cover);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof HistoryItemViewModel)) {
            return;
        }
        HistoryItemViewModel item = (HistoryItemViewModel) mViewModel;
        updateRegistration(0, item.checked);
        updateRegistration(1, item.getEditMode());
        cbSelect.setVisibility(item.getEditMode().get() ? View.VISIBLE : View.GONE);
        // A null checked value shows the box unticked.
        cbSelect.setChecked(Boolean.TRUE.equals(item.checked.get()));
        // The cover is loaded again from the entry's cover URL on every bind of the row.
        ImageLoader.INSTANCE.loadCover(ivCover, item.entry.getCoverUrl(), 0, false);
        tvTitle.setText(item.entry.getName());
        getRoot().setOnClickListener(v -> item.clickCommand.execute());
    }
}
