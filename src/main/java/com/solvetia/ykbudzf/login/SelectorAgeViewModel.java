/*
 * Holds the age-range rows and the layout's commands, and sends the chosen sex and age range to
 * the server. loadAgeList fills ageItems from a cached list or, when that is empty, from six
 * built-in ranges. The sex command only fires sexEvent so the activity can supply the sex.
 * saveBirthday then checks its input, posts the profile edit and fires mainEvent on an OK
 * response. The main command fires mainEvent directly, skipping the save.
 */
package com.solvetia.ykbudzf.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import core.framework.binding.command.BindingCommand;
import core.framework.bus.event.SingleLiveEvent;
import core.framework.http.Response;
import core.framework.utils.StringUtils;
import core.framework.utils.ToastUtil;
import core.app.rx.RxSchedulers;
import core.app.util.CacheUtils;
import core.app.util.ResultTransformer;
import core.app.data.BaseModel;
import core.app.ui.age.AgeItemViewModel;

import c.a.v;
import c.a.z.b_2;

import com.framework.base.BaseViewModel;
import com.solletor.entity.MineUserInfo;
import com.solletor.entity.SelectorAgeEntry;
import com.video.juzi.R;

import i.b.a.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectorAgeViewModel extends BaseViewModel<BaseModel> {

    public SingleLiveEvent<Void> mainEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> sexEvent = new SingleLiveEvent<>();
    public ObservableList<AgeItemViewModel> ageItems = new ObservableArrayList<>();
    /**
     * Every row uses the same layout and gets its item under variable id 10, the same id both
     * activities return from initVariableId.
     */
    public e_2<AgeItemViewModel> itemBinding = e_2.d((itemBinding, position, item) -> {
        itemBinding.f(10, R.layout.item_selector_age);
    });

    /**
     * Confirm only closes the screen; nothing is saved on this path.
     */
    public BindingCommand confirmCommand = new BindingCommand(() -> {
        onConfirm();
    });

    public BindingCommand mainCommand = new BindingCommand(() -> {
        onMainRequest();

    });

    public BindingCommand sexCommand = new BindingCommand(() -> {
        onSexRequest();
    });

    private void onMainRequest(){
        mainEvent.call();
    }

    private void onSexRequest(){
        sexEvent.call();
    }

    public SelectorAgeViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }


    private void onConfirm(){
        finish();
    }

    /**
     * The age argument is replaced by the key of a selected row, so callers may pass any value;
     * with sex -1 or no selected row it shows a toast and returns before the dialog or the
     * request.
     */
    public void saveBirthday(int sex,String age ){
        if (sex == -1){
            ToastUtil.show("");
            return;
        }
        // Scans every row without breaking, so when several are selected the last one in list
        // order wins, e.g. rows 1 and 3 selected with the built-in list sends "31-40".
        for (int i = 0;i<ageItems.size();i++){
            if (ageItems.get(i).selected.get()){
                age = ageItems.get(i).entry.getK();
            }
        }
        if (StringUtils.isEmpty(age)){
            ToastUtil.show("");
            return;
        }
        // The dialog appears only after both checks pass and is dismissed in both onSuccess and
        // onError.
        showDialog();
        Map<String,Object> param = new HashMap<>();
        param.put("",sex);
        param.put("birthday",age);
        model.getMineEditUserInfo(param)
                .k(new ResultTransformer())
                .e(RxSchedulers::extractData)
                .e(RxSchedulers::extractBody)
                .b(new v<Response<MineUserInfo>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onSuccess( Response<MineUserInfo> baseResponse) {
                        dismissDialog();
                        // A response that is not OK only closes the dialog; the user stays on this
                        // screen with no message.
                        if (baseResponse.isOk()) {
                            mainEvent.call();
                        }

                    }

                    @Override
                    public void onError( Throwable e) {
                        dismissDialog();
                        ToastUtil.show("");
                    }
                });
    }

    /**
     * Appends to ageItems without clearing it, so it relies on being called once, as initData
     * does.
     */
    public void loadAgeList() {
        List<SelectorAgeEntry> cacheList = CacheUtils.getList("CACHE_AGE_LIST", SelectorAgeEntry.class);
        int count = cacheList.size();
        // A non-empty cache is used as is, in its stored order, and the built-in ranges are
        // skipped.
        if (count>0){
            for (int i=0;i<cacheList.size();i++){
                AgeItemViewModel ageItemViewModel = new AgeItemViewModel(SelectorAgeViewModel.this, cacheList.get(i), ageItems,i);
                ageItems.add(ageItemViewModel);
            }
        }else {
            // Builds six ranges from 0-17 up to 51-150; each key is the text that saveBirthday
            // sends as birthday. Each row gets this view model, the shared list and its index.
            for (int i = 0;i<6;i++){
                SelectorAgeEntry mineDataEntry = new SelectorAgeEntry();
                if (i == 0){
                    mineDataEntry.setK("0-17");
                    mineDataEntry.setV("");
                }else if (i == 1){
                    mineDataEntry.setK("18-23");
                    mineDataEntry.setV("");
                }else if (i == 2){
                    mineDataEntry.setK("24-30");
                    mineDataEntry.setV("");
                }else if (i == 3){
                    mineDataEntry.setK("31-40");
                    mineDataEntry.setV("");
                }else if (i == 4){
                    mineDataEntry.setK("41-50");
                    mineDataEntry.setV("");
                }else if (i == 5){
                    mineDataEntry.setK("51-150");
                    mineDataEntry.setV("");
                }
                AgeItemViewModel ageItemViewModel = new AgeItemViewModel(SelectorAgeViewModel.this, mineDataEntry, ageItems,i);
                ageItems.add(ageItemViewModel);
            }
        }
    }
}
