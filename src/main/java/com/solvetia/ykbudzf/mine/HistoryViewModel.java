/*
 * Backs the watch-history screen. loadHistory rebuilds one HistoryItemViewModel per HistoryDao
 * record. The toolbar's right click toggles an edit mode in which selectAllCommand and
 * deleteCommand act on selectedItems. Deleting removes rows from both the list and the DAO, and
 * postOpenDetail passes a row position to openDetailEvent for the activity to open.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import b.j.b.a.b_2;

import core.app.data.BaseModel;
import core.app.data.dao.HistoryDao;
import core.app.ui.mine.HistoryItemViewModel;

import com.videoplayer.entity.table.VideoLookHistoryEntry;
import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.solletor.juzi.R;

import i.b.a.e_2;

import java.util.ArrayList;
import java.util.List;

public class HistoryViewModel extends ToolbarViewModel<BaseModel> {

    public ObservableBoolean editMode = new ObservableBoolean(false);

    public ObservableField<String> selectAllText = new ObservableField<>(
            decode("").intern()
    );

    /**
     * Carries the row position from postOpenDetail to the observer that HistoryAt registers.
     */
    public b.j.c.e.a<Integer> openDetailEvent = new b.j.c.e.a<>();

    public List<VideoLookHistoryEntry> historyEntries = new ArrayList<>();

    public ObservableArrayList<HistoryItemViewModel> selectedItems = new ObservableArrayList<>();

    public ObservableArrayList<HistoryItemViewModel> items = new ObservableArrayList<>();

    public e_2<HistoryItemViewModel> itemBinding = e_2.c(10, R.layout.item_mine_history);

    /**
     * Each selected row leaves both items and the DAO. The selection is cleared only after the
     * loop, since clearing it mid-iteration would throw ConcurrentModificationException. An
     * emptied list also turns off showBack and edit mode.
     */
    public b_2 deleteCommand = new b_2<>(() ->
    {
        for (HistoryItemViewModel item : selectedItems) {
            items.remove(item);
            HistoryDao.getInstance().delete(item.entry);
        }
        selectedItems.clear();
        if (items.size() == 0) {
            showBack.set(false);
            editMode.set(false);
        }
    });

    /**
     * Same toggle as in DownloadVideoViewModel: a label equal to the select-all text checks and
     * selects every row, and any other label unchecks them all and clears the selection.
     */
    public b_2 selectAllCommand = new b_2<>(() -> {
        String s = selectAllText.get();
        String s1 = decode("").intern();
        if (s.equals(s1)) {
            for (HistoryItemViewModel item : items) {
                item.checked.set(true);
                selectedItems.add(item);
            }
            selectAllText.set(decode("").intern());
        } else {
            for (HistoryItemViewModel item : items) {
                item.checked.set(false);
                selectedItems.clear();
            }
            selectAllText.set(s1);
        }
    });


    public HistoryViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        title.set(decode("").intern());
        showBack.set(true);
    }

    @Override
    public void onRightClick() {
        // Leaving edit mode clears the selection and unchecks every row, so the next edit session
        // starts with nothing selected.
        if (editMode.get()) {
            rightText.set(decode("").intern());
            editMode.set(false);
            selectedItems.clear();
            for (HistoryItemViewModel item : items) {
                item.checked.set(false);
            }
        } else {
            rightText.set(decode("").intern());
            editMode.set(true);
        }
    }

    public void postOpenDetail(int position) {
        openDetailEvent.setValue(position);
    }

    /**
     * showBack follows whether any records exist; for example, 0 records set it to false. items is
     * then cleared and refilled with new view models in the order queryAll returns.
     */
    public void loadHistory() {
        historyEntries = HistoryDao.getInstance().queryAll();
        if (historyEntries.size() == 0) {
            showBack.set(false);
        } else {
            showBack.set(true);
        }
        items.clear();
        for (VideoLookHistoryEntry t : historyEntries) {
            HistoryItemViewModel item = new HistoryItemViewModel(this, t);
            items.add(item);
        }
    }

    //字符串解码
    private static String decode(String s) {
        // Per-character XOR with a key chosen by index mod 4, with the fourth position
        // bit-inverted.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3e2b0));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5855a141));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x42d50164));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
