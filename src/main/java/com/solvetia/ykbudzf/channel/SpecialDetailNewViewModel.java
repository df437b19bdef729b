package com.solvetia.ykbudzf.channel;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import b.j.c.b_2;
import b.j.c.e.SingleLiveEvent;
import b.j.b.a.BindingCommand;
import b.j.f.q;
import core.app.event.VideoEvent;
import core.app.rx.RxUtils;
import core.app.util.NetworkUtil;
import core.app.util.ResponseUtil;
import core.app.util.UserUtil;
import core.app.data.ApiClient;
import core.app.data.BaseModel;
import core.app.data.ResponseObserver;
import core.app.data.db.CollectionDao;
import core.app.ui.channel.SpecialDetailItemViewModel;

import c.a.SingleObserver;
import c.a.z.Disposable;

import com.blankj.utilcode.util.NetworkUtils;
import com.framework.base.BaseViewModel;
import com.video.juzi.R;
import com.solletor.app.AppApplication;
import com.solletor.entity.CollectionVideoEntry;
import com.solletor.entity.MultiVideosResp;
import com.solletor.entity.VideosEntity;
import com.solletor.entity.table.SpecialCollectionEntry;
import com.solvetia.ykbudzf.login.LoginAt;
import com.solvetia.ykbudzf.videodetail.DetailAt;

import i.b.a.ItemBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * 布局文件使用item_special_detail_new_item_result
 */
public class SpecialDetailNewViewModel extends BaseViewModel<BaseModel> {
    public int page = 1;
    public int channelType = 0;
    
    // 页面头部信息
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> coverUrl = new ObservableField<>();
    public ObservableField<Drawable> collectIcon = new ObservableField<>();
    public ObservableField<Boolean> isCollected = new ObservableField<>();
    
    // UI状态
    public ObservableField<Boolean> hasError = new ObservableField<>(false);
    public ObservableField<Boolean> isLoading = new ObservableField<>(true);
    public ObservableField<Boolean> isEmpty = new ObservableField<>(false);
    
    // 事件
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> checkCollectionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishRefreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishLoadMoreEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>();
    
    // 视频列表
    public ObservableList<SpecialDetailItemViewModel> videoItems = new ObservableArrayList<>();
    public ItemBinding<SpecialDetailItemViewModel> itemBinding = ItemBinding.d(
            (itemBinding, position, item) -> {
                itemBinding.f(10, R.layout.item_special_detail_new_item_result);
            });
    
    // 命令
    public BindingCommand refreshCommand = new BindingCommand(this::onRefresh);
    public BindingCommand retryCommand = new BindingCommand(this::onRetry);
    public BindingCommand collectCommand = new BindingCommand(this::onCollectClick);

    public SpecialDetailNewViewModel(@NonNull Application application, BaseModel baseModel) {
        super(application, baseModel);
    }

    private void onRefresh() {
        finish();
    }

    private void onRetry() {
        if (!NetworkUtils.c()) {
            q.c(decode("").intern());
            return;
        }
        if (!NetworkUtil.isUnavailable()) {
            hasError.set(false);
            isLoading.set(true);
            refreshEvent.call();
        }
    }

    private void onCollectClick() {
        if (UserUtil.getUserId() == 0) {
            startActivity(LoginAt.class);
        } else {
            if (!isCollected.get()) {
                isCollected.set(true);
                checkCollectionEvent.setValue(1);
                collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_special_collection));
            } else {
                q.c(decode("").intern());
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
        if (isRefresh) {
            page = 1;
        }
        
        Map<String, Object> querys = new HashMap<>();
        querys.put(decode("").intern(), topicId);
        querys.put(decode("").intern(), page);
        
        ApiClient.getService().getTopicVideos(topicId, page).subscribe(new ResponseObserver<MultiVideosResp>() {
            @Override
            public Class<MultiVideosResp> getResponseClass() {
                return MultiVideosResp.class;
            }

            @Override
            public void onResult(MultiVideosResp response) {
                super.onResult(response);
                if (ResponseUtil.instance.isSuccess(response.getCode())) {
                    isLoading.set(false);
                    hasError.set(false);
                    
                    if (isRefresh) {
                        videoItems.clear();
                        finishRefreshEvent.call();
                    }
                    
                    page++;
                    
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
                        finishLoadMoreEvent.call();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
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
        if (!NetworkUtil.isUnavailable()) {
            if (channelType==1){
                b_2.a().b(new VideoEvent(item.getId()));
                finish();
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt(decode("").intern(), item.getVod_id());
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
        model.requestHomeVideoDetailCollection(querys)
                .e(RxUtils::transformResult)
                .e(RxUtils::transformError)
                .b(new SingleObserver<b.j.e.a<CollectionVideoEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(b.j.e.a<CollectionVideoEntry> bsXApiResult) {
                        if (bsXApiResult.b()) {
                            q.c(decodeCallback("").intern());
                            if (bsXApiResult.a() != null) {
                                SpecialCollectionEntry entry = new SpecialCollectionEntry();
                                entry.setId(bsXApiResult.a().getTopic_id());
                                CollectionDao.getInstance().insert(entry);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    // 解码混淆的字符串
    private static String decode(String s) {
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
