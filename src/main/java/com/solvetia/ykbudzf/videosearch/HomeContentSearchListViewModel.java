/*
 * Runs a paged search result list. loadVideos builds a request map with keyword, type, page number
 * and sometimes a token, then calls searchResult. Each result becomes an item view model chosen by
 * its type_pid, and itemBinding gives each item a layout by its type. The flags emptyVisible,
 * errorVisible, loading and noMoreData drive the state views, while SingleLiveEvents tell the
 * screen to refresh, clear, finish loading or retry. pageNo is the shared paging state: a refresh
 * resets it and each successful response advances it.
 */
package com.solvetia.ykbudzf.videosearch;

import app.ui.binding.LayoutBinding;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import core.mvvm.base.ListItem;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import com.blankj.utilcode.util.ToastUtils;
import com.peldatix.adbcdf.AppUtils;
import app.api.ApiClient;
import me.goldze.mvvmhabit.base.BaseModel;
import app.api.ApiCallback;
import core.app.ui.search.ComicItemViewModel;
import core.app.ui.search.MovieItemViewModel;
import core.app.ui.search.RecommendItemViewModel;
import core.app.ui.search.TvItemViewModel;
import core.app.ui.search.VarietyItemViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import text.codec.StringDecoder;
import com.calnonex.mcxqqr.UserInfo;
import com.peldatix.appbasein.BaseApp;
import app.ads.BookCityCache;
import me.goldze.mvvmhabit.base.BaseViewModel;
import com.calnonex.mcxqqr.MultiVideosResp;
import com.calnonex.mcxqqr.VideoBean;
import com.calnonex.mcxqqr.VideosEntity;
import com.video.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeContentSearchListViewModel extends BaseViewModel<BaseModel> {

    /**
     * The next page to request. It starts at 1, goes back to 1 on a refreshing load and goes up
     * after every successful response, so after the first page it is 2.
     */
    public int pageNo = 1;
    /**
     * 是否显示空数据视图
     */
    public ObservableBoolean emptyVisible = new ObservableBoolean(false);
    /**
     * 是否显示错误视图
     */
    public ObservableBoolean errorVisible = new ObservableBoolean(false);
    /**
     * 是否显示等待视图
     */
    public ObservableBoolean loading = new ObservableBoolean(true);

    /**
     * Set when results look exhausted, either in loadVideos or after a short first page;
     * dismissCommand clears it.
     */
    public ObservableBoolean noMoreData = new ObservableBoolean(false);

    /**
     * 刷新事件
     */
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();


    /**
     * 清空列表事件
     */
    public SingleLiveEvent<Void> clearListEvent = new SingleLiveEvent<>();

    /**
     * 空数据事件
     */
    public SingleLiveEvent<Void> emptyEvent = new SingleLiveEvent<>();
    /**
     * 结束刷新事件
     */
    public SingleLiveEvent<Void> finishLoadEvent = new SingleLiveEvent<>();

    /**
     * 重试事件
     */
    public SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<VideosEntity> detailEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<VideoBean> singleVideoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<VideosEntity> playEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<VideosEntity> shareEvent = new SingleLiveEvent<>();

    public ObservableList<ListItem> items = new ObservableArrayList<ListItem>();
    // 10 为布局中绑定的变量 id
    public ItemBinding<ListItem> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        // The item's type in string form is matched against four keys. Each match binds one of
        // four layouts under VIEW_MODEL, so the item is that layout's view model.
        String stringType = String.valueOf(item.getType());
        if (stringType.equals(decodeSearchText("").intern())) {
            itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_home_content_search_movie);
        } else if (stringType.equals(decodeSearchText("").intern())) {
            itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_home_content_search_tv);
        } else if (stringType.equals(decodeSearchText("").intern())) {
            itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_home_content_search_variety);
        } else if (stringType.equals(decodeSearchText("").intern())) {
            itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_home_content_search_comic);
        }
    });

    //精品推荐
    public ObservableList<RecommendItemViewModel> recommendItems = new ObservableArrayList<RecommendItemViewModel>();
    /**
     * Every recommended item uses the same layout.
     */
    public ItemBinding<RecommendItemViewModel> recommendItemBinding = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_home_content_search_recommend_list);
    });


    //重试
    public BindingCommand retryCommand = new BindingCommand<>(() -> checkNetworkAndRetry());

    //刷新
    public BindingCommand refreshCommand = new BindingCommand<>(() -> onRefreshTriggered());

    /**
     * Clears noMoreData, which hides the no-more-data footer bound to it.
     */
    public BindingCommand dismissCommand = new BindingCommand<>(() -> dismissFooter());

    public HomeContentSearchListViewModel(@NonNull Application application, BaseModel baseModel) {
        super(application, baseModel);
    }

    /**
     * Delegates with a null model.
     */
    public HomeContentSearchListViewModel(@NonNull Application application) {
        this(application, null);
    }

    /**
     * 重试按钮点击,检查网络
     */
    private void checkNetworkAndRetry() {
        // When offline it only shows a toast and the error view stays. Otherwise a tap that
        // AppUtils.isFastClick() flags is ignored, and any other tap hides the error, shows
        // loading and fires retryEvent for the screen to reload.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(decodeSearchText("").intern());
        } else if (!AppUtils.isFastClick()) {
            this.errorVisible.set(false);
            this.loading.set(true);
            this.retryEvent.call();
        }
    }

    private void onRefreshTriggered() {
        refreshEvent.call();
    }

    private void dismissFooter() {
        noMoreData.set(false);
    }

    public void loadVideos(boolean refresh, int typeId, String wd) {
        // Runs before a refresh resets the page. Example: the first page succeeds, so pageNo
        // becomes 2; the next call of either kind sets noMoreData before its request.
        if (pageNo == 2 && !noMoreData.get()) {
            noMoreData.set(true);
        }
        if (refresh) {
            pageNo = 1;
        }
        Map<String, Object> videosMap = new HashMap<String, Object>();
        videosMap.put(decodeSearchText("").intern(), wd);
        String typeKey = decodeSearchText("").intern();
        // Both branches store typeId, so the type key is always sent, with 0 when typeId is 0.
        if (typeId != 0) {
            videosMap.put(typeKey, typeId);
        } else {
            videosMap.put(typeKey, 0);
        }

        videosMap.put(decodeSearchText("").intern(), pageNo);

        UserInfo user = BookCityCache.INSTANCE.read(BaseApp.getInstance(), UserInfo.class);
        // Only a cached user whose login_type is 15 adds the token kept in SPUtils to the request.
        if (user != null && user.getLogin_type() == 15) {
            String token = SPUtils.getInstance().getString(StringDecoder.decode("ABERNQ4KBA8"));
            videosMap.put(decodeSearchText("").intern(), token);
        }
        ApiClient.getDefault().searchResult(videosMap)
                .subscribe(new ApiCallback<MultiVideosResp>() {
                    @Override
                    public Class<MultiVideosResp> getResultClass() {
                        return MultiVideosResp.class;
                    }

                    @Override
                    public void onSuccess(MultiVideosResp multiVideosResp) {
                        super.onSuccess(multiVideosResp);
                        // A refresh clears the list only once the response arrives, so the old
                        // items stay visible until then; clearListEvent tells the screen.
                        if (refresh) {
                            items.clear();
                            clearListEvent.call();
                        }
                        List<ListItem> itemList = new ArrayList<>();
                        // A null or empty result leaves itemList empty. type_pid 1 to 4 map to
                        // movie, TV, variety and comic item view models, and any other value is
                        // skipped; each item gets this view model, its entity, a label and the
                        // keyword wd.
                        if (multiVideosResp.getResult() != null && multiVideosResp.getResult().size() > 0) {
                            for (int i = 0; i < multiVideosResp.getResult().size(); i++) {
                                if (multiVideosResp.getResult().get(i).getType_pid() == 1) {
                                    itemList.add(new MovieItemViewModel(HomeContentSearchListViewModel.this, multiVideosResp.getResult().get(i), decodeResultText("").intern(), wd));
                                } else if (multiVideosResp.getResult().get(i).getType_pid() == 2) {
                                    itemList.add(new TvItemViewModel(HomeContentSearchListViewModel.this, multiVideosResp.getResult().get(i), decodeResultText("").intern(), wd));
                                } else if (multiVideosResp.getResult().get(i).getType_pid() == 3) {
                                    itemList.add(new VarietyItemViewModel(HomeContentSearchListViewModel.this, multiVideosResp.getResult().get(i), decodeResultText("").intern(), wd));
                                } else if (multiVideosResp.getResult().get(i).getType_pid() == 4) {
                                    itemList.add(new ComicItemViewModel(HomeContentSearchListViewModel.this, multiVideosResp.getResult().get(i), decodeResultText("").intern(), wd));
                                }
                            }
                        }
                        // Advances even when the page is empty. An empty first page goes from 1 to
                        // 2, so the check below shows the empty view; an empty later page (pageNo
                        // 3 or more) hides it and keeps the loaded items.
                        pageNo++;
                        HomeContentSearchListViewModel.this.errorVisible.set(false);
                        HomeContentSearchListViewModel.this.loading.set(false);
                        if (itemList.size() > 0) {
                            HomeContentSearchListViewModel.this.emptyVisible.set(false);
                            items.addAll(itemList);
                            // Checked after addAll, so it uses the total count. Example: a first
                            // page of 3 results gives items 3 and page 3, and noMoreData turns on;
                            // a first page of 25 does not.
                            if (items.size() <= 4 && itemList.size() < 20) {
                                HomeContentSearchListViewModel.this.noMoreData.set(true);
                            }
                        } else {
                            emptyEvent.call();
                            if (pageNo == 2) {
                                HomeContentSearchListViewModel.this.emptyVisible.set(true);
                            } else {
                                HomeContentSearchListViewModel.this.emptyVisible.set(false);
                            }
                        }

                        // Fires on the success path only; the error path below changes only the
                        // flags.
                        finishLoadEvent.call();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        HomeContentSearchListViewModel.this.emptyVisible.set(false);
                        HomeContentSearchListViewModel.this.errorVisible.set(true);
                        HomeContentSearchListViewModel.this.loading.set(false);
                    }

                    // 解码混淆的字符串常量
                    private static String decodeResultText(String encoded) {
                        StringBuilder builder = new StringBuilder();
                        char[] chars = encoded.toCharArray();
                        for (int i = 0; i < chars.length; i++) {
                            switch (i % 4) {
                                case 0:
                                    builder.append((char) (chars[i] ^ 0x4cc3f));
                                    break;
                                case 1:
                                    builder.append((char) (chars[i] ^ 0x59d2143c));
                                    break;
                                case 2:
                                    builder.append((char) (chars[i] ^ 0x7b303ba2));
                                    break;
                                default:
                                    builder.append((char) ~chars[i]);
                                    break;
                            }
                        }
                        return builder.toString();
                    }
                });

    }

    // 解码混淆的字符串常量
    private static String decodeSearchText(String encoded) {
        // Uses the same index-mod-4 transform as the other helpers but with its own XOR constants;
        // the (char) cast keeps only the low 16 bits.
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x346e5));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x581d4724));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1d8478c4));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
