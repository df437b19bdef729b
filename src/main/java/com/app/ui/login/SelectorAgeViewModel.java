package com.app.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import b.m.f.p;
import module.app.data.AppRepository;
import module.app.rx.RxUtils;
import module.app.util.CacheUtils;
import module.app.util.ResponseHandler;
import module.app.viewmodel.age.SelectorAgeItemViewModel;

import c.a.v;

import com.mmjvphb.base.BaseViewModel;
import com.calnonex.mcxqqr.MineUserInfo;
import com.calnonex.mcxqqr.SelectorAgeEntry;
import com.player.juzi.R;

import h.b.a.e_2;

import util.text.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectorAgeViewModel extends BaseViewModel<AppRepository> {

    public b.m.c.e.a<Void> navigateMainEvent = new b.m.c.e.a<>();
    public b.m.c.e.a<Void> submitEvent = new b.m.c.e.a<>();

    public ObservableList<SelectorAgeItemViewModel> items = new ObservableArrayList<>();
    public e_2<SelectorAgeItemViewModel> itemBinding = e_2.d((binding, position, item) -> binding.f(10, R.layout.item_selector_age));


    public b.m.b.a.b_2 dialogCommand = new b.m.b.a.b_2<>(() -> hideLoading());
    public b.m.b.a.b_2 navigateCommand = new b.m.b.a.b_2<>(() -> onNavigate());
    public b.m.b.a.b_2 submitCommand = new b.m.b.a.b_2<>(() -> onSubmit());


    public SelectorAgeViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    private void hideLoading() {
        d();
    }

    private void onNavigate() {
        navigateMainEvent.call();
    }

    private void onSubmit() {
        submitEvent.call();
    }


    public void updateUserInfo(int sex, String age) {
        // A sex of -1 means none was chosen on the previous screen; show a message and send
        // nothing.
        if (sex == -1) {
            p.c(StringDecoder.decode("ic7Wid71hPr_hOTpiOHoh-rIhdzBh-X-hOTVidfChOfkhM_Y"));
            return;
        }
        // The last checked item wins if more than one is checked; with none checked, age keeps the
        // value passed in.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checked.get()) {
                age = items.get(i).entry.getK();
            }
        }
        // Stops here when no age was picked, before any loading indicator or request starts.
        if (b.m.f.n.a(age)) {
            p.c(StringDecoder.decode("ic7WiOHoh-rIhNjViN_l"));
            return;
        }
        j();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(StringDecoder.decode("EgQZ"), sex);
        map.put(StringDecoder.decode("AwgTFQkFABg"), age);
        // Navigation happens only when the response reports success. On a failed response nothing
        // is shown and the loading state is cleared.
        a_4.getMineEditUserInfo(map)
                .k(new ResponseHandler())
                .e(RxUtils::schedulersTransformer)
                .e(RxUtils::exceptionTransformer)
                .b(new v<b.m.e.a<MineUserInfo>>() {

                    @Override
                    public void onSubscribe(c.a.z.b_2 disposable) {

                    }

                    @Override
                    public void onSuccess(b.m.e.a<MineUserInfo> response) {
                        // Clears the loading state on both success and error so the indicator does
                        // not stay up.
                        c();
                        if (response.b()) {
                            navigateMainEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        c();
                        p.c(StringDecoder.decode("hd78hMz5hMXQidXE"));
                    }
                });
    }

    public void loadAgeItems() {
        // Cached entries take priority. The built-in six-item list is used only when the cache
        // returns an empty list.
        List<SelectorAgeEntry> selectorAgeEntryList = CacheUtils.getDataList(StringDecoder.decode("IiAiKSQ-ICYkPi0oMjU"), SelectorAgeEntry.class);
        if (selectorAgeEntryList.size() > 0) {
            for (int i = 0; i < selectorAgeEntryList.size(); i++) {
                // The shared items list and the index are passed so each item can see its siblings
                // and its own position.
                SelectorAgeItemViewModel item = new SelectorAgeItemViewModel(this, selectorAgeEntryList.get(i), items, i);
                items.add(item);
            }
        } else {
            // No cached entries: build the default list
            for (int i = 0; i < 6; i++) {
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
                SelectorAgeItemViewModel item = new SelectorAgeItemViewModel(this, selectorAgeEntry, items, i);
                items.add(item);
            }
        }
    }

}
