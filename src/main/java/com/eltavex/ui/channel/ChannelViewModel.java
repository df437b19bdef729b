/*
 * Drives a channel browsing screen: it fetches filter options and a paged video list from the
 * repository and exposes them as observable lists bound to item layouts. loadFilters fills the
 * area, genre, year and sort rows for the current type through buildFilters, while loadVideos
 * sends the current type, filters and page as request parameters and appends the results to
 * videoItems. Each select method changes one filter string, marks one row item selected, clears
 * the list and reloads from page 1. The page counter and filter strings are shared by loadVideos
 * and buildQuery, and a set of boolean fields switches between the loading, error, empty and
 * content views.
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
import core.mvvm.http.ApiResponse;
import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import core.app.data.AppRepository;
import core.app.rx.RxTransformers;
import com.peldatix.adbcdf.AppUtils;
import core.app.viewmodel.channel.FilterItemViewModel;
import core.app.viewmodel.channel.FilterTypeItemViewModel;
import core.app.viewmodel.channel.VideoItemViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.NetworkUtils;
import me.goldze.mvvmhabit.base.BaseViewModel;
import com.calnonex.mcxqqr.ChannnelFilterEntry;
import com.calnonex.mcxqqr.VideosEntity;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.calnonex.ykbudzf.videosearch.SearchVideoAt;
import com.media.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import text.codec.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The unannotated page field is the next page to request, and type picks which filter entries
 * buildFilters uses and which label buildQuery starts with.
 */
public class ChannelViewModel extends BaseViewModel<AppRepository> {

    /**
     * 页码
     */
    public int page = 1;

    /**
     * 分类，电影、电视剧等的type
     */
    public int type = 1;

    public ObservableField<String> title = new ObservableField<>();

    /**
     * The select methods return at once while this holds true, so filter taps are ignored during a
     * refresh load.
     */
    public ObservableField<Boolean> loading = new ObservableField<>(true);//是否在加载中
    public ObservableField<Boolean> showError = new ObservableField<>(false);//显示错误缺省页面
    public ObservableField<Boolean> showLoading = new ObservableField<>(true);//显示加载中缺省页面
    public ObservableField<Boolean> showContent = new ObservableField<>(false);//显示正常数据内容
    public ObservableField<Boolean> isEmpty = new ObservableField<>(false);//显示空目录
    public ObservableField<String> keyword = new ObservableField<>("");

    /**
     * Empty string means no filter for that row; these four are sent as request parameters, reset
     * by onFilterClick and appended by buildQuery.
     */
    public String genre = "";//类型
    public String area = "";//地区
    public String year = "";//年份
    public String sort = "";//排序

    /**
     * UI事件
     */
    public SingleLiveEvent<Void> finishRefresh = new SingleLiveEvent<>();//结束刷新加载
    /**
     * Fired when a load returns an empty page, on the first page or a later one, so the view can
     * stop offering more.
     */
    public SingleLiveEvent<Void> loadMoreEnd = new SingleLiveEvent<>();//结束刷新加载
    /**
     * Fired after every successful load with a non-null result, whether or not it held items.
     */
    public SingleLiveEvent<Void> loadComplete = new SingleLiveEvent<>();//结束刷新加载
    public SingleLiveEvent<Void> noMoreData = new SingleLiveEvent<>();//无更多数据
    public SingleLiveEvent<Void> scrollToTop = new SingleLiveEvent<>();//返回顶部
    /**
     * Posted by buildAreas with the index of the area matching the current filter, or 0 when none
     * matches.
     */
    public SingleLiveEvent<Integer> selectedIndex = new SingleLiveEvent<>();//地区列表滚动到哪个选项

    public ObservableList<VideoItemViewModel> videoItems = new ObservableArrayList<>();
    /**
     * Every video item uses the same layout, bound through the VIEW_MODEL variable.
     */
    public ItemBinding<VideoItemViewModel> videoItemBinding = ItemBinding.of((binder, position, item) -> {
        binder.set(LayoutBinding.VIEW_MODEL, R.layout.item_channnel_search_result);
    });

    //电影分类综合
    public ObservableList<FilterTypeItemViewModel> typeItems = new ObservableArrayList<>();
    public ItemBinding<FilterTypeItemViewModel> typeItemBinding = ItemBinding.of((binder, position, item) -> {
        binder.set(LayoutBinding.VIEW_MODEL, R.layout.item_channnel_filter);
    });

    /**
     * Filled by buildAreas; the area, genre, year and sort rows build their items with last
     * constructor argument 1, 2, 3 and 4 respectively.
     */
    public ObservableList<FilterItemViewModel> areaItems = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> areaItemBinding = ItemBinding.of((binder, position, item) -> {
        binder.set(LayoutBinding.VIEW_MODEL, R.layout.item_channnel_filter_common);
    });

    public ObservableList<FilterItemViewModel> genreItems = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> genreItemBinding = ItemBinding.of((binder, position, item) -> {
        binder.set(LayoutBinding.VIEW_MODEL, R.layout.item_channnel_filter_common);
    });

    public ObservableList<FilterItemViewModel> yearItems = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> yearItemBinding = ItemBinding.of((binder, position, item) -> {
        binder.set(LayoutBinding.VIEW_MODEL, R.layout.item_channnel_filter_common);
    });


    public ObservableList<FilterItemViewModel> sortItems = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> sortItemBinding = ItemBinding.of((binder, position, item) -> {
        binder.set(LayoutBinding.VIEW_MODEL, R.layout.item_channnel_filter_common);
    });

    /**
     * UI交互事件
     */
    public ChannelViewModel(@NonNull Application application, AppRepository model) {
        // The three commands are assigned here although the fields are declared at the end of the
        // class; each just forwards to a private handler.
        super(application, model);

        refreshCommand = new BindingCommand<>(() -> {
            onRefresh();
        });

        searchCommand = new BindingCommand<>(() -> {
            openSearch();
        });

        filterCommand = new BindingCommand<>(() -> {
            onFilterClick();
        });

    }


    /**
     * 刷新
     */
    private void onRefresh() {
        reload();
    }

    /** Loads the filter rows and the first page again. */
    private void reload() {
        // The filter request and the first-page request run independently, so their responses can
        // arrive in either order.
        loadFilters();
        loadVideos(true);
    }

    /**
     * 打开搜索页面
     */
    private void openSearch() {
        startActivity(SearchVideoAt.class);
    }

    /**
     * 搜索过滤
     */
    private void onFilterClick() {
        // Without a connection a decoded message is shown and nothing is reset or loaded.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringDecoder.decode("htzwhtr9hdnshO7OhvXJjt3tic7Wh8Lhh_7Ehtzwhtr9"));
            return;
        }

        // Repeated taps within the fast-click window are dropped before any state changes.
        if (AppUtils.isFastClick()) {
            return;
        }

        showError.set(false);
        showLoading.set(true);

        // Clearing all four filters before loadFilters makes buildAreas mark the first area item
        // as selected again.
        genre = "";
        area = "";
        year = "";
        sort = "";

        loadFilters();
        loadVideos(true);
    }

    /**
     * 加载筛选级联菜单
     */
    public void loadFilters() {
        // Rebuilds the rows only when the response has a non-null result; a failure switches to
        // the error view.
        model.getChannelFilter().compose(RxTransformers::schedulersTransformer).compose(RxTransformers::exceptionTransformer).subscribe(new SingleObserver<ApiResponse<List<ChannnelFilterEntry>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(ApiResponse<List<ChannnelFilterEntry>> filters) {
                showError.set(false);
                showLoading.set(false);
                if (filters.getResult() != null) buildFilters(filters.getResult());
            }

            @Override
            public void onError(Throwable e) {
                showLoading.set(false);
                showError.set(true);
            }
        });
    }

    /**
     * 加载视频列表分页数据
     */
    public void loadVideos(boolean isRefresh) {
        // A refresh restarts paging; a load-more call keeps the page left by the previous success.
        if (isRefresh) {
            page = 1;
            loading.set(true);
        }

        // Keys are decoded at run time and the same encoded strings are matched in buildFilters,
        // so request keys and filter-group names stay in step.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("FRgRBD4IBQ"), type);
        params.put(StringDecoder.decode("FRgRBA"), area);
        params.put(StringDecoder.decode("ABMEAA"), genre);
        params.put(StringDecoder.decode("GAQAEw"), year);
        params.put(StringDecoder.decode("Eg4TFQ"), sort);
        params.put(StringDecoder.decode("EQ8"), page);

        // The subscription is registered with addSubscribe so the base view model can dispose it.
        model.getSearchVideoList(params).compose(RxTransformers::schedulersTransformer).compose(RxTransformers::exceptionTransformer).subscribe(new SingleObserver<ApiResponse<List<VideosEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ApiResponse<List<VideosEntity>> response) {
                if (response.isOk()) {
                    if (response.getResult() != null) {
                        // On page 1 the old items are cleared, so a refresh replaces the list
                        // instead of appending to it.
                        if (page == 1) {
                            videoItems.clear();
                        }

                        if (isRefresh) {
                            finishRefresh.call();
                        }

                        showContent.set(false);
                        showError.set(false);

                        // A non-empty page appends one item view model per entity in response
                        // order.
                        if (null != response.getResult() && response.getResult().size() > 0) {
                            isEmpty.set(false);
                            for (int i = 0; i < response.getResult().size(); i++) {
                                VideoItemViewModel itemViewModel = new VideoItemViewModel(ChannelViewModel.this, response.getResult().get(i));
                                videoItems.add(itemViewModel);
                            }
                        } else {
                            // An empty page only shows the empty view when it is the first page; a
                            // later empty page keeps the loaded items.
                            if (page == 1) {
                                showContent.set(false);
                                isEmpty.set(true);
                            }
                            loadMoreEnd.call();
                        }

                        // Incremented on every non-null success, empty or not, e.g. a refresh
                        // returning 20 items leaves page at 2, so the next load-more requests page
                        // 2.
                        page++;
                        loadComplete.call();
                    }
                } else {
                    // A response that is not ok ends the refresh and shows the empty view rather
                    // than the error view.
                    finishRefresh.call();
                    isEmpty.set(true);
                    showLoading.set(false);
                    showError.set(false);
                    showContent.set(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or mapping failures show the error view and hide the empty view so they
                // don't overlap.
                isEmpty.set(false);
                showLoading.set(false);
                showError.set(true);
                showContent.set(false);
            }
        });
    }

    /**
     * 打开影片详情
     */
    public void openDetail(VideosEntity video) {
        // The video id goes into the bundle under a decoded key; SpecialDetailAt reads an id with
        // the same encoded key.
        if (!AppUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode("CAU"), video.getVod_id());
            startActivity(DetailAt.class, bundle);
        }
    }

    /**
     * 地区筛选处理
     */
    public void selectArea(int position, String itemName) {
        // Ignored while loading, so a tap cannot start a second overlapping load.
        if (loading.get()) return;

        // Selects the tapped item and clears the others; tapping the item that is already selected
        // returns mid-loop, e.g. tapping position 2 when it is selected clears items 0 and 1 and
        // then exits without reloading.
        for (int i = 0; i < areaItems.size(); i++) {
            if (position == i && !areaItems.get(position).selected.get()) {
                areaItems.get(position).selected.set(true);
            } else if (position == i) {
                return;
            } else {
                areaItems.get(i).selected.set(false);
            }
        }

        // The tapped name is compared with a decoded label; a match clears the area filter,
        // anything else becomes the filter value.
        if (itemName.equals(StringDecoder.decode("hOTJiOLJ"))) {
            area = "";//传空为不过滤
        } else {
            area = itemName;
        }

        // The list is emptied and content shown before the reload so old results don't linger,
        // then the view is told to scroll back to the top.
        videoItems.clear();
        isEmpty.set(false);
        showContent.set(true);

        scrollToTop.call();

        loadVideos(true);
    }

    /**
     * 类别筛选
     */
    public void selectGenre(int position, String itemName) {
        // Same flow as selectArea, applied to the genre row and genre filter.
        if (loading.get()) return;

        for (int i = 0; i < genreItems.size(); i++) {
            if (position == i && !genreItems.get(position).selected.get()) {
                genreItems.get(position).selected.set(true);
            } else if (position == i) {
                return;
            } else {
                genreItems.get(i).selected.set(false);
            }
        }

        if (itemName.equals(StringDecoder.decode("hOTJiOLJ"))) {
            genre = "";//传空为不过滤
        } else {
            genre = itemName;//封装传递的参数
        }

        isEmpty.set(false);
        videoItems.clear();
        showContent.set(true);
        scrollToTop.call();
        loadVideos(true);
    }

    /**
     * 年份筛选处理
     */
    public void selectYear(int position, String itemName) {
        // Same flow as selectArea, applied to the year row and year filter.
        if (loading.get()) return;

        for (int i = 0; i < yearItems.size(); i++) {
            if (position == i && !yearItems.get(position).selected.get()) {
                yearItems.get(position).selected.set(true);
            } else if (position == i) {
                return;
            } else {
                yearItems.get(i).selected.set(false);
            }
        }

        if (itemName.equals(StringDecoder.decode("hOTJiOLJ"))) {
            year = "";//传空为不过滤
        } else {
            year = itemName;//封装传递的参数
        }

        isEmpty.set(false);
        videoItems.clear();
        showContent.set(true);
        scrollToTop.call();

        loadVideos(true);
    }

    /**
     * 排序筛选处理
     */
    public void selectSort(int position, String itemName) {
        // Same flow as selectArea, applied to the sort row and sort filter.
        if (loading.get()) return;

        for (int i = 0; i < sortItems.size(); i++) {
            if (position == i && !sortItems.get(position).selected.get()) {
                sortItems.get(position).selected.set(true);
            } else if (position == i) {
                return;
            } else {
                sortItems.get(i).selected.set(false);
            }
        }

        // The sort row compares against a different decoded label than the other three rows.
        if (itemName.equals(StringDecoder.decode("h-_zhNvu"))) {
            sort = "";//传空为不过滤
        } else {
            sort = itemName;//封装传递的参数
        }

        isEmpty.set(false);
        videoItems.clear();
        showContent.set(true);
        scrollToTop.call();
        loadVideos(true);
    }

    /**
     * 根据列表生成风格类型选项
     */
    public void buildGenres(List<String> data) {
        // Rebuilt from scratch each time, with no item preselected.
        genreItems.clear();
        for (int i = 0; i < data.size(); i++) {
            FilterItemViewModel itemViewModel = new FilterItemViewModel(ChannelViewModel.this, data.get(i), i, 2);
            genreItems.add(itemViewModel);
        }
    }

    /**
     * 根据搜索列表对象生成筛选选项
     */
    public void buildFilters(List<ChannnelFilterEntry> datas) {
        // Only entries whose type_pid equals the current type and that have a non-empty msg list
        // are used; each named group rebuilds its row, so a later matching group replaces an
        // earlier one.
        typeItems.clear();

        for (int i = 0; i < datas.size(); i++) {
            ChannnelFilterEntry filterItem = datas.get(i);
            if (filterItem.getType_pid() == type && null != filterItem.getMsg() && filterItem.getMsg().size() > 0) {
                for (int j = 0; j < filterItem.getMsg().size(); j++) {
                    if (filterItem.getMsg().get(j).getName().equals(StringDecoder.decode("FRgRBA"))) {
                        buildAreas(filterItem.getMsg().get(j).getData());
                    }
                    else if (filterItem.getMsg().get(j).getName().equals(StringDecoder.decode("ABMEAA"))) {
                        buildGenres(filterItem.getMsg().get(j).getData());
                    }
                    else if (filterItem.getMsg().get(j).getName().equals(StringDecoder.decode("GAQAEw"))) {
                        buildYears(filterItem.getMsg().get(j).getData());
                    }
                    else if (filterItem.getMsg().get(j).getName().equals(StringDecoder.decode("Eg4TFQ"))) {
                        buildSorts(filterItem.getMsg().get(j).getData());
                    }
                }
            }
        }
    }

    /**
     * 构建排序选项
     */
    public void buildSorts(List<String> sorts) {
        sortItems.clear();
        for (int i = 0; i < sorts.size(); i++) {
            FilterItemViewModel itemViewModel = new FilterItemViewModel(ChannelViewModel.this, sorts.get(i), i, 4);
            sortItems.add(itemViewModel);
        }
    }

    /**
     * 根据分类和筛选条件拼接字符串
     */
    public String buildQuery() {
        // Starts from a label chosen by type 1 to 4, or an empty string for any other type, then
        // appends each non-empty filter after a decoded separator in the order area, genre, year,
        // sort. For example, type 2 with only year set gives the type-2 label, then the separator,
        // then the year.
        String urlRegex = "";
        if (type == 1) {
            urlRegex = StringDecoder.decode("hvXUhNzQ");
        } else if (type == 2) {
            urlRegex = StringDecoder.decode("hvXUicbnhOjG");
        } else if (type == 3) {
            urlRegex = StringDecoder.decode("htrdiejb");
        } else if (type == 4) {
            urlRegex = StringDecoder.decode("hOvJh93K");
        }

        urlRegex += TextUtils.isEmpty(area) ? "" : StringDecoder.decode("QQ") + area;
        urlRegex += TextUtils.isEmpty(genre) ? "" : StringDecoder.decode("QQ") + genre;
        urlRegex += TextUtils.isEmpty(year) ? "" : StringDecoder.decode("QQ") + year;
        urlRegex += TextUtils.isEmpty(sort) ? "" : StringDecoder.decode("QQ") + sort;

        return urlRegex;
    }

    /**
     * 构建地区列表
     */
    public void buildAreas(List<String> datum) {
        // With no area filter the first item is marked selected; otherwise the item equal to the
        // filter is marked and its index kept, and with no match no item is marked and the index
        // stays 0.
        areaItems.clear();
        int selectedIndex = 0;
        for (int i = 0; i < datum.size(); i++) {
            if (TextUtils.isEmpty(area)) {
                FilterItemViewModel itemViewModel = new FilterItemViewModel(ChannelViewModel.this, datum.get(i), i, 1);
                if (i == 0) {
                    itemViewModel.selected.set(true);
                }
                areaItems.add(itemViewModel);
            } else {
                if (!datum.get(i).equals(area)) {
                    FilterItemViewModel itemViewModel = new FilterItemViewModel(ChannelViewModel.this, datum.get(i), i, 1);
                    areaItems.add(itemViewModel);
                } else {
                    FilterItemViewModel itemViewModel = new FilterItemViewModel(ChannelViewModel.this, datum.get(i), i, 1);
                    itemViewModel.selected.set(true);
                    areaItems.add(itemViewModel);
                    selectedIndex = i;
                }
            }
        }
        // Tells the view which area item to scroll to once the row is rebuilt.
        this.selectedIndex.setValue(selectedIndex);
    }

    /**
     * 构建年份选项
     */
    public void buildYears(List<String> data) {
        // Rebuilt from scratch each time, with no item preselected.
        yearItems.clear();
        for (int i = 0; i < data.size(); i++) {
            FilterItemViewModel itemViewModel = new FilterItemViewModel(ChannelViewModel.this, data.get(i), i, 3);
            yearItems.add(itemViewModel);
        }
    }

    /**
     * Set in the constructor; bound by the layout for pull-to-refresh, search and filter reset.
     */
    public BindingCommand refreshCommand;//下拉刷新
    public BindingCommand searchCommand;
    public BindingCommand filterCommand;
}
