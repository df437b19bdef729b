/*
 * Backs the watch-history list, with an edit mode for deleting several rows at once. loadHistory
 * rebuilds itemList from HistoryRepository, one HistoryItemViewModel per stored entry, and shows
 * the toolbar's right button only when entries exist. The right button toggles editMode; the
 * select-all and delete commands work on selectedItems, and deleting removes rows from both the
 * list and the repository. Row clicks come in through notifyItemClick and go out as clickEvent for
 * the activity.
 */
package com.calnonex.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import core.app.data.AppRepository;
import app.data.db.HistoryRepository;
import core.app.ui.item.HistoryItemViewModel;

import com.calnonex.mcxqqr.table.VideoLookHistoryEntry;
import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.zhpphls.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class HistoryViewModel extends ToolbarViewModel<AppRepository> {
    public ObservableBoolean editMode = new ObservableBoolean(false);
    /**
     * Two-state label; toggleSelectAll chooses its branch by comparing it with the first label.
     */
    public ObservableField<String> selectText = new ObservableField<>(StringDecoder.decode("hOTJiOHo"));
    public SingleLiveEvent<Integer> clickEvent = new SingleLiveEvent<>();

    /**
     * Last snapshot read by loadHistory; each row wraps one of these entries.
     */
    public List<VideoLookHistoryEntry> historyEntries = new ArrayList<>();

    public ObservableArrayList<HistoryItemViewModel> selectedItems = new ObservableArrayList<HistoryItemViewModel>();
    public ObservableArrayList<HistoryItemViewModel> itemList = new ObservableArrayList<HistoryItemViewModel>();
    public ItemBinding<HistoryItemViewModel> itemBinding = ItemBinding.of(LayoutBinding.VIEW_MODEL, R.layout.item_mine_history);

    public BindingCommand deleteCommand = new BindingCommand(() -> deleteSelected());
    public BindingCommand selectCommand = new BindingCommand(() -> toggleSelectAll());

    public HistoryViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        title.set(StringDecoder.decode("icbjhv3qhO_nhO7T"));
        showRightButton.set(true);
    }

    // 全选
    private void toggleSelectAll(){
        if (selectText.get().equals(StringDecoder.decode("hOTJiOHo"))) {
            // 全选
            selectedItems.clear();
            for (HistoryItemViewModel item : itemList) {
                item.checked.set(Boolean.TRUE);
                selectedItems.add(item);
            }
            selectText.set(StringDecoder.decode("hO73h9fphOTJiOHo"));
        }
        else
        {
            for (HistoryItemViewModel item : itemList) {
                item.checked.set(Boolean.FALSE);
                selectedItems.clear();
            }
            selectText.set(StringDecoder.decode("hOTJiOHo"));
        }
    }

    // 删除选中
    private void deleteSelected(){
        // Each row leaves the list and its entry is deleted from the repository; then the
        // selection and label reset. When the list ends up empty, edit mode ends and the right
        // button hides, since nothing is left to edit.
        for (HistoryItemViewModel item : selectedItems) {
            itemList.remove(item);
            HistoryRepository.getInstance().delete(item.entry);
        }
        selectedItems.clear();
        selectText.set(StringDecoder.decode("hOTJiOHo"));
        if (itemList.size() == 0)
        {
            showRightButton.set(false);
            editMode.set(false);
        }
    }

    @Override
    public void onRightClick() {
        // Leaving edit mode clears the selection, unchecks every row and resets the select-all
        // label, so no stale selection carries into the next edit session.
        if (editMode.get())
        {
            // rightText is set to the same labels the select buttons use.
            rightText.set(StringDecoder.decode("ht33id_w"));
            editMode.set(false);
            selectedItems.clear();
            selectText.set(StringDecoder.decode("hOTJiOHo"));
            for (HistoryItemViewModel item : itemList)
            {
                item.checked.set(Boolean.FALSE);
            }
        }
        else {
            rightText.set(StringDecoder.decode("hO73h9fp"));
            editMode.set(true);
        }
    }

    /**
     * Called by a row with its video id; the activity observes clickEvent and opens the detail
     * screen.
     */
    public void notifyItemClick(int vodId){
        clickEvent.setValue(vodId);
    }

    public void loadHistory(){
        historyEntries = HistoryRepository.getInstance().getHistory();
        if (historyEntries.size() == 0)
        {
            showRightButton.set(false);
        }
        else {
            showRightButton.set(true);
        }
        // Cleared first, so repeated calls from resume or an activity result replace the rows
        // instead of appending; every row gets a new, unchecked view model.
        itemList.clear();
        for(VideoLookHistoryEntry entry : historyEntries) {
            HistoryItemViewModel itemViewModel = new HistoryItemViewModel(this, entry);
            itemList.add(itemViewModel);
        }
    }
}
