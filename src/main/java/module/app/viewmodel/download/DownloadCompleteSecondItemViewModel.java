/*
 * Row view model for one finished episode on the downloads screen. Outside edit mode, a tap packs
 * the episode and its episode list into a Bundle and starts DownloadVideoPlayAt. In edit mode, a
 * tap toggles the row's check and adds the row to, or removes it from, the parent's selectedItems,
 * keeping the two in step.
 */
package module.app.viewmodel.download;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import com.calnonex.mcxqqr.table.VideoDownloadEntity;
import com.calnonex.ykbudzf.mine.DownloadCompleteSecondViewModel;
import com.solvetia.ykbudzf.mine.DownloadVideoPlayAt;

import java.io.Serializable;
import java.util.List;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** One downloaded episode of a video: in edit mode a tap checks it, otherwise the offline player plays it (with its episodes). */
public class DownloadCompleteSecondItemViewModel extends ItemViewModel<DownloadCompleteSecondViewModel> {
    public VideoDownloadEntity entity;
    public List<VideoDownloadEntity> episodes;
    public final ObservableBoolean checked = new ObservableBoolean(false);

    public final BindingCommand<Object> clickCommand = new BindingCommand<>(() -> {
        if (!viewModel.editMode.get()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("videoDownloadEntry", entity);
            // The list must be a Serializable implementation, such as ArrayList, or this cast
            // throws ClassCastException; a null list passes through.
            bundle.putSerializable("entityList", (Serializable) episodes);
            bundle.putBoolean("flag", true);
            viewModel.startActivity(DownloadVideoPlayAt.class, bundle);
        } else if (checked.get()) {
            checked.set(false);
            // Removes this very row object, so selectedItems holds row view models, not entities.
            viewModel.selectedItems.remove(this);
        } else {
            checked.set(true);
            viewModel.selectedItems.add(this);
        }
    });

    public DownloadCompleteSecondItemViewModel(DownloadCompleteSecondViewModel viewModel, VideoDownloadEntity entity, List<VideoDownloadEntity> episodes) {
        super(viewModel);
        this.entity = entity;
        this.episodes = episodes;
    }

    /** The list's edit mode, in which rows show their check box. */
    public ObservableBoolean getEditMode() {
        return viewModel.editMode;
    }
}
