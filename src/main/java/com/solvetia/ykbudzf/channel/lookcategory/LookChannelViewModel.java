/*
 * Drives a video channel screen whose category list, filter tags and paged results come from
 * ApiClient. A retry runs checkNetworkAndLoad, then loadCates, then loadTypes; the first type
 * entry has its filter strings split by applyFilter into four tag lists, their first values copied
 * into the active filters by syncSelections, and page one requested by loadVideos. Tapping a type
 * or tag rewrites the shared filter strings, clears the list and reloads from page one, with the
 * shared page counter driving paging. Observable flags switch the loading, error and empty views,
 * and SingleLiveEvents tell the view when a refresh, page or filter change finishes.
 */
package com.solvetia.ykbudzf.channel.lookcategory;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.idnivm.binding.command.BindingCommand;
import com.idnivm.bus.event.SingleLiveEvent;
import com.idnivm.utils.ToastUtils;
import com.app.util.NetworkUtil;
import com.app.util.ResponseUtil;
import com.app.data.ApiClient;
import com.app.data.BaseModel;
import com.app.data.ResponseObserver;
import com.app.ui.channel.item.ChannelFilterItemViewModel;
import com.app.ui.channel.item.FilterTagViewModel;
import com.app.ui.channel.item.VideoItemViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.idnivm.base.BaseViewModel;
import com.solvetia.mcxqqr.CateResp;
import com.solvetia.mcxqqr.ChannnelFilterEntry;
import com.solvetia.mcxqqr.MultiVideosResp;
import com.solvetia.mcxqqr.VideosEntity;
import com.solvetia.ykbudzf.videodetail.DetailAt;
import com.solvetia.ykbudzf.videosearch.SearchVideoAt;
import com.zhpphls.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频频道页ViewModel
 */

public class LookChannelViewModel extends BaseViewModel<BaseModel> {
    /**
     * Set true by every refresh load; each select method ignores taps while it reads true.
     */
    public ObservableField<Boolean> loading = new ObservableField<>(true);
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);
    /**
     * True from a retry until the category request answers, either way.
     */
    public ObservableField<Boolean> cateLoading = new ObservableField<>(true);
    public ObservableField<Boolean> listLoading = new ObservableField<>(false);
    /**
     * Shown only when the first page comes back empty or the server returns a non-success code.
     */
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);

    //刷新列表的事件
    public SingleLiveEvent<Void> finishRefreshEvent = new SingleLiveEvent<>();
    /**
     * Fired when a successful page contains no items, so the view can stop load-more.
     */
    public SingleLiveEvent<Void> noMoreEvent = new SingleLiveEvent<>();
    /**
     * Fired after every successful page that has a non-null result, whether or not it had items.
     */
    public SingleLiveEvent<Void> loadFinishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> filterChangeEvent = new SingleLiveEvent<>();//当筛选项变化时
    public SingleLiveEvent<Integer> scrollToEvent = new SingleLiveEvent<>();
    /**
     * Fired by toggleCommand so the view can open or close the filter panel.
     */
    public SingleLiveEvent<Void> toggleEvent = new SingleLiveEvent<>();

    public LookChannelViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * Next page to request: reset to 1 by a refresh and incremented after each successful page, so
     * a later loadVideos(false) continues where the last page ended.
     */
    public int page = 1;
    /**
     * Sent with every video request and used by getTypeTitle; replaced by the type_pid of the
     * first entry in loadTypes and of the tapped tab in selectType.
     */
    public int typeId = 1;//类型ID

    public ObservableList<VideoItemViewModel> videos = new ObservableArrayList<>();
    /**
     * Every list in this class binds its item under variable id 10, each with its own row layout.
     */
    public ItemBinding<VideoItemViewModel> videoItemBinding = ItemBinding.of(
            (itemBinding, position, item) -> itemBinding.set(10, R.layout.item_look_channnel_search_result));

    //类型筛选项
    public ObservableList<ChannelFilterItemViewModel> typeFilters = new ObservableArrayList<>();
    public ItemBinding<ChannelFilterItemViewModel> typeFilterBinding = ItemBinding.of(
            (itemBinding, position, item) -> itemBinding.set(10, R.layout.item_look_channnel_filter));

    //分类筛选
    public ObservableList<FilterTagViewModel> cateFilters = new ObservableArrayList<>();

    public ItemBinding<FilterTagViewModel> cateFilterBinding = ItemBinding.of(
            (itemBinding, position, item) -> itemBinding.set(10, R.layout.item_look_channnel_filter_common));

    //地区筛选
    public ObservableList<FilterTagViewModel> areaFilters = new ObservableArrayList<>();

    public ItemBinding<FilterTagViewModel> areaFilterBinding = ItemBinding.of(
            (itemBinding, position, item) -> itemBinding.set(10, R.layout.item_look_channnel_filter_common));

    //年代筛选
    public ObservableList<FilterTagViewModel> yearFilters = new ObservableArrayList<>();

    public ItemBinding<FilterTagViewModel> yearFilterBinding = ItemBinding.of(
            (itemBinding, position, item) -> itemBinding.set(10, R.layout.item_look_channnel_filter_common));

    //排序筛选
    public ObservableList<FilterTagViewModel> orderFilters = new ObservableArrayList<>();

    public ItemBinding<FilterTagViewModel> orderFilterBinding = ItemBinding.of(
            (itemBinding, position, item) -> itemBinding.set(10, R.layout.item_look_channnel_filter_common));

    public BindingCommand refreshCommand = new BindingCommand<>(this::refreshData);

    //搜索点击
    public BindingCommand searchCommand = new BindingCommand<>(this::openSearch);

    //筛选点击
    public BindingCommand toggleCommand = new BindingCommand<>(this::notifyToggle);

    //重试点击
    public BindingCommand retryCommand = new BindingCommand<>(this::checkNetworkAndLoad);

    //当前筛选的条件
    public String area = "";
    /**
     * The active filter values sent with each video request; the select methods overwrite one at a
     * time and syncSelections resets all four to their defaults.
     */
    public String cate = "";
    public String year = "";
    public String order = "";

    /**
     * Default value of each tag group, always the first item its load method received.
     */
    public String selectedArea = "";
    public String selectedCate = "";
    public String selectedYear = "";
    public String selectedOrder = "";

    private void refreshData() {
        d();
    }

    private void openSearch() {
        startActivity(SearchVideoAt.class);
    }

    private void notifyToggle() {
        toggleEvent.call();
    }

    /**
     * When NetworkUtils.c() returns false, only a toast appears; when NetworkUtil.isBlocked()
     * returns true nothing happens at all; otherwise the error view is hidden and the category
     * spinner shown before the filters are reset and categories requested.
     */
    private void checkNetworkAndLoad() {
        if (!NetworkUtils.c()) {
            ToastUtils.c(decode("").intern());
        } else if (!NetworkUtil.isBlocked()) {
            errorVisible.set(false);
            cateLoading.set(true);
            syncSelections();
            loadCates();
        }
    }

    //加载cate类型下的筛选项
    public void loadCateFilters(List<String> items) {
        // Rebuilds the cate tags from scratch, giving each tag its index and group number 1 (area
        // uses 2, year 3, order 4); for a list like ["All", "Action"] selectedCate becomes "All"
        // and tags sit at 0 and 1, while an empty list leaves selectedCate unchanged.
        cateFilters.clear();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {//默认选中第一项
                selectedCate = items.get(i);
            }
            FilterTagViewModel viewModel = new FilterTagViewModel(this, items.get(i), i, 1);
            cateFilters.add(viewModel);
        }
    }

    //加载地区类型下的筛选项
    public void loadAreaFilters(List<String> items) {
        // Same pattern as loadCateFilters for the area group, number 2.
        areaFilters.clear();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {//默认选中第一项
                selectedArea = items.get(i);
            }
            FilterTagViewModel viewModel = new FilterTagViewModel(this, items.get(i), i, 2);
            areaFilters.add(viewModel);
        }
    }

    //加载年份类型下的筛选项
    public void loadYearFilters(List<String> items) {
        // Same pattern for the year group, number 3.
        yearFilters.clear();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {//默认选中第一项
                selectedYear = items.get(i);
            }
            FilterTagViewModel viewModel = new FilterTagViewModel(this, items.get(i), i, 3);
            yearFilters.add(viewModel);
        }
    }

    //加载排序类型下的筛选项
    public void loadOrderFilters(List<String> items) {
        // Same pattern for the order group, number 4.
        orderFilters.clear();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {//默认选中第一项
                selectedOrder = items.get(i);
            }
            FilterTagViewModel viewModel = new FilterTagViewModel(this, items.get(i), i, 4);
            orderFilters.add(viewModel);
        }
    }

    /**
     * Each filter field is one string split on the separator from decode; a null or empty field is
     * skipped, so that group keeps the tags and default left by the previous type.
     */
    public final void applyFilter(ChannnelFilterEntry filterEntry) {
        String division = decode("").intern();
        if (!TextUtils.isEmpty(filterEntry.getCate())) {
            loadCateFilters(Arrays.asList(filterEntry.getCate().split(division)));
        }
        if (!TextUtils.isEmpty(filterEntry.getArea())) {
            loadAreaFilters(Arrays.asList(filterEntry.getArea().split(division)));
        }

        if (!TextUtils.isEmpty(filterEntry.getYear())) {
            loadYearFilters(Arrays.asList(filterEntry.getYear().split(division)));
        }

        if (!TextUtils.isEmpty(filterEntry.getOrder())) {
            loadOrderFilters(Arrays.asList(filterEntry.getOrder().split(division)));
        }
    }

    //将当前的筛选条件同步为各筛选项的默认值
    public final void syncSelections() {
        // Must run after applyFilter, otherwise the request would carry defaults from the type
        // shown before.
        area = selectedArea;
        cate = selectedCate;
        year = selectedYear;
        order = selectedOrder;
    }

    //加载cates列表
    public void loadCates() {
        // Unlike loadVideos, the result code is not checked here; any result is handed straight to
        // loadTypes, and only a thrown error shows the error view.
        ApiClient.getInstance().getCateList()
                .subscribe(new ResponseObserver<CateResp>() {
                    @Override
                    public Class<CateResp> getResultClass() {
                        return CateResp.class;
                    }

                    @Override
                    public void onResult(CateResp result) {
                        super.onResult(result);
                        errorVisible.set(false);
                        cateLoading.set(false);

                        loadTypes(result.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cateLoading.set(false);
                        errorVisible.set(true);
                    }
                });
    }

    /**
     * Passing true restarts at page 1 and sets loading; passing false requests whatever page the
     * counter holds.
     */
    public void loadVideos(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loading.set(true);
        }

        // A fresh map is built on every call from the current filter fields, with a fixed page
        // size of 12.
        Map<String, Object> map = new HashMap<>();
        map.put(decode("").intern(), typeId);
        map.put(decode("").intern(), cate);
        map.put(decode("").intern(), area);
        map.put(decode("").intern(), year);
        map.put(decode("").intern(), order);
        map.put(decode("").intern(), page);
        map.put(decode("").intern(), 12);
        ApiClient.getInstance().getVideoList(map)
                .subscribe(new ResponseObserver<MultiVideosResp>() {
                    @Override
                    public Class<MultiVideosResp> getResultClass() {
                        return MultiVideosResp.class;
                    }

                    @Override
                    public void onResult(MultiVideosResp result) {
                        super.onResult(result);
                        //解析数据
                        if (ResponseUtil.instance.isSuccess(result.getCode())) {
                            if (result.getResult() != null) {
                                // Clearing depends on page, not isRefresh, so any call that
                                // requests page 1 replaces the list instead of appending to it.
                                if (page == 1) {
                                    videos.clear();
                                }

                                if (isRefresh) {
                                    finishRefreshEvent.call();
                                }

                                listLoading.set(false);
                                errorVisible.set(false);
                                // Example: page 1 returns 12 items, all appended and page becomes
                                // 2; page 2 then returns none, so noMoreEvent fires, emptyVisible
                                // stays false because page is not 1, and page becomes 3.
                                if (result.getResult() != null && result.getResult().size() > 0) {
                                    emptyVisible.set(false);
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        VideoItemViewModel itemViewModel = new VideoItemViewModel(LookChannelViewModel.this, result.getResult().get(i));
                                        videos.add(itemViewModel);
                                    }
                                } else {
                                    if (page == 1) {//没有数据，要显示空的界面
                                        listLoading.set(false);
                                        emptyVisible.set(true);
                                    }

                                    noMoreEvent.call();
                                }

                                // Incremented even when the page was empty.
                                page++;

                                loadFinishEvent.call();
                            }
                        } else {
                            // A non-success code ends the refresh and shows the empty view rather
                            // than the error view.
                            finishRefreshEvent.call();
                            emptyVisible.set(true);
                            cateLoading.set(false);
                            errorVisible.set(false);
                            listLoading.set(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error shows the error view and hides the empty view, the
                        // reverse of the non-success branch.
                        emptyVisible.set(false);
                        cateLoading.set(false);
                        errorVisible.set(true);
                        listLoading.set(false);
                    }
                });
    }

    /**
     * Every entry becomes a tab, but only the first one sets typeId, loads its filters and starts
     * the page-one request; an empty list clears the tabs and requests nothing.
     */
    public void loadTypes(List<ChannnelFilterEntry> filterEntries) {
        typeFilters.clear();
        for (int i = 0; i < filterEntries.size(); i++) {
            ChannnelFilterEntry filterEntry = filterEntries.get(i);
            ChannelFilterItemViewModel itemViewModel = new ChannelFilterItemViewModel(this, filterEntry, i, typeId);
            typeFilters.add(itemViewModel);

            //默认选中第一项
            if (i == 0) {
                typeId = filterEntry.getType_pid();
                listLoading.set(true);
                applyFilter(filterEntry);
                syncSelections();
                loadVideos(true);
            }
        }
    }

    //打开详情页
    public void openDetail(VideosEntity item) {
        // Opens the detail screen only when isBlocked() returns false, passing the item's vod_id
        // in the bundle.
        if (!NetworkUtil.isBlocked()) {
            Bundle bundle = new Bundle();
            bundle.putInt(decode("").intern(), item.getVod_id());
            startActivity(DetailAt.class, bundle);
        }
    }

    /**
     * The loop marks the tapped tab selected and every other tab unselected; example with three
     * tabs, tapping index 2 while 0 is selected sets 0 and 1 false and 2 true, while tapping the
     * tab already selected returns before anything reloads.
     */
    public void selectType(int index, ChannnelFilterEntry filterEntry) {
        if (loading.get()) {
            return;
        }
        for (int i = 0; i < typeFilters.size(); i++) {
            if (index == i && !typeFilters.get(index).selected.get()) {
                typeFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                typeFilters.get(i).selected.set(false);
            }
        }

        // A new type brings new filter strings, so its tag lists are rebuilt and every active
        // filter falls back to its first value before the reload.
        typeId = filterEntry.getType_pid();
        applyFilter(filterEntry);
        syncSelections();

        emptyVisible.set(false);
        listLoading.set(true);
        filterChangeEvent.call();
        loadVideos(true);
    }

    /**
     * Same selection loop as selectType, but only the cate value changes; the other three active
     * filters are kept.
     */
    public void selectCate(int index, String cateItem) {
        if (loading.get()) {
            return;
        }

        for (int i = 0; i < cateFilters.size(); i++) {
            if (index == i && !cateFilters.get(index).selected.get()) {
                cateFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                cateFilters.get(i).selected.set(false);
            }
        }

        // A tag equal to the label from decode is sent as an empty cate value instead of its own
        // text.
        if (cateItem.equals(decode("").intern())) {
            cate = "";
        } else {
            cate = cateItem;
        }

        // Cleared before the request so results from the old filter are not shown while the new
        // page loads.
        videos.clear();
        emptyVisible.set(false);
        listLoading.set(true);
        filterChangeEvent.call();
        loadVideos(true);
    }

    /**
     * Same as selectCate, applied to the area filter.
     */
    public void selectArea(int index, String areaItem) {
        if (loading.get()) {
            return;
        }
        for (int i = 0; i < areaFilters.size(); i++) {
            if (index == i && !areaFilters.get(index).selected.get()) {
                areaFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                areaFilters.get(i).selected.set(false);
            }
        }
        if (areaItem.equals(decode("").intern())) {
            area = "";
        } else {
            area = areaItem;
        }

        emptyVisible.set(false);
        videos.clear();
        listLoading.set(true);
        filterChangeEvent.call();
        loadVideos(true);
    }

    /**
     * Same as selectCate, applied to the year filter.
     */
    public void selectYear(int index, String yearItem) {
        if (loading.get()) {
            return;
        }
        for (int i = 0; i < yearFilters.size(); i++) {
            if (index == i && !yearFilters.get(index).selected.get()) {
                yearFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                yearFilters.get(i).selected.set(false);
            }
        }

        if (yearItem.equals(decode("").intern())) {
            year = "";
        } else {
            year = yearItem;
        }

        emptyVisible.set(false);
        videos.clear();
        listLoading.set(true);
        filterChangeEvent.call();
        loadVideos(true);
    }

    /**
     * Same as selectCate, applied to the sort-order filter.
     */
    public void selectOrder(int index, String orderItem) {
        if (loading.get()) {
            return;
        }
        for (int i = 0; i < orderFilters.size(); i++) {
            if (index == i && !orderFilters.get(index).selected.get()) {
                orderFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                orderFilters.get(i).selected.set(false);
            }
        }

        if (orderItem.equals(decode("").intern())) {
            order = "";
        } else {
            order = orderItem;
        }

        emptyVisible.set(false);
        videos.clear();
        listLoading.set(true);
        filterChangeEvent.call();
        loadVideos(true);
    }


    /**
     * Only typeId values 1 to 4 map to a title; any other value returns an empty string.
     */
    public String getTypeTitle() {
        if (typeId == 1) {
            return decode("").intern();
        } else if (typeId == 2) {
            return decode("").intern();
        } else if (typeId == 3) {
            return decode("").intern();
        } else if (typeId == 4) {
            return decode("").intern();
        }
        return "";
    }

    //解码混淆后的字符串
    private static String decode(String s) {
        // Works through the input in cycles of four characters: positions 0, 1 and 2 are XORed
        // with their own constant and cast back to char, which keeps only the low 16 bits, and
        // position 3 is bitwise inverted; an empty input gives an empty result.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3618e));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5829fa5e));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x4f2c8c43));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
