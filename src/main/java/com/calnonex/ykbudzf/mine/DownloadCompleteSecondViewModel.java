/*
 * Backs a list of finished downloads, titled with the first entity's name, with an edit mode for
 * selecting and deleting entries. loadDownloads fills downloadItems from entities. The right
 * toolbar button, enabled in the constructor, toggles editMode in onRightClick, and selectAll
 * fills selectedItems. deleteSelected then removes each selected entry from the list, from its
 * stored file and from the database, and posts DownloadDeleteEvent.
 */
package com.calnonex.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import core.app.data.AppRepository;
import shared.video.net.db.DownloadDao;
import module.app.event.DownloadDeleteEvent;
import app.ads.HttpHelper;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import module.app.viewmodel.download.DownloadCompleteSecondItemViewModel;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.table.VideoDownloadEntity;
import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.player.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import okhttp3.Response;

import text.codec.StringDecoder;

import java.io.IOException;
import java.util.List;

public class DownloadCompleteSecondViewModel extends ToolbarViewModel<AppRepository> {

    public ObservableBoolean editMode = new ObservableBoolean(false);
    public ObservableArrayList<DownloadCompleteSecondItemViewModel> selectedItems = new ObservableArrayList<>();
    public ObservableArrayList<DownloadCompleteSecondItemViewModel> downloadItems = new ObservableArrayList<>();
    public ItemBinding<DownloadCompleteSecondItemViewModel> itemBinding = ItemBinding.of(LayoutBinding.VIEW_MODEL, R.layout.item_download_complete_second);

    public BindingCommand deleteCommand = new BindingCommand<>(() -> deleteSelected());
    public BindingCommand selectAllCommand = new BindingCommand<>(() -> selectAll());

    public DownloadCompleteSecondViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);

        showRightButton.set(true);
    }

    private void deleteSelected() {
        // Each selected item is removed from the list, its file is deleted through a local HTTP
        // endpoint on AppApplication.port, and its database row is removed. selectedItems is
        // emptied afterwards.
        for (DownloadCompleteSecondItemViewModel item : selectedItems) {
            // Only downloadItems shrinks inside the loop; selectedItems, the list being iterated,
            // is cleared only after the loop ends.
            downloadItems.remove(item);
            // The URL joins an encoded prefix, the local port from AppApplication, an encoded
            // path, the entity's stream id and an encoded suffix.
            String url = StringDecoder.decode("CRUVEVtOTlBTVk9RT1FPUFs") + AppApplication.port + StringDecoder.decode("TgUOFg8NDgAFPgIODxUTDg1eEwQSDhQTAgRc") + item.entity.getStreamid() + StringDecoder.decode("RxUYEQRcVA");
            deleteFile(url);
            // The row is deleted right after the file request is issued. deleteFile's callbacks
            // only log, so a failed file delete does not keep the row.
            DownloadDao.getInstance().delete(item.entity);
        }
        selectedItems.clear();
        // One event is posted per delete action, not per item, and edit mode stays on afterwards.
        RxBus.getDefault().post(new DownloadDeleteEvent());
    }

    private void selectAll() {
        // The selection is emptied first, so items already selected are not added twice.
        selectedItems.clear();
        for (DownloadCompleteSecondItemViewModel item : downloadItems) {
            item.checked.set(true);
            selectedItems.add(item);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Leaving edit mode also empties selectedItems and unchecks every row, so the next edit
        // session starts with nothing selected.
        if (editMode.get()) {
            rightText.set(StringDecoder.decode("hOnBiPjF"));
            editMode.set(false);
            selectedItems.clear();
            for (DownloadCompleteSecondItemViewModel item : downloadItems) {
                item.checked.set(false);
            }

        } else {
            rightText.set(StringDecoder.decode("hO73h9fp"));
            editMode.set(true);

        }
    }

    public void deleteFile(String url) {
        String msg = StringDecoder.decode("hdnqidzciPLfh-_Ehdnbjt37") + url;
        Log.i(StringDecoder.decode("FgAPBhgI"), msg);
        // Both callbacks only log; neither touches the list or the database.
        HttpHelper.request(url, new HttpHelper.Callback() {
            @Override
            public void onResponse(Response response) {
                Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("h-nxhOv-"));

            }

            @Override
            public void onFailure(IOException e) {
                String msg = StringDecoder.decode("BgQVhMXQidXEjt37") + e.toString();
                Log.i(StringDecoder.decode("FgAPBhgI"), msg);
            }
        });
    }

    public void loadDownloads(List<VideoDownloadEntity> datas) {
        // datas must hold at least one entity: the title is read from the first, and an empty list
        // makes get(0) throw before any row is added.
        title.set(datas.get(0).getName());
        for (int i = 0; i < datas.size(); i++) {
            // Each row gets this view model, its entity and the whole list.
            DownloadCompleteSecondItemViewModel item = new DownloadCompleteSecondItemViewModel(this, datas.get(i), datas);
            downloadItems.add(item);
        }
    }

}
