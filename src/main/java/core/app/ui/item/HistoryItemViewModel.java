package core.app.ui.item;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.calnonex.mcxqqr.table.VideoLookHistoryEntry;
import com.calnonex.ykbudzf.mine.HistoryViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** One watch-history row: in edit mode a tap checks it for deletion, otherwise it reopens the video. */
public class HistoryItemViewModel extends ItemViewModel<HistoryViewModel> {
    public VideoLookHistoryEntry entry;
    public final ObservableField<Boolean> checked = new ObservableField<>(false);

    /**
     * Outside edit mode a tap opens the video by the entry's id. In edit mode it flips the check
     * and keeps selectedItems in step with it.
     */
    public final BindingCommand<Object> clickCommand = new BindingCommand<>(() -> {
        if (!viewModel.editMode.get()) {
            viewModel.notifyItemClick(entry.getId());
        } else if (Boolean.TRUE.equals(checked.get())) {
            checked.set(false);
            viewModel.selectedItems.remove(this);
        } else {
            checked.set(true);
            viewModel.selectedItems.add(this);
        }
    });

    public HistoryItemViewModel(HistoryViewModel viewModel, VideoLookHistoryEntry entry) {
        super(viewModel);
        this.entry = entry;
    }

    /** The list's edit mode, in which rows show their check box. */
    public ObservableBoolean getEditMode() {
        return viewModel.editMode;
    }
}
