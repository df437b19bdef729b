/*
 * Holds the age choices for the age screen and sends the chosen sex and age to the server.
 * loadAgeItems fills items from a cached list when it has entries, and from six built-in entries
 * otherwise. updateUserInfo reads back each row's checked flag. The activity calls updateUserInfo
 * with a mapped sex value. A response whose code passes AppHelper's check fires navigateMainEvent,
 * the same event navigateCommand fires without any request.
 */
package com.app.ui.login;

import app.ui.binding.LayoutBinding;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import me.goldze.mvvmhabit.base.BaseModel;
import app.ads.AppHelper;
import app.ads.BookCityCache;
import app.api.ApiClient;
import module.app.viewmodel.age.SelectorAgeItemViewModel;

import rx.Observer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import com.calnonex.mcxqqr.UserInfoResp;
import com.calnonex.mcxqqr.SelectorAgeEntry;
import com.player.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import text.codec.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectorAgeViewModel extends BaseViewModel<BaseModel> {

    public SingleLiveEvent<Void> navigateMainEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> submitEvent = new SingleLiveEvent<>();

    public ObservableList<SelectorAgeItemViewModel> items = new ObservableArrayList<>();
    /**
     * Every row uses the same item layout and binds its view model to the VIEW_MODEL variable.
     */
    public ItemBinding<SelectorAgeItemViewModel> itemBinding = ItemBinding.of((binding, position, item) -> binding.set(LayoutBinding.VIEW_MODEL, R.layout.item_selector_age));


    /**
     * Despite its name, hideLoading only calls finish().
     */
    public BindingCommand dialogCommand = new BindingCommand<>(() -> hideLoading());
    public BindingCommand navigateCommand = new BindingCommand<>(() -> onNavigate());
    /**
     * Submission goes through the activity rather than straight to updateUserInfo, because the sex
     * value is held by the activity.
     */
    public BindingCommand submitCommand = new BindingCommand<>(() -> onSubmit());


    public SelectorAgeViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    private void hideLoading() {
        finish();
    }

    private void onNavigate() {
        navigateMainEvent.call();
    }

    private void onSubmit() {
        submitEvent.call();
    }


    /**
     * The age argument is overwritten by the key of any checked row, and when several rows are
     * checked the last one in list order wins. With none checked, the passed-in value stays (the
     * activity passes an empty string), and a toast ends the call.
     */
    public void updateUserInfo(int sex, String age) {
        // The activity sends -1 when neither 1 nor 2 arrived as the extra, so no request is made.
        if (sex == -1) {
            ToastUtils.showShort(StringDecoder.decode("ic7Wid71hPr_hOTpiOHoh-rIhdzBh-X-hOTVidfChOfkhM_Y"));
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checked.get()) {
                age = items.get(i).entry.getK();
            }
        }
        if (TextUtils.isEmpty(age)) {
            ToastUtils.showShort(StringDecoder.decode("ic7WiOHoh-rIhNjViN_l"));
            return;
        }
        // The dialog is dismissed in both onNext and onError, so it closes on success, on a
        // rejected code and on failure.
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(StringDecoder.decode("EgQZ"), sex);
        map.put(StringDecoder.decode("AwgTFQkFABg"), age);
        ApiClient.getDefault().updateUserInfo(map)
                .subscribe(new Observer<UserInfoResp>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UserInfoResp response) {
                        dismissDialog();
                        // A response whose code fails the check only closes the dialog; the user
                        // stays on this screen with no message.
                        if (AppHelper.INSTANCE.isCodeOk(response.getCode())) {
                            navigateMainEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort(StringDecoder.decode("hd78hMz5hMXQidXE"));
                    }
                });
    }

    public void loadAgeItems() {
        // The cached list is read under an encoded key as SelectorAgeEntry objects.
        List<SelectorAgeEntry> selectorAgeEntryList = BookCityCache.INSTANCE.getDataList(StringDecoder.decode("IiAiKSQ-ICYkPi0oMjU"), SelectorAgeEntry.class);
        if (selectorAgeEntryList.size() > 0) {
            for (int i = 0; i < selectorAgeEntryList.size(); i++) {
                SelectorAgeItemViewModel item = new SelectorAgeItemViewModel(this, selectorAgeEntryList.get(i), items, i);
                items.add(item);
            }
        } else {
            // No cached entries: build the default list
            for (int i = 0; i < 6; i++) {
                // Each default entry gets a k, which updateUserInfo sends as the age, and a v;
                // indices 0 to 5 map to fixed encoded pairs.
                SelectorAgeEntry selectorAgeEntry = new SelectorAgeEntry();
                if (i == 0) {
                    selectorAgeEntry.setK(StringDecoder.decode("UUxQVg"));
                    selectorAgeEntry.setV(StringDecoder.decode("UFmE0-CF2sSF2eo"));
                } else if (i == 1) {
                    selectorAgeEntry.setK(StringDecoder.decode("UFlMU1I"));
                    selectorAgeEntry.setV(StringDecoder.decode("UFlMU1KE0-A"));
                } else if (i == 2) {
                    selectorAgeEntry.setK(StringDecoder.decode("U1VMUlE"));
                    selectorAgeEntry.setV(StringDecoder.decode("U1VMUlGE0-A"));
                } else if (i == 3) {
                    selectorAgeEntry.setK(StringDecoder.decode("UlBMVVE"));
                    selectorAgeEntry.setV(StringDecoder.decode("UlBMVVGE0-A"));
                } else if (i == 4) {
                    selectorAgeEntry.setK(StringDecoder.decode("VVBMVFE"));
                    selectorAgeEntry.setV(StringDecoder.decode("VVBMVFGE0-A"));
                } else if (i == 5) {
                    selectorAgeEntry.setK(StringDecoder.decode("VFBMUFRR"));
                    selectorAgeEntry.setV(StringDecoder.decode("VFGE0-CF2sSF2es"));
                }
                // The row receives this view model, its entry, the shared items list and its
                // index.
                SelectorAgeItemViewModel item = new SelectorAgeItemViewModel(this, selectorAgeEntry, items, i);
                items.add(item);
            }
        }
    }

}
