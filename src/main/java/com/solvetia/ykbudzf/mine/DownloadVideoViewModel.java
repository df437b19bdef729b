/*
 * Backs the list of unfinished downloads shown by DownloadingFragment. The constructor reads saved
 * records from DownloadDao, fills the storage texts and picks list or empty visibility. On its
 * first non-empty call, updateDownloads builds one DownloadingItemViewModel per unfinished entry
 * and writes finished ones back to the database. Rows are removed one at a time through delete and
 * the shared dialog's confirmCommand, or in bulk through selectAllCommand and
 * deleteSelectedCommand. Both paths end in deleteStream, which drops the DAO record once its HTTP
 * request succeeds.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import b.j.b.a.b_2;
import b.j.f.r;

import core.app.data.BaseModel;
import core.app.data.dao.DownloadDao;
import core.app.databinding.DialogVideoDeleteBinding;
import core.app.event.DownloadListEvent;
import core.app.ui.mine.DownloadInfoObserver;
import core.app.ui.mine.DownloadedItemViewModel;
import core.app.ui.mine.DownloadingFragment;
import core.app.ui.mine.DownloadingItemViewModel;
import core.app.util.DownloadMonitor;
import core.app.util.HttpUtil;
import core.app.util.LogUtil;
import core.app.util.StorageUtil;
import core.app.widget.dialog.DialogUtil;

import com.idnivm.base.BaseViewModel;
import com.videoplayer.app.AppApplication;
import com.videoplayer.entity.DownloadInfoEntry;
import com.videoplayer.entity.table.VideoDownloadEntity;
import com.solletor.juzi.R;

import i.b.a.e_2;

import j.c0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadVideoViewModel extends BaseViewModel<BaseModel> {
    /**
     * Inflated once in the constructor and bound to this view model; its root becomes the content
     * of the single dialog created in delete.
     */
    public DialogVideoDeleteBinding dialogBinding;
    public DownloadingFragment view;

    /**
     * Stopped at the start of the first non-empty updateDownloads pass and when that pass leaves
     * no rows; an empty callback list stops it and sets it to null.
     */
    public DownloadMonitor downloader;
    public ObservableBoolean empty = new ObservableBoolean(false);
    public ObservableField<String> selectLabel = new ObservableField<>(
            decode("").intern()
    );
    /**
     * Saved download records, passed to every DownloadingItemViewModel and re-queried after a
     * finished entry is written back.
     */
    public List<VideoDownloadEntity> downloadList = new ArrayList<>();

    public ObservableField<String> cacheSizeText = new ObservableField<>();
    public ObservableField<String> freeSpaceText = new ObservableField<>();

    public Dialog dialog;
    public DownloadingItemViewModel itemToDelete;

    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);
    public ObservableField<Boolean> listVisible = new ObservableField<>(false);

    public ObservableArrayList<DownloadingItemViewModel> selectedItems = new ObservableArrayList<>();

    public DownloadedItemViewModel currentItem;
    /**
     * Chooses the branch in confirmCommand: true deletes the stream of currentItem's first
     * download, false removes itemToDelete; delete resets it to false.
     */
    public boolean useCurrentItem = false;

    public ObservableArrayList<DownloadingItemViewModel> items = new ObservableArrayList<>();

    public boolean firstLoad = true;

    public e_2<DownloadingItemViewModel> itemBinding = e_2.c(10, R.layout.item_downnloading_video);

    public DownloadVideoViewModel(@NonNull Application application, BaseModel model, DownloadMonitor downloader, DownloadingFragment view) {
        super(application, model);
        this.downloader = downloader;
        this.view = view;

        //初始化Dialog
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(r.getContext()), R.layout.dialog_video_delete, null, false);
        dialogBinding.setViewModel(this);

        cacheSizeText.set(decode("").intern()
                + StorageUtil.getCacheSize(application) + decode("").intern());
        freeSpaceText.set(decode("").intern()
                + StorageUtil.getAvailableSize(application));
        // These records decide the first visibility: for example 3 records show the list and hide
        // the empty view, while 0 records do the reverse.
        downloadList = DownloadDao.getInstance().queryAll();
        LogUtil.log(decode("").intern()
                + downloadList.toString());
        if (downloadList.size() > 0) {
            emptyVisible.set(false);
            listVisible.set(true);
        } else {
            listVisible.set(false);
            emptyVisible.set(true);
        }
    }

    //dialog取消
    public b_2 cancelCommand = new b_2<>(() -> {
        // The dialog field is assigned only in delete, so this command and confirmCommand depend
        // on delete having run first.
        dialog.dismiss();
    });

    //dialog确定
    public b_2 confirmCommand = new b_2<>(() -> {
        dialog.dismiss();
        if (useCurrentItem) {
            deleteStream(currentItem.downloads.get(0).getStreamid());
        } else {
            // The row is removed before the request is sent, so the size check in onSuccess
            // already sees the shortened list.
            items.remove(itemToDelete);
            deleteStream(itemToDelete.info.getResource());
        }
    });


    //全选 取消全选
    public b_2 selectAllCommand = new b_2<>(() -> {
        // The current label decides the direction. When it equals the select-all label, every row
        // is checked and added to selectedItems and the label switches; otherwise every row is
        // unchecked, the selection is cleared and the label is restored.
        String s = selectLabel.get();
        String s2 = decode("").intern();
        //全选
        if (s.equals(s2)) {
            for (DownloadingItemViewModel item : items) {
                item.checked.set(true);
                selectedItems.add(item);
            }
            selectLabel.set(decode("").intern());
        } else {
            //取消
            for (DownloadingItemViewModel item : items) {
                item.checked.set(false);
                selectedItems.clear();
            }
            selectLabel.set(s2);
        }
    });

    //删除选中
    public b_2 deleteSelectedCommand = new b_2<>(() ->
    {
        // Each selected row leaves items and has its monitor stopped and nulled so it no longer
        // updates; then its resource is passed to deleteStream.
        for (DownloadingItemViewModel item : selectedItems) {
            items.remove(item);
            //关闭正在下载的流
            if (item.monitor != null) {
                item.monitor.stop();
                item.monitor = null;
            }
            deleteStream(item.info.getResource());
        }
        // Cleared only after the loop, because clearing selectedItems while iterating it would
        // throw ConcurrentModificationException.
        selectedItems.clear();
        if (items.size() == 0) {
            empty.set(false);
        }
    });


    /**
     * The dialog is created once, with the shared binding root and true, and every later call
     * reuses it.
     */
    public void delete(DownloadingItemViewModel item) {
        itemToDelete = item;
        useCurrentItem = false;
        if (dialog == null)
            dialog = DialogUtil.create(view.getContext(),
                    dialogBinding.getRoot(),
                    true
            );
        dialog.show();
    }

    //下载信息回调，首次回调时用下载中的任务刷新列表
    public void updateDownloads(List<DownloadInfoEntry> list, DownloadInfoObserver observer) {
        // An empty list means there are no downloads and clears every record; a non-empty list is
        // acted on only while firstLoad holds.
        if (list.size() > 0) {
            //首次加载，需清楚以前的引用
            if (firstLoad) {
                //停止以前的注册监听
                downloader.stop();
                //关闭以前所有stream
                if (items.size() > 0) {
                    // Old rows stop their monitors and drop pending refreshTask callbacks, so they
                    // stop updating before their slots are overwritten.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).monitor.stop();
                        items.get(i).handler.removeCallbacks(items.get(i).refreshTask);
                    }
                }
                boolean addNew = false;
                if (items.size() > 0)
                    addNew = false;
                else
                    addNew = true;
                // When rows already exist, entries overwrite slots in place and this counts them.
                // For example, with 3 rows and 2 unfinished entries, slots 0 and 1 are replaced,
                // replacedCount ends at 2, and the trim below removes slot 2.
                int replacedCount = 0;
                boolean hasDeleted = false;
                // Entries under 100 percent whose status is not 4 become rows; all others count as
                // finished and are looked up in downloadList.
                for (int i = 0; i < list.size(); i++) {
                    //只显示下载中的
                    if ((list.get(i).getDownload_percent() < 100) && (list.get(i).getDownload_status() != 4)) {
                        //现有下载表有空位，允许替换
                        if (!addNew && replacedCount < items.size()) {
                            DownloadingItemViewModel item = new DownloadingItemViewModel(this, list.get(i), downloadList, false);
                            items.set(replacedCount, item);
                            replacedCount++;
                            //没空位输入新的，列表添加
                        } else {
                            DownloadingItemViewModel item = new DownloadingItemViewModel(this, list.get(i), downloadList, false);
                            items.add(item);
                        }
                    } else {
                        //下载完成，更新数据库中的记录
                        for (int j = 0; j < downloadList.size(); j++) {
                            // A finished entry whose resource matches a record's stream id is
                            // written back through updateDownload, with 1 and the entry's download
                            // size.
                            if (list.get(i).getResource().equals(downloadList.get(j).getStreamid())) {
                                LogUtil.log(decode("").intern()
                                        + list.get(i).getResource());
                                DownloadDao.getInstance().updateDownload(1, downloadList.get(j).getStreamid(), list.get(i).getDownload_size());
                                hasDeleted = true;
                            }
                        }
                    }
                    // After a match, downloadList is re-queried so that later rows see the updated
                    // records, and the fresh list is wrapped in a DownloadListEvent.
                    if (hasDeleted) {
                        downloadList = DownloadDao.getInstance().queryAll();
                        b.j.c.b_2.a().b(new DownloadListEvent(downloadList));
                    }
                }
                //列表后续项目被清理
                if (!addNew) {
                    // Drops the rows past the last overwritten slot, which still hold items from
                    // the previous list.
                    while (items.size() > replacedCount) {
                        items.remove(items.size() - 1);
                    }
                }

                if (items.size() == 0) {
                    emptyVisible.set(true);
                    listVisible.set(false);
                    //停止以前的注册监听
                    downloader.stop();
                }
            }
        } else {
            // An empty callback list shows the empty view, stops and nulls the downloader, and
            // clears every DownloadDao record.
            listVisible.set(false);
            emptyVisible.set(true);
            //停止以前的注册监听
            downloader.stop();
            downloader = null;
            DownloadDao.getInstance().clear();
        }
        // Set on every call, so later callbacks that carry entries leave items unchanged.
        firstLoad = false;
    }


    public void deleteStream(String streamid) {
        // The request URL is assembled from decoded fragments around AppApplication.port and the
        // stream id.
        String url = decode("").intern()
                + AppApplication.port
                + decode("").intern() + streamid + decode("").intern();
        Log.i(decode("").intern(), decode("").intern() + url);
        // The request completes later. On success the DAO record for streamid is deleted and, if
        // no rows remain, the empty view is shown; on failure the error is only logged and the
        // record stays.
        HttpUtil.request(url, new HttpUtil.Callback() {
            @Override
            public void onSuccess(c0 response) {
                Log.i(decodeLog("").intern(), decodeLog("").intern());
                if (!useCurrentItem)
                    DownloadDao.getInstance().delete(streamid);
                else
                    DownloadDao.getInstance().delete(streamid);
                if (items.size() == 0) {
                    emptyVisible.set(true);
                    listVisible.set(false);
                }
            }

            @Override
            public void onFailure(IOException e) {
                Log.i(decodeLog("").intern(), decodeLog("").intern() + e.toString());
            }

            //字符串解码
            private String decodeLog(String s) {
                // Same scheme as decode below, with its own keys.
                StringBuilder builder = new StringBuilder();
                char[] chars = s.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x4d05d));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x59d2893a));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0x7b5a818a));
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

    //字符串解码
    private static String decode(String s) {
        // Each character is XORed with one of three keys chosen by index mod 4, and every fourth
        // character is bit-inverted; for example, index 5 gives 5 % 4 = 1 and uses the second key.
        // The char cast keeps only the low 16 bits of each key.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2f4d0));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56d8b60c));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x13e73371));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
