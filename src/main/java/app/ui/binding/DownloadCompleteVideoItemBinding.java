/*
 * Shows one downloaded video group: cover, title, episode count and total size, with a check box
 * while the owning view model has a selection. The item's own isSelected and its parent's
 * hasSelection are registered, so entering or leaving selection rebinds each row bound to that
 * parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ads.ImageLoader;
import app.download.DownloadGroupItem;
import com.zhpphls.juzi.R;

/** Binding of layout item_downnload_complete_video: one downloaded video (DownloadGroupItem): opens its episodes, or is selected in edit mode. */
public class DownloadCompleteVideoItemBinding extends LayoutBinding {
    public final CheckBox cbSelect;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvInfo;

    public DownloadCompleteVideoItemBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        cbSelect = root.findViewById(R.id.cb_select);
        ivCover = root.findViewById(R.id.iv_cover);
        tvTitle = root.findViewById(R.id.tv_title);
        tvInfo = root.findViewById(R.id.tv_info);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DownloadGroupItem)) {
            return;
        }
        DownloadGroupItem item = (DownloadGroupItem) mViewModel;
        updateRegistration(0, item.isSelected);
        updateRegistration(1, item.viewModel.hasSelection);
        boolean edit = item.viewModel.hasSelection.get();
        cbSelect.setVisibility(edit ? View.VISIBLE : View.GONE);
        cbSelect.setChecked(Boolean.TRUE.equals(item.isSelected.get()));
        // Expects at least one entity; the first one's cover stands for the whole group.
        ImageLoader.INSTANCE.loadCover(ivCover, item.entities.get(0).getCoverUrl(), 0, false);
        tvTitle.setText(item.title.get());
        // Count and size share one line, so an episode count of 3 and a size of 1.2 GB read as "3
        // 1.2 GB".
        tvInfo.setText(item.episodeCount.get() + " " + item.totalSize.get());
        // edit is captured when the row is bound; hasSelection is registered, so a change rebinds
        // the row and replaces this listener, and a tap selects while in edit mode and plays
        // otherwise.
        getRoot().setOnClickListener(v -> (edit ? item.selectCommand : item.playCommand).execute());
    }
}
