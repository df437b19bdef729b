/*
 * Holds the state of a screen of fully downloaded videos. loadVideos takes download records, drops
 * duplicates by stream id, keeps those marked complete and groups them by id into
 * DownloadGroupItem rows in items. Selection state lives in each row's isSelected flag and in
 * selectedItems: toggleSelectAll fills or empties them, and deleteSelected reads selectedItems.
 * deleteStream sends one HTTP request per stream and removes the local DAO record only in the
 * response callback.
 */
package com.calnonex.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import core.app.data.AppRepository;
import shared.video.net.db.DownloadDao;
import app.download.DownloadGroupItem;
import app.ads.HttpHelper;
import base.common.util.StorageUtils;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.table.VideoDownloadEntity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import com.video.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import okhttp3.Response;

import text.codec.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadCompleteViewModel extends BaseViewModel<AppRepository> {
    public ObservableField<String> usedSpaceText = new ObservableField<>();
    public ObservableField<String> freeSpaceText = new ObservableField<>();
    /**
     * 默认无选中
     */
    public ObservableBoolean hasSelection = new ObservableBoolean(false);
    /**
     * The initial decoded value is also the marker that toggleSelectAll compares against, so the
     * two labels it switches between must differ.
     */
    public ObservableField<String> selectAllText = new ObservableField<>(StringDecoder.decode("hOTJiOHo"));
    public ObservableField<Boolean> showEmpty = new ObservableField<>(true); // 是否显示空状态
    /**
     * Filled in items order by toggleSelectAll and walked by deleteSelected.
     */
    public ObservableArrayList<DownloadGroupItem> selectedItems = new ObservableArrayList<>();

    //下载完成的列表(必须是完全下载完成的)
    public ObservableArrayList<DownloadGroupItem> items = new ObservableArrayList<>();
    //item的布局, 10 为绑定变量 id
    public ItemBinding<DownloadGroupItem> itemBinding = ItemBinding.of(LayoutBinding.VIEW_MODEL, R.layout.item_downnload_complete_video);

    public DownloadCompleteViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        // The used-space figure sits between two decoded strings, and the free-space figure only
        // gets a prefix. Both are set once here and are not refreshed after deletions.
        usedSpaceText.set(StringDecoder.decode("hNbThvXJ") + StorageUtils.getUsedSpace(application) + StringDecoder.decode("jt3t"));
        freeSpaceText.set(StringDecoder.decode("hO7OhvXJ") + StorageUtils.getFreeSpace(application));
    }

    public BindingCommand selectAllCommand = new BindingCommand(() -> toggleSelectAll());
    public BindingCommand deleteCommand = new BindingCommand(() -> deleteSelected());

    private void toggleSelectAll() {
        // The current label decides the direction. If it equals the initial label, every row is
        // marked and copied into selectedItems; otherwise every row is unmarked and the list
        // emptied.
        if (selectAllText.get().equals(StringDecoder.decode("hOTJiOHo"))) {
            selectedItems.clear();
            for (DownloadGroupItem item : items) {
                item.isSelected.set(true);
                selectedItems.add(item);
            }
            selectAllText.set(StringDecoder.decode("hO73h9fphOTJiOHo"));
        } else {
            for (DownloadGroupItem item : items) {
                item.isSelected.set(false);
                selectedItems.clear();
            }
            selectAllText.set(StringDecoder.decode("hOTJiOHo"));
        }
    }

    /**
     * Each selected row leaves items before its streams are requested for deletion. The
     * single-entity branch reads index 0, so it expects at least one entity.
     */
    private void deleteSelected() {
        for (DownloadGroupItem selectedItem : selectedItems) {
            items.remove(selectedItem);
            if (selectedItem.entities.size() > 1){
                for (int i = 0; i < selectedItem.entities.size(); i++) {
                    deleteStream(selectedItem.entities.get(i).getStreamid());
                }
            } else {
                deleteStream(selectedItem.entities.get(0).getStreamid());
            }
        }
        if (items.size() == 0){
            hasSelection.set(false);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void loadVideos(List<VideoDownloadEntity> books) {
        // The empty state is hidden before filtering and shown again below if no book is
        // complete.
        showEmpty.set(false); // 隐藏空状态

        // Deduplicates the caller's list in place and keeps the first record for each stream id.
        // The inner loop runs backwards so that a removal never shifts an index still to be
        // checked. Example: ids [a,b,a,c,b]; i=0 removes index 2, giving [a,b,c,b]; i=1 removes
        // index 3, giving [a,b,c].
        int removeindex;
        //去重得到单个的book
        for (int i = 0; i < books.size(); i++) {
            removeindex = i;
            for (int j = books.size() - 1; j > removeindex; j--) {

                if (books.get(removeindex).getStreamid().equals(books.get(j).getStreamid())) {
                    books.remove(j);

                }
            }
        }

        List<VideoDownloadEntity> viedoscomplete = new ArrayList<>();
        items.clear();
        for (int i = 0; i < books.size(); i++) {
            // Only a complete value of exactly 1 counts as finished.
            if (books.get(i).getComplete() == 1) {
                viedoscomplete.add(books.get(i));
            }


        }
        if (viedoscomplete.size() > 0) {
            // Records with equal getId() share a group. HashMap iteration means row order need not
            // follow input order.
            Map<Object, List<VideoDownloadEntity>> groupedBooks = new HashMap<>();
            for (VideoDownloadEntity book : viedoscomplete) {
                List<VideoDownloadEntity> group = groupedBooks.get(book.getId());
                if (group == null) {
                    group = new ArrayList<>();
                    groupedBooks.put(book.getId(), group);
                }
                group.add(book);
            }

            for (Map.Entry<Object, List<VideoDownloadEntity>> entry : groupedBooks.entrySet()) {
                DownloadGroupItem groupViewModel = new DownloadGroupItem(this, entry.getValue());
                items.add(groupViewModel);
            }
        }
        // Checked after grouping, so input with no complete records shows the empty state again.
        showEmpty.set(items.size() == 0);
    }

    public void deleteStream(String streamid) {
        String url = StringDecoder.decode("CRUVEVtOTlBTVk9RT1FPUFs") + AppApplication.port + StringDecoder.decode("TgUOFg8NDgAFPgIODxUTDg1eEwQSDhQTAgRc") + streamid + StringDecoder.decode("RxUYEQRcVA");
        Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("hOnBiPjFiPLfh-_Ehdnbjt37") + url);
        HttpHelper.request(url, new HttpHelper.Callback() {
            @Override
            public void onResponse(Response response) {
                Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("h-nxhOv-"));
                // The row already left items in deleteSelected, so the empty state can be raised
                // here once the list is empty.
                DownloadDao.getInstance().delete(streamid);
                //刷新界面
                if (items.size() == 0){
                    showEmpty.set(true);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Only logs; the DAO record stays although the row is gone from items.
                Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("BgQVhMXQidXEjt37") + e.toString());
            }
        });
    }


}
