/*
 * Loads the list of head image URLs from the API, wraps each in a HeadItemViewModel for the list,
 * and reports the chosen one. loadHeadImages shows a progress dialog, then fills headItems on a
 * non-empty success or raises showEmpty on an empty result or an error. confirmSelectedHeads posts
 * a HeadChangeEvent with a selected item's URL over RxBus and closes the screen. retryCommand goes
 * back through the activity, which holds the URL to pass in again.
 */
package com.calnonex.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import me.goldze.mvvmhabit.base.BaseModel;
import app.api.ApiClient;
import base.app.event.HeadChangeEvent;
import base.app.ui.item.HeadItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import core.mvvm.http.ApiResponse;

import rx.Observer;

import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.zhpphls.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import text.codec.StringDecoder;

import java.util.List;

public class UpdateHeadViewModel  extends ToolbarViewModel<BaseModel> {

    /**
     * Starts false and goes back to false on each successful non-empty load.
     */
    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);
    public SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    public BindingCommand confirmCommand = new BindingCommand(UpdateHeadViewModel.this::confirmSelectedHeads);
    public BindingCommand retryCommand = new BindingCommand(UpdateHeadViewModel.this::fireReload);

    public ObservableList<HeadItemViewModel> headItems = new ObservableArrayList<>();
    /**
     * Every item uses the same row layout, with the item bound to the VIEW_MODEL variable.
     */
    public ItemBinding<HeadItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_update_head));
    public UpdateHeadViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        title.set(StringDecoder.decode("hd7Ph_XYhMXVhOLu"));
    }

    private void confirmSelectedHeads(){
        // Reads each item's selected flag; the event carries only the item's URL to RxBus
        // listeners.
        for (HeadItemViewModel headItem : headItems) {
            if (headItem.selected.get()){
                RxBus.getDefault().post(new HeadChangeEvent(headItem.url));
                finish();
            }
        }
    }
    private void fireReload(){
        reloadEvent.call();
    }
    public void loadHeadImages(String url){
        showDialog();
        // All handling happens in onNext and onError; onCompleted is empty.
        ApiClient.getDefault().getHeadImageInfo().subscribe(new Observer<ApiResponse<List<String>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ApiResponse<List<String>> listAllCity) {
                if (listAllCity.isOk()) {
                    // A null or empty list takes the empty-state path instead of rebuilding items.
                    if (listAllCity.getResult()!=null && listAllCity.getResult().size()>0){
                        dismissDialog();
                        // Cleared before refilling so a reload replaces the items rather than
                        // appending to them.
                        headItems.clear();
                        showEmpty.set(false);
                        for (int i = 0; i < listAllCity.getResult().size(); i++) {
                            // Each item receives this view model, its own URL from the response,
                            // and the url passed to loadHeadImages.
                            HeadItemViewModel item=new HeadItemViewModel(UpdateHeadViewModel.this,listAllCity.getResult().get(i),url);
                            headItems.add(item);
                        }
                    }else{
                        dismissDialog();
                        showEmpty.set(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error closes the dialog and shows the empty state, from which retryCommand
                // can start a reload.
                dismissDialog();
                showEmpty.set(true);
            }
        });
    }
}
