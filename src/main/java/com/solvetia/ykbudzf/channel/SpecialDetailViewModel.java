/*
 * Loads one topic's detail by its block id and exposes it to data binding as cover, title and
 * description fields plus a list of per-video item view models. loadDetail sends the request
 * through the repository. On a successful response it fills the header fields and appends one
 * SpecialDetailItemViewModel per video, or shows the empty state. Any failure, including a
 * response that is not a success, ends in the shared onError handler, which shows the error state.
 * openVideo opens DetailAt with the chosen video's id.
 */
package com.solvetia.ykbudzf.channel;

import app.ui.binding.LayoutBinding;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import core.mvvm.http.ApiResponse;
import core.app.rx.RxTransformers;
import com.peldatix.adbcdf.AppUtils;
import core.app.data.AppRepository;
import core.app.ui.channel.SpecialDetailItemViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import com.calnonex.mcxqqr.SpecialDetailEntry;
import com.calnonex.mcxqqr.VideosEntity;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.zhpphls.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import text.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class SpecialDetailViewModel extends BaseViewModel<AppRepository> {

    /**
     * The screen starts in the loading state; only loadDetail's callbacks change these three
     * flags.
     */
    public ObservableField<Boolean> errorShown = new ObservableField<>(false);
    public ObservableField<Boolean> loadingVisible = new ObservableField<>(true);
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);

    public ObservableField<String> coverUrl = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> desc = new ObservableField<>("");

    public SingleLiveEvent<Void> loadEvent = new SingleLiveEvent<>();

    public BindingCommand loadEventCommand = new BindingCommand(this::emitLoadEvent);
    private void emitLoadEvent() {
        loadEvent.call();
    }

    public BindingCommand reloadCommand = new BindingCommand(this::reloadData);
    /**
     * The reload command closes the screen through finish(); it does not call loadDetail.
     */
    private void reloadData() {
        finish();
    }

    public ObservableList<SpecialDetailItemViewModel> items = new ObservableArrayList<>();
    /**
     * Every row, whatever its position, uses the same layout, with the item bound to
     * LayoutBinding.VIEW_MODEL.
     */
    public ItemBinding<SpecialDetailItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_special_detail_result);
    });

    public SpecialDetailViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    /**
     * The block id is sent under a single decoded key. Items are appended and never cleared, so a
     * second call adds the videos a second time.
     */
    public void loadDetail(int block_id){
        Map map = new HashMap<>();
        map.put(decode("").intern(), block_id);
        model.fetchDetail(map)
                .compose(RxTransformers::schedulersTransformer)
                .subscribe(new SingleObserver<ApiResponse<SpecialDetailEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable with the base class ties the request's
                        // lifetime to this view model.
                        addSubscribe(d);
                    }
                    @Override
                    public void onSuccess(ApiResponse<SpecialDetailEntry> specialDetailEntryApiResult) {
                        // A transport success whose body does not report success is passed on to
                        // onError with the response code as its message, so both kinds of failure
                        // show the same state.
                        if (specialDetailEntryApiResult.isSuccess()){
                            loadingVisible.set(false);
                            errorShown.set(false);

                           coverUrl.set(specialDetailEntryApiResult.getData().getProjectCoverUrl());
                           title.set(specialDetailEntryApiResult.getData().getProjectTitle());
                           desc.set(specialDetailEntryApiResult.getData().getProjectDesc());

                           // A null or empty video list shows the empty state; loading and error
                           // were already turned off above.
                           if(specialDetailEntryApiResult.getData().getVideoList() != null && specialDetailEntryApiResult.getData().getVideoList().size() > 0) {
                               for (VideosEntity entity : specialDetailEntryApiResult.getData().getVideoList()) {
                                   SpecialDetailItemViewModel item = new SpecialDetailItemViewModel(SpecialDetailViewModel.this, entity);
                                   items.add(item);
                               }
                           } else {
                               emptyVisible.set(true);
                           }

                        } else {
                            onError(new Throwable(String.valueOf(specialDetailEntryApiResult.getCode())));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error state replaces both loading and empty, but items already added
                        // stay in the list.
                        emptyVisible.set(false);
                        loadingVisible.set(false);
                        errorShown.set(true);
                    }
                });

    }

    public void openVideo(VideosEntity videosEntity){
        // When AppUtils.isFastClick() returns true the tap is dropped, so rapid repeat taps do not
        // open the detail screen twice.
        if(AppUtils.isFastClick()){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode("CAU"), videosEntity.getVod_id());
        startActivity(DetailAt.class, bundle);
    }

    // Decodes an obfuscated string key.
    private static String decode(String s) {
        // Each char is transformed according to its position modulo 4: positions 0, 1 and 2 are
        // XORed with the first, second and third constants, and position 3 is
        // bitwise-complemented. For example, index 6 gives 6 % 4 = 2, the third constant. The cast
        // keeps only the low 16 bits of each constant. XOR and complement each undo themselves, so
        // applying decode twice returns the input.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x2a860));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56bce542));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xad673464));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

}
