/*
 * Lists the finished downloads of one title and lets the user select and delete them. loadItems
 * wraps each entity in a DownloadItemViewModel and sets the toolbar title from the first entity.
 * The toolbar's right button switches editing mode on and off, and turning it off clears the
 * selection. Deleting removes each selected row, sends an HTTP request built from
 * AppApplication.port and the row's stream id, deletes the entity through DownloadManager and then
 * posts one RefreshEvent. Log tags, URL pieces and button labels are produced at run time by
 * decodeString.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import core.framework.binding.command.BindingCommand;
import core.framework.bus.RxBus;
import core.app.event.RefreshEvent;
import core.app.util.HttpUtils;
import core.app.data.BaseModel;
import core.app.data.download.DownloadManager;
import core.app.ui.download.DownloadItemViewModel;

import com.solletor.app.AppApplication;
import com.solletor.entity.table.VideoDownloadEntity;
import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.video.juzi.R;

import i.b.a.e_2;

import j.c0;

import java.io.IOException;
import java.util.List;

public class DownloadCompleteSecondViewModel extends ToolbarViewModel<BaseModel> {


    public ObservableBoolean editing = new ObservableBoolean(false);
    /**
     * Rows picked for deletion; selectAll adds to it and leaving editing mode empties it.
     */
    public ObservableArrayList<DownloadItemViewModel> selectedItems = new ObservableArrayList<>();
    public ObservableArrayList<DownloadItemViewModel> items = new ObservableArrayList<>();

    public e_2<DownloadItemViewModel> itemBinding = e_2.c(10, R.layout.item_download_complete_second);

    //删除选中
    public BindingCommand deleteCommand = new BindingCommand(() -> {
        deleteSelected();
    });

    //全选
    public BindingCommand selectAllCommand = new BindingCommand(() -> {
        selectAll();

    });

    public DownloadCompleteSecondViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        // Makes the toolbar show its back button on this screen.
        showBack.set(true);
    }

    private void deleteSelected() {
        // For each selected row the list entry is removed first, then the request is sent, then
        // the local entity is deleted; the local delete does not wait for the request, so it
        // happens whether or not the server answers.
        for (DownloadItemViewModel item : selectedItems) {
            items.remove(item);
            sendRequest(decodeString("").intern() + AppApplication.port + decodeString("").intern() + item.entity.getStreamid() + decodeString("").intern());
            DownloadManager.getInstance().delete(item.entity);
        }
        // Posted once after the loop, even when nothing was selected.
        RxBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Logs the URL and sends it through HttpUtils; both callbacks only write a log line, so the
     * user sees no result and nothing is retried.
     */
    public void sendRequest(String url) {
        Log.i(decodeString("").intern(), decodeString("").intern() + url);
        HttpUtils.send(url, new HttpUtils.Callback() {
            @Override
            public void onResponse(c0 response) {
                Log.i(decodeCallbackString("").intern(), decodeCallbackString("").intern());
            }

            @Override
            public void onFailure(IOException e) {
                Log.i(decodeCallbackString("").intern(), decodeCallbackString("").intern() + e.toString());
            }

            //还原内嵌字符串
            private String decodeCallbackString(String s) {
                StringBuilder builder = new StringBuilder();
                char[] chars = s.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            // The cast to char keeps only the low 16 bits of the int result, so
                            // only those bits of each constant affect the output.
                            builder.append((char) (chars[i] ^ 0x404e2));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x586339bf));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0x50fb0e5f));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }
        });
    }


    private void selectAll() {

        // Adds every row without checking whether it is already selected, so two calls put each
        // row in selectedItems twice.
        for (DownloadItemViewModel item : items) {
            item.selected.set(true);
            selectedItems.add(item);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Leaving editing mode unchecks every row and clears the selection; entering it only flips
        // the flag and the label.
        if (editing.get()) {
            rightText.set(decodeString("").intern());
            editing.set(false);
            selectedItems.clear();
            for (DownloadItemViewModel item : items) {
                item.selected.set(false);
            }
        } else {
            rightText.set(decodeString("").intern());
            editing.set(true);
        }
    }

    /**
     * 装载
     */
    public void loadItems(List<VideoDownloadEntity> list) {
        // An empty list throws at get(0) before any row is added, so callers must pass at least
        // one entity.
        title.set(list.get(0).getName());
        for (int i = 0; i < list.size(); i++) {
            // Each row also gets the whole entity list next to its own entity.
            DownloadItemViewModel itemViewModel = new DownloadItemViewModel(DownloadCompleteSecondViewModel.this, list.get(i), list);
            items.add(itemViewModel);
        }
    }

    //还原内嵌字符串
    private static String decodeString(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2dbc9));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56cc60e7));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe25d72cd));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
