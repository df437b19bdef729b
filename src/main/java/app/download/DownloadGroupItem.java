/*
 * Represents one finished download group in the download-complete list. A group is a list of
 * VideoDownloadEntity rows, such as a single film or several episodes of one series. The
 * constructor derives the title, episode label and total size once. Selection toggles update the
 * shared selectedItems list and the select-all label in DownloadCompleteViewModel. The play
 * command opens either a per-episode list screen or the player.
 */
package app.download;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import com.blankj.utilcode.util.ConvertUtils;

import com.peldatix.actuiandfg.mine.DownFinishSecondActivity;
import com.calnonex.ykbudzf.mine.DownloadCompleteViewModel;
import com.solvetia.ykbudzf.mine.DownloadVideoPlayAt;
import com.calnonex.mcxqqr.table.VideoDownloadEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 完成
 */
public class DownloadGroupItem extends ItemViewModel<DownloadCompleteViewModel> {
    /**
     * A typed handle on the parent view model, used to reach its selection state and to start
     * activities.
     */
    public DownloadCompleteViewModel viewModel;

    /**
     * 选中的
     */
    public ObservableField<Boolean> isSelected = new ObservableField<>(false);

    public ObservableField<String> totalSize = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> episodeCount = new ObservableField<>("");
    public List<VideoDownloadEntity> entities;
    public BindingCommand clickCommand = new BindingCommand(this::onItemClick);
    public BindingCommand selectCommand = new BindingCommand(this::toggleSelected);
    public BindingCommand playCommand = new BindingCommand(this::openPlayer);

    /**
     * An empty list leaves the title and episode label blank. One entity uses its complete name
     * with no label. Several entities use the first entity's name and the label "共N集"; for
     * example, 3 entities give "共3集".
     */
    public DownloadGroupItem(@NonNull DownloadCompleteViewModel viewModel, List<VideoDownloadEntity> itemDownstreamBeans) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entities = itemDownstreamBeans;
        if (itemDownstreamBeans.size() > 0) {
            if (itemDownstreamBeans.size() == 1) {
                episodeCount.set("");
                title.set(itemDownstreamBeans.get(0).getComplete_name());
            } else {
                episodeCount.set("共" + itemDownstreamBeans.size() + "集");
                title.set(itemDownstreamBeans.get(0).getName());
            }
        }
        // Sizes are summed as a long and then formatted by ConvertUtils into a human-readable
        // unit.
        long size = 0;
        for (int i = 0; i < itemDownstreamBeans.size(); i++) {
            size += itemDownstreamBeans.get(i).getSize();
        }
        totalSize.set(ConvertUtils.byte2FitMemorySize(size));
    }

    private void onItemClick() {
        entities.size();
    }

    /**
     * Does nothing unless the parent's hasSelection flag is true. The label switches to "取消全选"
     * only when the selected count equals the item count, and any deselection resets it to "全选".
     */
    private void toggleSelected() {
        if (viewModel.hasSelection.get()) {
            isSelected.set(!isSelected.get());
            if (isSelected.get()) {
                viewModel.selectedItems.add(this);
                if (viewModel.items.size() == viewModel.selectedItems.size()) {
                    viewModel.selectAllText.set("取消全选");
                }
            } else {
                viewModel.selectedItems.remove(this);
                viewModel.selectAllText.set("全选");
            }
        }
    }

    /**
     * Groups with more than one entity pass the whole list to DownFinishSecondActivity. Otherwise
     * the first entity goes straight to DownloadVideoPlayAt with "flag" set to false.
     */
    private void openPlayer() {
        if (entities.size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("entityList", (Serializable) entities);
            viewModel.startActivity(DownFinishSecondActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("videoDownloadEntry", entities.get(0));
            bundle.putBoolean("flag", false);
            viewModel.startActivity(DownloadVideoPlayAt.class, bundle);
        }
    }

}
