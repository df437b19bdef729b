/*
 * Drives a filterable video browser: it fetches channel types, builds a channel row plus four tag
 * rows (cate, area, year, order), and pages search results into videoItems. requestCategories
 * feeds setChannels, which picks the first channel and starts the first search. Selecting a
 * channel rebuilds the tag rows through applyFilters and resets the active filters through
 * syncFilters; selecting a tag changes one filter. Every selection re-queries with refresh and is
 * ignored while busy is true. The search callback shares the page counter and advances it after
 * each accepted response.
 */
package com.movie.ui.channel.lookcategory;

import app.ui.binding.LayoutBinding;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import com.blankj.utilcode.util.ToastUtils;
import app.ads.AppHelper;
import com.peldatix.adbcdf.AppUtils;
import app.api.ApiClient;
import core.app.data.AppRepository;
import app.api.ApiCallback;
import app.channel.look.item.LookFilterItem;
import app.channel.look.item.LookTagItem;
import app.channel.look.item.LookChannelItemViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import me.goldze.mvvmhabit.base.BaseViewModel;
import com.calnonex.mcxqqr.CateResp;
import com.calnonex.mcxqqr.ChannnelFilterEntry;
import com.calnonex.mcxqqr.MultiVideosResp;
import com.calnonex.mcxqqr.VideosEntity;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.player.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import text.codec.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookChannelViewModel extends BaseViewModel<AppRepository> {
    /**
     * Next search page, 1-based; the search callback advances it.
     */
    public int page = 1;
    /**
     * Channel type id sent with each search and read by getTypeTitle; it is replaced with the
     * chosen channel's type_pid.
     */
    public int typeId = 1;
    /**
     * Active filter values sent with each search; syncFilters overwrites all four with the
     * defaults declared below.
     */
    public String areaFilter = "";
    public String cateFilter = "";
    public String yearFilter = "";
    public String orderFilter = "";
    /**
     * Raised by each refreshing search; while it is true, every select method returns at once.
     */
    public ObservableField<Boolean> busy = new ObservableField<>(true);
    /**
     * Shared by the category fetch and the video search: a failure in either one sets it.
     */
    public ObservableField<Boolean> cateError = new ObservableField<>(false);
    public ObservableField<Boolean> cateLoading = new ObservableField<>(true);
    public ObservableField<Boolean> listLoading = new ObservableField<>(false);//List列表部分
    public ObservableField<Boolean> listEmpty = new ObservableField<>(false);//List列表部分

    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();//下拉刷新
    public SingleLiveEvent<Void> noMoreEvent = new SingleLiveEvent<>();//没有更多数据
    public SingleLiveEvent<Void> loadMoreDoneEvent = new SingleLiveEvent<>();//加载更多完成的事件
    public SingleLiveEvent<Void> resetEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> filterChangedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> scrollEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> defaultFilterEvent = new SingleLiveEvent<>();

    public ObservableList<LookChannelItemViewModel> videoItems = new ObservableArrayList<>();
    public ItemBinding<LookChannelItemViewModel> videoBinding = ItemBinding.of(
            (binding, position, item) -> binding.set(LayoutBinding.VIEW_MODEL, R.layout.item_look_channnel_search_result));
    public ObservableList<LookFilterItem> categoryItems = new ObservableArrayList<>();
    public ItemBinding<LookFilterItem> categoryBinding = ItemBinding.of(
            (binding, position, item) -> binding.set(LayoutBinding.VIEW_MODEL, R.layout.item_look_channnel_filter));
    public ObservableList<LookTagItem> cateItems = new ObservableArrayList<>();
    public ItemBinding<LookTagItem> cateBinding = ItemBinding.of(
            (binding, position, item) -> binding.set(LayoutBinding.VIEW_MODEL, R.layout.item_look_channnel_filter_common));
    public ObservableList<LookTagItem> areaItems = new ObservableArrayList<>();
    public ItemBinding<LookTagItem> areaBinding = ItemBinding.of(
            (binding, position, item) -> binding.set(LayoutBinding.VIEW_MODEL, R.layout.item_look_channnel_filter_common));
    public ObservableList<LookTagItem> yearItems = new ObservableArrayList<>();
    public ItemBinding<LookTagItem> yearBinding = ItemBinding.of(
            (binding, position, item) -> binding.set(LayoutBinding.VIEW_MODEL, R.layout.item_look_channnel_filter_common));
    public ObservableList<LookTagItem> orderItems = new ObservableArrayList<>();
    public ItemBinding<LookTagItem> orderBinding = ItemBinding.of(
            (binding, position, item) -> binding.set(LayoutBinding.VIEW_MODEL, R.layout.item_look_channnel_filter_common));
    public BindingCommand resetCommand = new BindingCommand<>(() -> resetFilters());
    public BindingCommand loadCommand = new BindingCommand<>(() -> loadData());
    /**
     * First entry of each tag row, recorded by the set...Filters methods and copied into the
     * active filters by syncFilters.
     */
    public String defaultArea = "";
    public String defaultCate = "";
    public String defaultYear = "";
    public String defaultOrder = "";

    public LookChannelViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    public static int getPage(LookChannelViewModel lookChannelViewModel) {
        return lookChannelViewModel.page;
    }

    // Returns the current page and moves to the next one.
    public static int advancePage(LookChannelViewModel lookChannelViewModel) {
        // Post-increment: from page 1 it returns 1 and leaves page at 2.
        return lookChannelViewModel.page++;
    }

    private void resetFilters() {
        // Only signals the view; no filter field is changed here.
        this.defaultFilterEvent.call();
    }

    private void loadData() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringDecoder.decode("htzwhtr9hdnshO7OhvXJjt3tic7Wh8Lhh_7Ehtzwhtr9"));
        } else if (AppUtils.isFastClick()) {
        } else {
            // After the network and fast-click guards, this shows category loading and resets the
            // active filters to the stored defaults before refetching; before any channel is set,
            // those defaults are empty strings.
            this.cateError.set(false);
            this.cateLoading.set(true);
            syncFilters();
            requestCategories();
        }
    }

    public void requestCategories() {
        // Success hands the channel list to setChannels, which starts the first search; failure
        // only sets the category flags.
        ApiClient.getDefault().getCategoryType().subscribe(new ApiCallback<CateResp>() {
            @Override
            public Class<CateResp> getResultClass() {
                return CateResp.class;
            }

            @Override
            public void onSuccess(CateResp t) {
                super.onSuccess(t);
                cateError.set(false);
                cateLoading.set(false);
                setChannels(t.getResult());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cateLoading.set(false);
                cateError.set(true);
            }
        });
    }

    public void requestVideos(final boolean refresh) {
        // A refresh restarts at page 1 and raises busy so that selections wait.
        if (refresh) {
            page = 1;
            busy.set(true);
        }
        Map<String, Object> params = new HashMap<>();
        // Sends the type id, the four filters, the page and the constant 12.
        params.put(StringDecoder.decode("FRgRBD4RCAU"), typeId);
        params.put(StringDecoder.decode("AgAVBA"), cateFilter);
        params.put(StringDecoder.decode("ABMEAA"), areaFilter);
        params.put(StringDecoder.decode("GAQAEw"), yearFilter);
        params.put(StringDecoder.decode("DhMFBBM"), orderFilter);
        params.put(StringDecoder.decode("EQAGBA"), page);
        params.put(StringDecoder.decode("DQQPBhUJ"), 12);
        ApiClient.getDefault().searchResult(params).subscribe(new ApiCallback<MultiVideosResp>() {
            @Override
            public Class<MultiVideosResp> getResultClass() {
                return MultiVideosResp.class;
            }

            @Override
            public void onSuccess(MultiVideosResp t) {
                super.onSuccess(t);
                if (AppHelper.INSTANCE.isCodeOk(t.getCode())) {
                    // A null result returns without clearing, without events and without advancing
                    // page, so loadMoreDoneEvent is not fired.
                    if (t.getResult() == null) return;
                    // Page 1 replaces the list; later pages append to it.
                    if (LookChannelViewModel.getPage(LookChannelViewModel.this) == 1) {
                        videoItems.clear();
                    }
                    if (refresh) {
                        refreshEvent.call();
                    }
                    listLoading.set(false);
                    cateError.set(false);
                    if (t.getResult() != null && t.getResult().size() > 0) {
                        listEmpty.set(false);
                        for (int i = 0; i < t.getResult().size(); i++) {
                            // Each result entry is cast to VideosEntity and wrapped with this view
                            // model as its owner.
                            LookChannelItemViewModel item = new LookChannelItemViewModel(LookChannelViewModel.this, (VideosEntity) t.getResult().get(i));
                            videoItems.add(item);
                        }
                    } else {
                        // An empty first page shows the empty state; an empty later page keeps the
                        // current rows and only signals that there is no more data.
                        if (LookChannelViewModel.getPage(LookChannelViewModel.this) == 1) {
                            listLoading.set(false);
                            listEmpty.set(true);
                        }
                        noMoreEvent.call();//没有更多数据
                    }
                    // Advanced even on an empty page: a refresh loads page 1 and leaves page at 2
                    // for the next load-more.
                    LookChannelViewModel.advancePage(LookChannelViewModel.this);
                    loadMoreDoneEvent.call();
                } else {
                    // A rejected code ends the refresh and shows the list as empty, with the error
                    // flag off.
                    refreshEvent.call();
                    listEmpty.set(true);
                    cateLoading.set(false);
                    cateError.set(false);
                    listLoading.set(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listEmpty.set(false);
                cateLoading.set(false);
                // A search failure uses the category error flag, so one error view covers both
                // requests.
                cateError.set(true);
                listLoading.set(false);
            }
        });
    }

    public void openDetail(VideosEntity videosEntity) {
        // Repeated fast taps open nothing.
        if (!AppUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode("CAU"), videosEntity.getVod_id());
            startActivity(DetailAt.class, bundle);
        }
    }

    /**
     * specialBean is the tapped channel, and position is its index in categoryItems.
     */
    public void selectChannel(int position, ChannnelFilterEntry specialBean) {
        if (busy.get()) {
            return;
        }
        // Selects the tapped item and clears the others; tapping the already selected item returns
        // from inside the loop, before any filter change or request.
        for (int i = 0; i < categoryItems.size(); i++) {
            if (position == i && !categoryItems.get(position).selected.get()) {
                categoryItems.get(position).selected.set(true);
            } else {
                if (position == i) {
                    return;
                }
                categoryItems.get(i).selected.set(false);
            }
        }
        // applyFilters must run before syncFilters so that the defaults copied are this channel's
        // first tags.
        typeId = specialBean.getType_pid();
        applyFilters(specialBean);
        syncFilters();
        // videoItems is not cleared here; the page-1 success replaces it.
        listEmpty.set(false);
        listLoading.set(true);
        filterChangedEvent.call();
        requestVideos(true);
    }

    public void selectCate(int position, String name) {
        if (busy.get()) {
            return;
        }
        for (int i = 0; i < cateItems.size(); i++) {
            if (position == i && !cateItems.get(position).selected.get()) {
                cateItems.get(position).selected.set(true);
            } else {
                if (position == i) {
                    return;
                }
                cateItems.get(i).selected.set(false);
            }
        }
        // Tapping the label equal to this constant clears the cate filter; any other label is sent
        // as is.
        if (name.equals(StringDecoder.decode("hOTJiOLJ"))) {
            cateFilter = "";
        } else {
            cateFilter = name;
        }
        // Cleared at once so old results disappear while the new search loads.
        videoItems.clear();
        listEmpty.set(false);
        listLoading.set(true);
        filterChangedEvent.call();
        requestVideos(true);
    }

    public void selectArea(int position, String name) {
        if (busy.get()) {
            return;
        }
        for (int i = 0; i < areaItems.size(); i++) {
            if (position == i && !areaItems.get(position).selected.get()) {
                areaItems.get(position).selected.set(true);
            } else {
                if (position == i) {
                    return;
                }
                areaItems.get(i).selected.set(false);
            }
        }
        // In this row both branches store the tapped label itself, so the matching label is sent
        // as the area value rather than as an empty string.
        if (name.equals(StringDecoder.decode("hOTJiOLJ"))) {
            areaFilter = StringDecoder.decode("hOTJiOLJ");
        } else {
            areaFilter = name;
        }
        listEmpty.set(false);
        videoItems.clear();
        listLoading.set(true);
        filterChangedEvent.call();
        requestVideos(true);
    }

    public void selectYear(int position, String name) {
        if (busy.get()) {
            return;
        }
        for (int i = 0; i < yearItems.size(); i++) {
            if (position == i && !yearItems.get(position).selected.get()) {
                yearItems.get(position).selected.set(true);
            } else {
                if (position == i) {
                    return;
                }
                yearItems.get(i).selected.set(false);
            }
        }
        if (name.equals(StringDecoder.decode("hOTJiOLJ"))) {
            yearFilter = "";
        } else {
            yearFilter = name;
        }
        listEmpty.set(false);
        videoItems.clear();
        listLoading.set(true);
        filterChangedEvent.call();
        requestVideos(true);
    }

    public void selectOrder(int position, String name) {
        if (busy.get()) {
            return;
        }
        for (int i = 0; i < orderItems.size(); i++) {
            if (position == i && !orderItems.get(position).selected.get()) {
                orderItems.get(position).selected.set(true);
            } else {
                if (position == i) {
                    return;
                }
                orderItems.get(i).selected.set(false);
            }
        }
        // The order row uses its own constant label to mean no order filter.
        if (name.equals(StringDecoder.decode("h-_zhNvu"))) {
            orderFilter = "";
        } else {
            orderFilter = name;
        }
        listEmpty.set(false);
        videoItems.clear();
        listLoading.set(true);
        filterChangedEvent.call();
        requestVideos(true);
    }

    public String getTypeTitle() {
        String title = "";
        // Ids 1 to 4 map to fixed titles; any other id gives an empty string.
        if (typeId == 1) {
            title = StringDecoder.decode("hvXUhNzQ");
        } else if (typeId == 2) {
            title = StringDecoder.decode("hvXUicbnhOjG");
        } else if (typeId == 3) {
            title = StringDecoder.decode("htrdiejb");
        } else if (typeId == 4) {
            title = StringDecoder.decode("hOvJh93K");
        }
        return title;
    }

    /**
     * Resets all four active filters to the defaults; callers run it after applyFilters so that
     * the defaults belong to the current channel.
     */
    public final void syncFilters() {
        areaFilter = defaultArea;
        cateFilter = defaultCate;
        yearFilter = defaultYear;
        orderFilter = defaultOrder;
    }

    public void setChannels(List<ChannnelFilterEntry> channelList) {
        // Rebuilds the channel row; an empty list leaves the row empty and starts no search.
        categoryItems.clear();

        for (int i = 0; i < channelList.size(); i++) {
            ChannnelFilterEntry specialBean = channelList.get(i);
            // Item 0 is built with the previous typeId; typeId changes to the first channel's
            // type_pid right after, so every later item gets that new value.
            LookFilterItem item = new LookFilterItem(this,
                    specialBean, i, typeId);
            categoryItems.add(item);
            // The first channel is the default: it sets the type, the tag rows and the filters,
            // and then starts a refreshing search.
            if (i == 0) {
                typeId = specialBean.getType_pid();
                listLoading.set(true);
                applyFilters(specialBean);
                syncFilters();
                requestVideos(true);
            }
        }
    }

    public final void applyFilters(ChannnelFilterEntry specialBean) {
        // The same separator string splits all four fields.
        String split = StringDecoder.decode("TQ");
        // An empty field leaves that row and its default from the previous channel in place.
        if (!TextUtils.isEmpty(specialBean.getCate())) {
            setCateFilters(Arrays.asList(specialBean.getCate().split(split)));
        }
        if (!TextUtils.isEmpty(specialBean.getArea())) {
            setAreaFilters(Arrays.asList(specialBean.getArea().split(split)));
        }
        if (!TextUtils.isEmpty(specialBean.getYear())) {
            setYearFilters(Arrays.asList(specialBean.getYear().split(split)));
        }

        if (!TextUtils.isEmpty(specialBean.getOrder())) {
            setOrderFilters(Arrays.asList(specialBean.getOrder().split(split)));
        }
    }

    /**
     * Rebuilds the cate row; the first entry becomes defaultCate, and each tag keeps its index and
     * the row code 1.
     */
    public void setCateFilters(List<String> filterList) {
        cateItems.clear();
        for (int i = 0; i < filterList.size(); i++) {
            if (i == 0) {
                defaultCate = filterList.get(i);
            }
            LookTagItem item = new LookTagItem(this, filterList.get(i), i, 1);
            cateItems.add(item);
        }
    }

    /**
     * Works like setCateFilters for the area row, with row code 2 and the default kept in
     * defaultArea.
     */
    public void setAreaFilters(List<String> filterList) {
        areaItems.clear();
        for (int i = 0; i < filterList.size(); i++) {
            if (i == 0) {
                defaultArea = filterList.get(i);
            }
            LookTagItem item = new LookTagItem(this, filterList.get(i), i, 2);
            areaItems.add(item);
        }
    }

    /**
     * Works like setCateFilters for the year row, with row code 3 and the default kept in
     * defaultYear.
     */
    public void setYearFilters(List<String> filterList) {
        yearItems.clear();
        for (int i = 0; i < filterList.size(); i++) {
            if (i == 0) {
                defaultYear = filterList.get(i);
            }
            LookTagItem item = new LookTagItem(this, filterList.get(i), i, 3);
            yearItems.add(item);
        }
    }

    /**
     * Works like setCateFilters for the order row, with row code 4 and the default kept in
     * defaultOrder.
     */
    public void setOrderFilters(List<String> filterList) {
        orderItems.clear();
        for (int i = 0; i < filterList.size(); i++) {
            if (i == 0) {
                defaultOrder = filterList.get(i);
            }
            LookTagItem item = new LookTagItem(this, filterList.get(i), i, 4);
            orderItems.add(item);
        }
    }
}
