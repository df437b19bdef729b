/*
 * Backs the screen of finished downloads. The constructor fills the storage path and size text,
 * loadItems turns a list of download records into one row model per id, and two commands let the
 * user select rows and delete them. Selection is held twice, in each row's checked flag and in
 * selectedItems. deleteSelected reads only selectedItems, so toggleSelectAll has to fill it first.
 * Deleting drops rows from items at once, but database rows are removed only when the server
 * answers each delete request.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.core.data.DataRepository;
import app.core.data.dao.VideoDownloadDao;
import app.core.ui.item.DownloadCompleteItemViewModel;
import app.core.util.HttpUtil;
import app.core.util.StorageUtil;
import b.j.b.a.b_2;

import com.idnivm.base.BaseViewModel;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.mcxqqr.table.VideoDownloadEntity;
import com.zhpphls.juzi.R;

import i.b.a.e_2;

import j.c0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载完成
 */
public class DownloadCompleteViewModel extends BaseViewModel<DataRepository> {

    /** 应用存储路径 */
    public ObservableField<String> storagePath = new ObservableField<>();
    /** 应用储存大小 */
    public ObservableField<String> storageSize = new ObservableField<>();
    /** 是否选择编辑 */
    public ObservableBoolean editing = new ObservableBoolean(false);
    /** 顶部全选按钮的文字 */
    public ObservableField<String> selectAllLabel = new ObservableField<>(decode("").intern());
    /** 空布局显示 */
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(true);

    /** 被选中的视频数据 */
    public ObservableArrayList<DownloadCompleteItemViewModel> selectedItems = new ObservableArrayList<>();
    /** 所有的视频数据 */
    public ObservableArrayList<DownloadCompleteItemViewModel> items = new ObservableArrayList<>();
    /** 视频布局 */
    public e_2<DownloadCompleteItemViewModel> itemBinding = e_2.c(
            10, R.layout.item_downnload_complete_video
    );

    /** 全选 或者 全不选 */
    public b_2 selectAllCommand = new b_2<>(() -> toggleSelectAll());
    /** 删除选中的视频 */
    public b_2 deleteCommand = new b_2<>(() -> deleteSelected());

    public DownloadCompleteViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // Both texts wrap the values from StorageUtil with strings built by decode at run time.
        storagePath.set(decode("").intern() + StorageUtil.getStoragePath(application) + decode("").intern());
        storageSize.set(decode("").intern() + StorageUtil.getStorageSize(application));
    }

    /**
     * 全选和取消全选
     */
    private void toggleSelectAll() {
        // The current label text picks the branch. If it equals the first decoded string, every
        // row is checked, added to selectedItems and the label is swapped. Otherwise every row is
        // unchecked, selectedItems is emptied and the label is set again.
        if (selectAllLabel.get().equals(decode("").intern())) {
            for (DownloadCompleteItemViewModel item : items) {
                item.checked.set(true);
                selectedItems.add(item);
            }
            selectAllLabel.set(decode("").intern());
        } else {
            for (DownloadCompleteItemViewModel item : items) {
                item.checked.set(false);
                selectedItems.clear();
            }
            selectAllLabel.set(decode("").intern());
        }
    }

    /**
     * 删除选中
     */
    private void deleteSelected() {
        // Each selected row leaves items before any network reply arrives. One delete request is
        // then sent for every entity in the row, and a row with a single entity goes through index
        // 0.
        for (DownloadCompleteItemViewModel item : selectedItems) {
            items.remove(item);
            if (item.entities.size() > 1) {//下载的多个视频
                for (int i = 0; i < item.entities.size(); i++) {
                    deleteVideo(item.entities.get(i).getStreamid());
                }
            } else {//下载的一个视频
                deleteVideo(item.entities.get(0).getStreamid());
            }
        }
        // Emptying the selection keeps a later delete from sending requests again for rows already
        // removed.
        selectedItems.clear();
        //如果删除以后的list为空，说明都删除完了
        if (items.size() == 0) {
            // Once no rows remain, edit mode is left.
            editing.set(false);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void loadItems(List<VideoDownloadEntity> dao) {
        //有数据
        emptyVisible.set(false);
        List<VideoDownloadEntity> downloadEntities = new ArrayList<>();
        //去重（clear），去掉重复的视频
        for (int i = 0; i < dao.size(); i++) {
            for (int j = dao.size() - 1; j > i; j--) {
                if (dao.get(i).getStreamid().equals(dao.get(j).getStreamid())) {
                    dao.remove(j);
                }
            }
        }
        //清空所有的视频
        items.clear();
        //筛选出下载完成的视频实体，加入到downloadEntities集合中
        for (int i = 0; i < dao.size(); i++) {
            // Only records whose complete value is exactly 1 become rows.
            if (dao.get(i).getComplete() == 1) {
                downloadEntities.add(dao.get(i));
            }
        }
        //如果有下载完成的视频
        if (downloadEntities.size() > 0) {
            //按照ID分组
            Map<Object, List<VideoDownloadEntity>> map = new HashMap<>();
            //循环，相同ID，存在一个集合中
            for (VideoDownloadEntity item : downloadEntities) {
                // Records are grouped by getId(), so one row can hold several streams.
                List<VideoDownloadEntity> entities = map.get(item.getId());
                if (entities == null) {
                    entities = new ArrayList<>();
                    map.put(item.getId(), entities);
                }
                entities.add(item);
            }
            //循环，封装相同ID视频的实体到DownloadCompleteItemViewModel，相同的集结在一处
            for (Map.Entry<Object, List<VideoDownloadEntity>> entry : map.entrySet()) {
                // Rows follow HashMap iteration order, which need not match the order of dao.
                DownloadCompleteItemViewModel item = new DownloadCompleteItemViewModel(this, entry.getValue());
                items.add(item);
            }
        } else {
            // The flag was cleared at the start and is set back here when no record is complete.
            emptyVisible.set(true);
        }
    }

    public void deleteVideo(String streamid) {
        // The URL is built from decoded pieces around AppApplication.port and the stream id.
        String MDeleteUrl = decode("").intern() + AppApplication.port
                + decode("").intern() + streamid + decode("").intern();
        String deleteUrl = decode("").intern() + MDeleteUrl;
        Log.i(decode("").intern(), deleteUrl);
        // The request goes to MDeleteUrl. The longer deleteUrl is only logged.
        HttpUtil.sendRequest(MDeleteUrl, new HttpUtil.Callback() {
            @Override
            public void onSuccess(c0 response) {
                // The database rows for this stream are removed only after the server reports
                // success.
                Log.i(decodeMessage("").intern(), decodeMessage("").intern());
                //根据数据库表设置条件来删除
                VideoDownloadDao.getInstance().deleteByStreamId(streamid);
                //经过删除，如果该适配器没有数据了，显示空布局
                if (items.size() == 0) {
                    emptyVisible.set(true);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // On failure the message is only logged, so the database record stays while its
                // row is already gone from items.
                Log.i(decodeMessage("").intern(), decodeMessage("").intern() + e.toString());
            }

            // Uses the same position scheme as decode, with different XOR constants.
            private String decodeMessage(String s) {
                StringBuilder builder = new StringBuilder();
                char[] chars = s.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x3fbd2));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x58624580));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0x50a5857c));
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

    /**
     * Each char is transformed by its index mod 4. Positions 0, 1 and 2 are XORed with three
     * different constants, and position 3 is bitwise inverted. For example, index 6 gives 6 % 4 =
     * 2 and uses the third constant. The cast to char keeps only the low 16 bits of the int
     * result.
     */
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3630b));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x582a0925));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x4f2e0742));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
