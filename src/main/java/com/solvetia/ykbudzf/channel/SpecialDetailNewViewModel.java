/*
 * Holds the state and loading logic behind the topic detail page: header texts, collection status,
 * loading, error and empty flags, and the bound list of item rows. loadVideos pages through
 * ApiClient's video-module list and advances the shared page counter after each success. It
 * signals the activity through single-live events so the activity can stop its refresh or
 * load-more indicator. Collection takes two steps: the click handler marks the topic locally and
 * raises checkCollectionEvent, and the activity answers by calling collectTopic. collectTopic
 * stores the returned topic id in CollectionDao, which loadVideos later reads to choose the icon.
 * Video taps either post a VideoEvent and close the page or open DetailAt, depending on
 * channelType.
 */
package com.solvetia.ykbudzf.channel;

import app.ui.binding.LayoutBinding;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import com.blankj.utilcode.util.ToastUtils;
import core.app.event.VideoEvent;
import core.app.rx.RxTransformers;
import com.peldatix.adbcdf.AppUtils;
import app.ads.AppHelper;
import core.app.util.UserUtil;
import app.api.ApiClient;
import core.app.data.AppRepository;
import app.api.ApiCallback;
import core.app.data.db.CollectionDao;
import core.app.ui.channel.SpecialDetailItemViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.NetworkUtils;
import me.goldze.mvvmhabit.base.BaseViewModel;
import com.video.juzi.R;
import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.CollectionVideoEntry;
import com.calnonex.mcxqqr.MultiVideosResp;
import com.calnonex.mcxqqr.VideosEntity;
import com.calnonex.mcxqqr.table.SpecialCollectionEntry;
import com.app.ui.login.LoginAt;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import core.mvvm.http.ApiResponse;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.HashMap;
import java.util.Map;
import text.codec.StringDecoder;

/**
 * 布局文件使用item_special_detail_new_item_result
 */
public class SpecialDetailNewViewModel extends BaseViewModel<AppRepository> {
    /**
     * This is the next page to request. It starts at 1, is reset by a refresh and grows only after
     * a successful response, so a failed load-more asks for the same page again.
     */
    public int page = 1;
    /**
     * Set by the activity. A value of 1 selects the event-bus path in onVideoClick.
     */
    public int channelType = 0;
    
    // 页面头部信息
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> coverUrl = new ObservableField<>();
    /**
     * Kept in step with isCollected: both are set together in onCollectClick and in loadVideos.
     */
    public ObservableField<Drawable> collectIcon = new ObservableField<>();
    public ObservableField<Boolean> isCollected = new ObservableField<>(false);
    
    // UI状态
    public ObservableField<Boolean> hasError = new ObservableField<>(false);
    /**
     * Starts true so the loader shows before the first response, and is cleared on both success
     * and error.
     */
    public ObservableField<Boolean> isLoading = new ObservableField<>(true);
    public ObservableField<Boolean> isEmpty = new ObservableField<>(false);
    
    // 事件
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    /**
     * Carries 1 from the click handler.
     */
    public SingleLiveEvent<Integer> checkCollectionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishRefreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishLoadMoreEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>();
    
    // 视频列表
    public ObservableList<SpecialDetailItemViewModel> videoItems = new ObservableArrayList<>();
    /**
     * Every row uses the same layout, bound through the VIEW_MODEL variable, and the position is
     * unused.
     */
    public ItemBinding<SpecialDetailItemViewModel> itemBinding = ItemBinding.of(
            (itemBinding, position, item) -> {
                itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_special_detail_new_item_result);
            });
    
    // 命令
    public BindingCommand refreshCommand = new BindingCommand(this::onRefresh);
    public BindingCommand retryCommand = new BindingCommand(this::onRetry);
    public BindingCommand collectCommand = new BindingCommand(this::onCollectClick);

    public SpecialDetailNewViewModel(@NonNull Application application, AppRepository baseModel) {
        super(application, baseModel);
    }

    /**
     * Although it is bound as refreshCommand, this handler closes the page instead of reloading.
     */
    private void onRefresh() {
        finish();
    }

    private void onRetry() {
        // When offline it shows a toast and leaves the error flags untouched, so the error view
        // stays up.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(decode("").intern());
            return;
        }
        // Double taps are filtered out. Otherwise the flags switch to the loading view and the
        // activity reloads page 1 through refreshEvent.
        if (!AppUtils.isFastClick()) {
            hasError.set(false);
            isLoading.set(true);
            refreshEvent.call();
        }
    }

    private void onCollectClick() {
        // A user id of 0 counts as logged out and opens the login screen.
        if (UserUtil.getUserId() == 0) {
            startActivity(LoginAt.class);
        } else {
            // Only an uncollected topic starts a request, and the state and icon change before it
            // is sent. An already collected topic only shows a toast, and there is no uncollect
            // path here.
            if (!isCollected.get()) {
                isCollected.set(true);
                checkCollectionEvent.setValue(1);
                collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_special_collection));
            } else {
                ToastUtils.showShort(decode("").intern());
            }
        }
    }

    /**
     * 设置页面头部信息
     */
    public void setHeaderInfo(String title, String subtitle, String description) {
        this.title.set(title);
        this.subtitle.set(subtitle);
        this.description.set(description);
    }

    /**
     * 加载视频数据
     */
    public void loadVideos(int topicId, boolean isRefresh) {
        // Example: a refresh sets page to 1 and requests page 1; on success page becomes 2, and
        // the next load-more requests page 2.
        if (isRefresh) {
            page = 1;
        }
        
        Map<String, Object> querys = new HashMap<>();
        querys.put(decode("").intern(), topicId);
        querys.put(decode("").intern(), page);
        
        ApiClient.getDefault().getVideoModuleList(topicId, page).subscribe(new ApiCallback<MultiVideosResp>() {
            @Override
            public Class<MultiVideosResp> getResultClass() {
                return MultiVideosResp.class;
            }

            @Override
            public void onSuccess(MultiVideosResp response) {
                super.onSuccess(response);
                // A non-ok code is routed to onError with the server's message, so it gets the
                // same failure flags and finish events as a network error.
                if (AppHelper.INSTANCE.isCodeOk(response.getCode())) {
                    isLoading.set(false);
                    hasError.set(false);
                    
                    // The list is cleared only here, on success, so a failed refresh keeps the
                    // previous items.
                    if (isRefresh) {
                        videoItems.clear();
                        finishRefreshEvent.call();
                    }
                    
                    // After this increment page is at least 2, so every empty result below
                    // triggers noMoreData. An empty first page (page now 2) also sets isEmpty; an
                    // empty later page (3 or more) only ends paging.
                    page++;
                    
                    // A null result skips the collection check and finishLoadMoreEvent, although
                    // page has already advanced.
                    if (response.getResult() != null) {
                        // 检查收藏状态
                        if (CollectionDao.getInstance().isCollected(topicId)) {
                            isCollected.set(true);
                            collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_special_collection));
                        } else {
                            isCollected.set(false);
                            collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_special_uncollection));
                        }
                        
                        if (response.getResult().size() > 0) {
                            for (VideosEntity videosEntity : response.getResult()) {
                                SpecialDetailItemViewModel item = new SpecialDetailItemViewModel(
                                        SpecialDetailNewViewModel.this, videosEntity);
                                videoItems.add(item);
                            }
                        } else {
                            if (page == 2) {
                                // 第一页且没有数据，显示空状态
                                isEmpty.set(true);
                            }
                            if (page >= 2) {
                                // 没有更多数据了
                                noMoreDataEvent.call();
                            }
                        }
                        // Sent for every non-null result, refreshes included, so the footer stops
                        // loading.
                        finishLoadMoreEvent.call();
                    }
                } else {
                    onError(new Throwable(response.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both finish events are sent so whichever indicator is running stops. Clearing
                // isEmpty leaves only the error state showing.
                finishRefreshEvent.call();
                finishLoadMoreEvent.call();
                isEmpty.set(false);
                isLoading.set(false);
                hasError.set(true);
            }
        });
    }

    /**
     * 视频点击事件
     */
    public void onVideoClick(VideosEntity item) {
        if (!AppUtils.isFastClick()) {
            // With channelType 1, the item's getId is posted and the page closes. Otherwise
            // DetailAt opens with getVod_id, under the same key the activity uses to read topicId.
            if (channelType==1){
                RxBus.getDefault().post(new VideoEvent(item.getId()));
                finish();
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode("CAU"), item.getVod_id());
                startActivity(DetailAt.class, bundle);
            }
        }
    }

    /**
     * 收藏专题
     */
    public void collectTopic(int topicId) {
        Map<String, Object> querys = new HashMap<>();
        querys.put(decode("").intern(), topicId);
        // The schedulers transformer is applied before the exception transformer.
        model.requestHomeVideoDetailCollection(querys)
                .compose(RxTransformers::schedulersTransformer)
                .compose(RxTransformers::exceptionTransformer)
                .subscribe(new SingleObserver<ApiResponse<CollectionVideoEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResponse<CollectionVideoEntry> response) {
                        // On an ok response a toast is shown. Only a non-null result stores the
                        // returned topic_id, rather than the argument, so a later loadVideos shows
                        // the collected icon.
                        if (response.isOk()) {
                            ToastUtils.showShort(decodeCallback("").intern());
                            if (response.getResult() != null) {
                                SpecialCollectionEntry entry = new SpecialCollectionEntry();
                                entry.setId(response.getResult().getTopic_id());
                                CollectionDao.getInstance().insert(entry);
                            }
                        }
                    }

                    // Failures are ignored here, so isCollected and collectIcon keep the values
                    // onCollectClick set.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    // 解码混淆的字符串
    private static String decode(String s) {
        // Uses the same four-step XOR and complement scheme as the activity's decoder, but with
        // different masks, so the two are not interchangeable.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x329a9));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x58107a35));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xeaa81b4d));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    // 解码收藏回调中使用的混淆字符串
    private static String decodeCallback(String s) {
        // Uses the same scheme with a third set of masks, and serves only the success toast in
        // collectTopic.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x5a057));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x5a1a6667));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xd5ac05b9));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
