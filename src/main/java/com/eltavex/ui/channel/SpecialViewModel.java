/*
 * Loads a paged list of SpecialBean records from ApiClient.getSpecial and shows them as
 * SpecialItemViewModel rows, with loading, error and empty flags for the layout. loadCache first
 * shows the list saved by BookCityCache, then asks for page 1. reload makes the same request after
 * network and fast-click checks. The page counter is shared by the request and its callback: it is
 * reset to 1 on refresh and advanced after every accepted response. So page 2 after a response
 * means the first page has just arrived, which is when the cache is written and the empty state is
 * shown.
 */
package com.eltavex.ui.channel;

import app.ui.binding.LayoutBinding;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import com.blankj.utilcode.util.ToastUtils;
import app.ads.AppHelper;
import app.ads.BookCityCache;
import com.peldatix.adbcdf.AppUtils;
import app.api.ApiClient;
import core.app.data.AppRepository;
import app.api.ApiCallback;
import shared.app.list.channel.SpecialItemViewModel;
import com.solvetia.ykbudzf.channel.SpecialDetailNewAt;

import com.blankj.utilcode.util.NetworkUtils;
import me.goldze.mvvmhabit.base.BaseViewModel;
import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.SpecialBean;
import com.calnonex.mcxqqr.SpecialResp;
import com.player.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import text.codec.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialViewModel extends BaseViewModel<AppRepository> {
    /**
     * Next page to request, starting at 1; the anonymous callback reads and bumps it through
     * getPage and advancePage.
     */
    public int page = 1;
    public ObservableField<Boolean> loading = new ObservableField<>(true);
    public ObservableField<Boolean> error = new ObservableField<>(false);
    public ObservableField<Boolean> empty = new ObservableField<>(false);
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> emptyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    /**
     * Rows bound to the list; each one is built with this view model as its owner.
     */
    public ObservableList<SpecialItemViewModel> items = new ObservableArrayList();
    public ItemBinding<SpecialItemViewModel> itemBinding = ItemBinding.of(
            (binding, position, item) -> binding.set(LayoutBinding.VIEW_MODEL, R.layout.item_special_content));
    public BindingCommand loadCommand = new BindingCommand<>(() -> reload());
    /**
     * Set only by loadCache; onError reads its size, so loadCache must run before any request can
     * fail.
     */
    public List<SpecialBean> specialList;

    public SpecialViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    public static int getPage(SpecialViewModel specialViewModel) {
        return specialViewModel.page;
    }

    // Returns the current page and moves to the next one.
    public static int advancePage(SpecialViewModel specialViewModel) {
        // Post-increment: with page at 1 this returns 1 and leaves page at 2.
        return specialViewModel.page++;
    }

    public static List getSpecialList(SpecialViewModel specialViewModel) {
        return specialViewModel.specialList;
    }

    private void reload() {
        if (!NetworkUtils.isConnected()) {
            // No request is made while offline; a toast is shown instead.
            ToastUtils.showShort(StringDecoder.decode("htzwhtr9hdnshO7OhvXJjt3tic7Wh8Lhh_7Ehtzwhtr9"));
        } else if (AppUtils.isFastClick()) {
        } else {
            // Fast repeated taps fall through the empty branch above; otherwise the error view is
            // cleared and loading is shown before a fresh page-1 request.
            this.error.set(Boolean.FALSE);
            this.loading.set(Boolean.TRUE);
            this.page = 1;
            requestSpecials(true, true);
        }
    }

    /**
     * Only appends and never clears, so a refreshing caller must clear items first, as onSuccess
     * does.
     */
    public void addItems(List<SpecialBean> specials) {
        for (SpecialBean item : specials) {
            SpecialItemViewModel item0 = new SpecialItemViewModel(this, item);
            this.items.add(item0);
        }
    }

    public void loadCache() {
        List<SpecialBean> specialBeans = BookCityCache.INSTANCE.readList(AppApplication.getInstance(), SpecialBean.class);
        this.specialList = specialBeans;
        // Cached rows are shown at once and the flags are dropped, so the list is visible while
        // the request below runs; an empty cache keeps the loading state.
        if (specialBeans.size() > 0) {
            this.loading.set(false);
            this.error.set(false);
            this.empty.set(false);
            addItems(this.specialList);
        }
        // Always refreshes from page 1, even when cached rows are shown; a successful refresh
        // clears them before adding the fresh rows.
        requestSpecials(true, true);
    }

    /**
     * showError decides whether a failure with nothing on screen turns on the error state; refresh
     * resets page to 1 and makes a success replace items instead of appending to them.
     */
    public void requestSpecials(final boolean showError, final boolean refresh) {
        if (refresh) {
            this.page = 1;
        }
        Map<String, Object> params = new HashMap<>();
        // The request carries the constant 10 and the current page.
        params.put(StringDecoder.decode("DQQPBhUJ"), 10);
        params.put(StringDecoder.decode("EQAGBA"), this.page);
        ApiClient.getDefault().getSpecial(params).subscribe(new ApiCallback<SpecialResp>() {
            @Override
            public Class<SpecialResp> getResultClass() {
                return SpecialResp.class;
            }

            @Override
            public void onSuccess(SpecialResp t) {
                super.onSuccess(t);
                // A response whose code AppHelper rejects is handled as a failure carrying the
                // server message.
                if (AppHelper.INSTANCE.isCodeOk(t.getCode())) {
                    if (refresh) {
                        items.clear();
                        refreshEvent.call();
                    }
                    // The page is advanced before the checks below, so page 2 here means page 1
                    // was just loaded.
                    SpecialViewModel.advancePage(SpecialViewModel.this);
                    if (t.getResult() != null && t.getResult().size() > 0) {
                        loading.set(false);
                        error.set(false);
                        empty.set(false);
                        addItems(t.getResult());
                        // Only the first page is cached, replacing what loadCache will read next
                        // time.
                        if (SpecialViewModel.getPage(SpecialViewModel.this) == 2)
                            BookCityCache.INSTANCE.saveList(AppApplication.getInstance(), t.getResult());
                    } else {
                        if (SpecialViewModel.getPage(SpecialViewModel.this) == 2) {
                            loading.set(false);
                            error.set(false);
                            empty.set(true);
                        }
                        // Page starts at 1 and only grows, so it is at least 2 after the advance,
                        // and emptyEvent fires on every empty page.
                        if (SpecialViewModel.getPage(SpecialViewModel.this) >= 2) {
                            emptyEvent.call();
                        }
                    }
                    // finishEvent fires for every accepted response, empty or not.
                    finishEvent.call();
                } else {
                    onError(new Throwable(t.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Page still at 1 means no page has loaded since the last reset, so refreshEvent
                // is fired just as on a refreshing success.
                if (SpecialViewModel.getPage(SpecialViewModel.this) == 1) {
                    refreshEvent.call();
                }
                finishEvent.call();
                // The error view appears only when the cache put nothing on screen and the caller
                // asked for it; otherwise the cached rows stay visible.
                if (SpecialViewModel.getPage(SpecialViewModel.this) == 1 && SpecialViewModel.getSpecialList(SpecialViewModel.this).size() == 0) {
                    if (showError) {
                        loading.set(false);
                        error.set(true);
                        empty.set(false);
                    }
                }
            }
        });
    }

    public void openDetail(SpecialBean specialBean) {
        Bundle bundle = new Bundle();
        // Passes the block's id, name, description and picture to the detail screen under fixed
        // keys.
        bundle.putInt(StringDecoder.decode("CAU"), specialBean.getBlock_id());
        bundle.putString(StringDecoder.decode("FQgVDQQ"), specialBean.getBlock_name());
        bundle.putString(StringDecoder.decode("BQQS"), specialBean.getDesc());
        bundle.putString(StringDecoder.decode("EQgC"), specialBean.getPic());
        startActivity(SpecialDetailNewAt.class, bundle);
    }
}
