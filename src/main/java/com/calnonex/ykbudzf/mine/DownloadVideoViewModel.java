/*
 * Drives the download-management list: it mirrors in-progress downloads reported by the download
 * engine as row view models, reads finished downloads from the local DAO, and handles single,
 * select-all and batch deletion through one shared confirmation dialog. updateDownloadList is the
 * feed: on its first non-empty call it disposes the loader it was given, rebuilds itemList from
 * unfinished entries, and marks finished ones complete in the DAO, posting the refreshed table on
 * RxBus. Deleting removes rows from itemList at once, then fetchStreamUrl sends an HTTP request
 * per video id and deletes the DAO record only when a response arrives. emptyVisible and
 * listVisible are always set as an opposite pair.
 */
package com.calnonex.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.app.Application;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import com.blankj.utilcode.util.Utils;
import app.ui.binding.VideoDeleteDialogBinding;
import core.app.event.DownloadListEvent;
import app.ads.HttpHelper;
import io.reactivex.disposables.CompositeDisposable;
import base.common.util.StorageUtils;
import app.ads.Logger;
import core.app.data.AppRepository;
import shared.video.net.db.DownloadDao;
import core.app.widget.dialog.DialogUtils;
import core.app.ui.item.DialogContext;
import core.app.ui.item.DownloadCallback;
import app.download.DownloadGroupItem;
import core.app.ui.item.DownloadItemViewModel;

import me.goldze.mvvmhabit.base.BaseViewModel;
import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.DownloadInfoEntry;
import com.calnonex.mcxqqr.table.VideoDownloadEntity;
import com.zhpphls.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import okhttp3.Response;

import text.codec.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadVideoViewModel extends BaseViewModel<AppRepository>  {
    /**
     * Only ever set to false in this class, when batch deletion empties itemList.
     */
    public ObservableBoolean hasItems = new ObservableBoolean(false);
    /**
     * Created lazily by delete() on the first single-item request and reused afterwards;
     * dismissDialog and deleteConfirmed expect it to exist already.
     */
    public Dialog deleteDialog;

    /**
     * Holds one of two labels; toggleSelectAll compares it with the first label to choose a
     * branch, so the text itself carries the select-all state.
     */
    public ObservableField<String> selectButtonText = new ObservableField<>(StringDecoder.decode("hOTJiOHo"));
    /**
     * Snapshot of the DAO table; every new DownloadItemViewModel receives it, and
     * updateDownloadList re-reads it after marking downloads complete.
     */
    public List<VideoDownloadEntity> downloadedVideos = new ArrayList<>();
    public ObservableField<String> storageText = new ObservableField<>();
    public ObservableField<String> cacheText = new ObservableField<>();
    /**
     * Cleared at the end of every updateDownloadList call, so only the first call can rebuild the
     * list.
     */
    public boolean firstLoad = true;
    /**
     * Supplied by the caller; disposed when the first non-empty data arrives or the rebuilt list
     * is empty, and set to null when an empty list arrives.
     */
    public CompositeDisposable loader;
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);
    public ObservableField<Boolean> listVisible = new ObservableField<>(false);
    public VideoDeleteDialogBinding dialogBinding;
    /**
     * Set to false by delete(); chooses whether deleteConfirmed sends the single row's id or
     * itemStorage's first id.
     */
    public boolean isBatchDelete = false;

    public ObservableArrayList<DownloadItemViewModel> selectedItems = new ObservableArrayList<DownloadItemViewModel>();
    public ObservableArrayList<DownloadItemViewModel> itemList = new ObservableArrayList<DownloadItemViewModel>();
    public ItemBinding<DownloadItemViewModel> itemBinding = ItemBinding.of(LayoutBinding.VIEW_MODEL, R.layout.item_downnloading_video);

    public DownloadGroupItem itemStorage;
    public DownloadItemViewModel itemToDelete;
    public DialogContext context;

    public BindingCommand dismissCommand = new BindingCommand(() -> dismissDialog());
    public BindingCommand deleteCommand = new BindingCommand(() -> deleteConfirmed());
    public BindingCommand selectAllCommand = new BindingCommand(() -> toggleSelectAll());
    public BindingCommand deleteSelectedCommand = new BindingCommand(() -> deleteSelected());

    public DownloadVideoViewModel(@NonNull Application application, AppRepository model, CompositeDisposable loader, DialogContext context) {
        super(application, model);
        this.loader = loader;
        this.context = context;

        // Inflated once with the application context and bound to this view model, so the dialog
        // layout's bindings reach dismissCommand and deleteCommand.
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(Utils.getApp()), R.layout.dialog_video_delete, null, false);
        dialogBinding.setViewModel(this);

        // Used space with a suffix and free space are each computed once here and are not
        // refreshed later.
        storageText.set(StringDecoder.decode("hNbThvXJ") + StorageUtils.getUsedSpace(application) + StringDecoder.decode("jt3t"));
        cacheText.set(StringDecoder.decode("hO7OhvXJ") + StorageUtils.getFreeSpace(application));

        // The first empty/list visibility comes from finished downloads in the DAO, because
        // itemList stays empty until updateDownloadList runs.
        downloadedVideos = DownloadDao.getInstance().queryAll();
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxfX19Bhdnqidzchvvlh_TRh-zPhdnbjt37") + downloadedVideos.toString());
        if (downloadedVideos.size() > 0){
            emptyVisible.set(false);
            listVisible.set(true);
        }
        else {
            listVisible.set(false);
            emptyVisible.set(true);
        }
    }

    // 删除弹窗取消
    public void dismissDialog(){
        deleteDialog.dismiss();
    }

    // 删除弹窗删除
    private void deleteConfirmed(){
        // Single mode removes the row from itemList before the request is sent; batch mode sends
        // only the stream id of itemStorage's first entity.
        deleteDialog.dismiss();
        if (!isBatchDelete){
            itemList.remove(itemToDelete);
            fetchStreamUrl(itemToDelete.info.getResource());
        }
        else {
            fetchStreamUrl(itemStorage.entities.get(0).getStreamid());
        }
    }

    // 全选
    private void toggleSelectAll(){
        // Compared by text, so the branch follows whatever label is currently shown.
        if (selectButtonText.get().equals(StringDecoder.decode("hOTJiOHo"))) {
            // 全选
            selectedItems.clear();
            for (DownloadItemViewModel item : itemList) {
                item.checked.set(Boolean.TRUE);
                selectedItems.add(item);
            }
            selectButtonText.set(StringDecoder.decode("hO73h9fphOTJiOHo"));
        } else {
            for (DownloadItemViewModel item : itemList) {
                item.checked.set(Boolean.FALSE);
                selectedItems.clear();
            }
            selectButtonText.set(StringDecoder.decode("hOTJiOHo"));
        }
    }

    // 删除选中
    private void deleteSelected(){
        // Each selected row is removed, its subscriptions disposed and nulled so it stops
        // updating, and then one delete request is sent for its resource id.
        for (DownloadItemViewModel item : selectedItems) {
            itemList.remove(item);
            if (item.disposables!= null) {
                item.disposables.dispose();
                item.disposables = null;
            }
            fetchStreamUrl(item.info.getResource());
        }
        if (itemList.size() == 0)
        {
            hasItems.set(false);
        }
    }

    /**
     * Remembers the row and switches to single mode before showing the dialog; nothing is removed
     * until the dialog's delete command confirms.
     */
    public void delete(DownloadItemViewModel item){
        itemToDelete = item;
        isBatchDelete = false;
        //弹窗确定是否需要删除
        if (deleteDialog == null){
            deleteDialog = DialogUtils.createDialog(context.getContext(), dialogBinding.getRoot(), true);
        }
        deleteDialog.show();
    }

    // 下载列表数据收到后的调用
    public void updateDownloadList(List<DownloadInfoEntry> data, DownloadCallback callback)
    {
        // An empty list clears the local download store and drops the loader; later calls that see
        // an empty list again find it dropped already.
        if(data.size() > 0) {
            if (firstLoad) {
                // The caller's loader and each existing row's subscriptions and pending refresh
                // callbacks are stopped before rows are replaced, so old rows stop updating.
                loader.dispose();
                boolean isEmptytList = false;
                if(itemList.size() > 0){
                    for (int i = 0; i < itemList.size(); i++) {
                        itemList.get(i).disposables.dispose();
                        itemList.get(i).handler.removeCallbacks(itemList.get(i).refreshTask);
                    }
                }
                // Records whether there were old rows whose slots can be reused.
                if (itemList.size() > 0){
                    isEmptytList = false;
                }
                else {
                    isEmptytList = true;
                }
                int i = 0, k = 0;
                boolean reSetting = false;
                for (k = 0; k < data.size(); k++) {
                    // An entry counts as in progress when below 100 percent and its status is not
                    // 4. Such entries overwrite existing rows slot by slot from index 0 while i is
                    // in range, then are appended; e.g. 3 old rows and 5 in-progress entries give
                    // 3 replacements plus 2 appends.
                    if (data.get(k).getDownload_percent() < 100 && data.get(k).getDownload_status()!=4) {
                        if (isEmptytList == false && i<itemList.size()) {
                            DownloadItemViewModel itemViewModel = new DownloadItemViewModel(this, data.get(k), downloadedVideos, false);
                            itemList.set(i, itemViewModel);
                            i++;
                        } else {
                            DownloadItemViewModel itemViewModel = new DownloadItemViewModel(this, data.get(k), downloadedVideos, false);
                            itemList.add(itemViewModel);
                        }
                    }
                    else {
                        // Finished entries are matched to DAO rows by resource equal to stream id;
                        // each match is marked status 1 with the reported download size.
                        for (int j = 0; j < downloadedVideos.size(); j++) {
                            if (data.get(k).getResource().equals(downloadedVideos.get(j).getStreamid())) {
                                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXFxfX19BhdnqidzchvvliPLfh-_Ehdnbjt37") + data.get(k).getResource());
                                // 状态修改为全部下载完成
                                DownloadDao.getInstance().updateStatus(1, downloadedVideos.get(j).getStreamid(), data.get(k).getDownload_size());
                                reSetting = true;
                            }
                        }
                    }
                    // reSetting is not reset inside the loop, so after the first match every later
                    // entry re-queries the table and posts another DownloadListEvent.
                    if (reSetting)
                    {
                        downloadedVideos = DownloadDao.getInstance().queryAll();
                        RxBus.getDefault().post(new DownloadListEvent(downloadedVideos));
                    }
                }
                // Trims rows past the last reused slot, from the end so indexes stay valid; e.g. 5
                // old rows and 2 in-progress entries leave i at 2, so rows 4, 3 and 2 are removed.
                // When rows were appended, i equals the size and nothing is removed.
                if (isEmptytList == false) {
                    // 从末尾移除多余的旧条目
                    for (int k1 = itemList.size() - 1; k1 >= i; k1--) {
                        itemList.remove(k1);
                    }
                }
                // With nothing in progress the empty view shows and the loader is disposed again.
                if (itemList.size() ==0)
                {
                    emptyVisible.set(true);
                    listVisible.set(false);
                    loader.dispose();
                }
            }
        }
        else {
            listVisible.set(false);
            emptyVisible.set(true);
            if (loader != null) loader.dispose();
            loader = null;
            DownloadDao.getInstance().clearAll();
        }
        firstLoad = false;
    }

    /**
     * Builds the URL from the app's port, a fixed path and the video id, then sends it with
     * HttpHelper. The DAO record is deleted by id on any response, whatever its status; on failure
     * the error is only logged, while the row has already left itemList.
     */
    public void fetchStreamUrl(String vid) {
        String url = StringDecoder.decode("CRUVEVtOTlBTVk9RT1FPUFs") + AppApplication.port + StringDecoder.decode("TgUOFg8NDgAFPgIODxUTDg1eEwQSDhQTAgRc") + vid + StringDecoder.decode("RxUYEQRcVA");
        Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("hOnBiPjFiPLfh-_Ehdnbjt37") + url);
        HttpHelper.request(url, new HttpHelper.Callback() {
            @Override
            public void onResponse(Response response) {
                Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("h-nxhOv-"));
                if (!isBatchDelete) {
                    DownloadDao.getInstance().delete(vid);
                }
                else {
                    DownloadDao.getInstance().delete(vid);
                }
                // Checked here because rows leave itemList before the request completes.
                if(itemList.size() == 0)
                {
                    emptyVisible.set(true);
                    listVisible.set(false);
                }
            }

            @Override
            public void onFailure(IOException e) {
                Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("BgQVhMXQidXEjt37") + e.toString());
            }
        });
    }
}
