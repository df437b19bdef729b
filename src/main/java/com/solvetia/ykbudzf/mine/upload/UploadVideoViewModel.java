/*
 * Loads a category's videos page by page from the repository and exposes them as item view models
 * for a RecyclerView. loadVideos builds the request from pageIndex and categoryId. Its observer
 * updates the list and the loading, empty and error flags, and fires the SingleLiveEvents the
 * activity uses to end the refresh layout's state. pageIndex is the only paging state: a refresh
 * resets it to 1, and each OK response advances it by one, whether or not it carried videos.
 */
package com.solvetia.ykbudzf.mine.upload;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import lib.core.data.BaseModel;
import lib.core.event.VideoTopEvent;
import lib.core.rx.RxUtils;
import lib.core.ui.video.item.UploadVideoItemViewModel;
import lib.core.util.NetworkUtil;
import lib.framework.binding.command.BindingCommand;
import lib.framework.bus.RxBus;
import lib.framework.bus.event.SingleLiveEvent;
import lib.framework.http.BaseResponse;
import lib.framework.utils.ToastUtil;

import c.a.v;

import com.blankj.utilcode.util.NetworkUtils;
import com.media.juzi.R;
import com.mvvm.base.BaseViewModel;
import com.videos.entity.VideosEntity;

import i.b.a.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadVideoViewModel extends BaseViewModel<BaseModel> {
    //起始页
    public int pageIndex = 1;
    //分页大小
    public int pageSize = 20;

    //关键词
    public ObservableField<String> keyword = new ObservableField<>();
    //视频分类id
    public int categoryId;

    //视频分类标题
    public ObservableField<String> title = new ObservableField<String>();

    //显示Loading
    public ObservableField<Boolean> showLoading = new ObservableField<Boolean>(true);
    //显示空提示
    public ObservableField<Boolean> showNoMore = new ObservableField<Boolean>(false);
    //显示重连提示
    public ObservableField<Boolean> showError = new ObservableField<Boolean>(false);

    //设置不再加载数据
    public SingleLiveEvent<Void> setNoMoreDataEvent = new SingleLiveEvent<>();

    //刷新完成
    public SingleLiveEvent<Void> finishRefreshEvent = new SingleLiveEvent<>();

    //暂无更多
    public SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>();

    //加载更多完成
    public SingleLiveEvent<Void> finishLoadMoreEvent = new SingleLiveEvent<>();

    //recyclerView的数据源
    public ObservableList<UploadVideoItemViewModel> videoItems = new ObservableArrayList<>();

    //recyclerView的条目布局
    public e_2<UploadVideoItemViewModel> itemBinding = e_2.d((itemBinding, position, item) -> {
        // Every item, whatever its position, uses item_upload_video with variable id 10.
        itemBinding.f(10, R.layout.item_upload_video);
    });

    public BindingCommand refreshCommand = new BindingCommand<>(() -> onRefreshCommand());
    public BindingCommand loadMoreCommand = new BindingCommand<>(() -> onLoadMoreCommand());


    public UploadVideoViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * Bound to refreshCommand, it only calls finish().
     */
    private void onRefreshCommand() {
        finish();
    }

    /**
     * This is the retry path. When NetworkUtils.c() returns false, it shows a toast and stops.
     * Otherwise, unless NetworkUtil reports busy, it hides the error view, shows loading and
     * reloads from page one.
     */
    private void onLoadMoreCommand() {
        if (!NetworkUtils.c()) {
            ToastUtil.show(decodeText("").intern());
            return;
        }
        if (!NetworkUtil.isBusy()) {
            showError.set(false);
            showLoading.set(true);
            loadVideos(true);
        }
    }


    /**
     * Posts a VideoTopEvent carrying isTop on the RxBus first, then finishes the screen.
     */
    public void notifyVideoStatusChanged(int isTop) {
        //发送事件
        RxBus.getDefault().post(new VideoTopEvent(isTop));
        finish();
    }

    /**
     * Wraps each entity in an UploadVideoItemViewModel that keeps this view model as its parent,
     * and appends them in response order. An empty list adds nothing, and a null list throws on
     * size().
     */
    public void addVideoItems(List<VideosEntity> listRespone) {
        for (int i = 0; i < listRespone.size(); i++) {
            UploadVideoItemViewModel itemVideoViewMode = new UploadVideoItemViewModel(this, listRespone.get(i));
            videoItems.add(itemVideoViewMode);
        }
    }
    public void loadVideos(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from page 1. A load-more uses the current pageIndex, which
            // earlier OK responses have already advanced.
            pageIndex = 1;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(decodeText("").intern(), pageIndex);
        parameters.put(decodeText("").intern(), categoryId);
        model.getSearchVideoList(parameters)
                .e(RxUtils::applySchedulers)
                .e(RxUtils::handleErrors)
                .b(new v<BaseResponse<List<VideosEntity>>>() {
                    @Override
                    public void onSubscribe(c.a.z.b_2 disposable) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideosEntity>> listRespone) {
                        // A response that is not OK leaves the list, the flags and pageIndex
                        // unchanged, and fires no event.
                        if (listRespone.isOk()) {
                            if (isRefresh) {
                                // The list is cleared only once a refresh succeeds, so a failed
                                // refresh keeps the old items on screen.
                                videoItems.clear();
                                finishRefreshEvent.call();
                            }
                            // The index is advanced before the result is checked, even when the
                            // page is empty.
                            pageIndex++;
                            if (listRespone.getResult() != null && listRespone.getResult().size() > 0) {
                                showLoading.set(false);
                                showError.set(false);
                                showNoMore.set(false);
                                addVideoItems(listRespone.getResult());
                            } else {
                                // Example: a refresh of page 1 with no videos makes pageIndex 2,
                                // so the empty view is shown along with noMoreDataEvent. A
                                // load-more of page 3 with no videos makes pageIndex 4, so only
                                // noMoreDataEvent fires.
                                if (pageIndex == 2) {
                                    showLoading.set(false);
                                    showError.set(false);
                                    showNoMore.set(true);
                                }
                                if (pageIndex >= 2) {
                                    //通知没有更多数据
                                    noMoreDataEvent.call();
                                }

                            }
                            // Sent after every OK response, for a refresh and a load-more alike.
                            finishLoadMoreEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error only finishLoadMoreEvent fires, not finishRefreshEvent. The
                        // error view replaces loading, and the list keeps its current items.
                        finishLoadMoreEvent.call();
                        showLoading.set(false);
                        showError.set(true);
                        showNoMore.set(false);

                    }

                    //按位异或解码字符串
                    private String decodeObserverText(String s) {
                        // Same per-index XOR scheme as decodeText, with its own three keys.
                        StringBuilder builder = new StringBuilder();
                        char[] chars = s.toCharArray();
                        for (int i = 0; i < chars.length; i++) {
                            switch (i % 4) {
                                case 0:
                                    builder.append((char) (chars[i] ^ 0x37d3b));
                                    break;
                                case 1:
                                    builder.append((char) (chars[i] ^ 0x582d2c7f));
                                    break;
                                case 2:
                                    builder.append((char) (chars[i] ^ 0x52a3f2af));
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

    //按位异或解码字符串
    private static String decodeText(String s) {
        // Each character is XORed with one of three keys chosen by its index modulo 4, and every
        // fourth character is bitwise complemented. Only the low 16 bits survive the char cast,
        // and an empty input yields an empty string.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3f385));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x58577e09));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x44a6f504));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }


}
