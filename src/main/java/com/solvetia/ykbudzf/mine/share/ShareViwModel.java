/*
 * View model for the share screen. loadShareConfig fetches the system config and, when it holds a
 * share-picture URL, saves that URL through SpUtil. It also keeps the share text, QR-code URL and
 * picture URL in fields and posts the picture URL on bitmapUrlEvent so ShareAt can download the
 * bitmap. Six bound commands map taps to going back, copying the text, opening the scan screen, or
 * firing the three events ShareAt observes. Commands used before the config arrives see null
 * fields.
 */
package com.solvetia.ykbudzf.mine.share;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import core.mvvm.http.ApiResponse;
import com.blankj.utilcode.util.StringUtils;
import core.app.rx.RxTransformers;
import com.blankj.utilcode.util.ClipboardUtils;
import lib.app.util.SpUtil;
import core.app.data.AppRepository;

import io.reactivex.SingleObserver;

import me.goldze.mvvmhabit.base.BaseViewModel;
import com.peldatix.comentity.SysInitBean;

import java.util.HashMap;

public class ShareViwModel extends BaseViewModel<AppRepository> {
    /**
     * Set only by a successful config load; null before that or when the response lacks it.
     */
    public String qrCodeUrl;

    public String shareContent;
    /**
     * Also set only in loadShareConfig; emitShareImage posts it even while it is null.
     */
    private String picUrl;

    /**
     * shareImageEvent and bitmapUrlEvent carry the picture URL. The two Void events carry nothing
     * and are fired with call().
     */
    public SingleLiveEvent<String> shareImageEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> bitmapUrlEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> shareToTimelineEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> shareToFriendEvent = new SingleLiveEvent<>();

    public ShareViwModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    public BindingCommand backCommand = new BindingCommand(() -> {
        goBack();
    });

    public BindingCommand copyCommand = new BindingCommand(() -> {
        copyShareContent();
    });

    public BindingCommand scanCommand = new BindingCommand(() -> {
        openScan();
    });

    public BindingCommand shareImageCommand = new BindingCommand(() -> {
        emitShareImage();
    });

    public BindingCommand shareToTimelineCommand = new BindingCommand(() -> {
        notifyShareToTimeline();
    });

    public BindingCommand shareToFriendCommand = new BindingCommand(() -> {
        notifyShareToFriend();
    });

    private void notifyShareToFriend() {
        shareToFriendEvent.call();
    }

    private void goBack() {
        finish();
    }

    private void copyShareContent() {
        // null2Length0 turns a null share text into a zero-length string, so copying before the
        // config loads does not pass null to the clipboard.
        ClipboardUtils.copyText(StringUtils.null2Length0(shareContent));
    }

    private void openScan() {
        Bundle bundle = new Bundle();
        // Falls back to the picture URL persisted by an earlier successful load. For example, if
        // this session's request failed, qrCodeUrl is null and the scan screen shows the stored
        // URL from before.
        if (StringUtils.isEmpty(qrCodeUrl)) {
            // Both branches use the same key that ShareScanAt reads the extra with.
            bundle.putString(decodeShareModelText("").intern(), SpUtil.getSharePicUrl());
        } else {
            bundle.putString(decodeShareModelText("").intern(), qrCodeUrl);
        }
        startActivity(ShareScanAt.class, bundle);
    }

    private void emitShareImage() {
        // Posts the current field value; ShareAt ignores it and saves its bitmap.
        shareImageEvent.setValue(picUrl);
    }

    private void notifyShareToTimeline() {
        shareToTimelineEvent.call();
    }

    /**
     * 获取分享配置数据
     */
    public void loadShareConfig() {
        // Sent as an empty raw map.
        HashMap par = new HashMap<>();
        // The response goes through the project's scheduler and exception transformers before the
        // observer below receives it.
        model.getInitUserDevice(par)
                .compose(RxTransformers::schedulersTransformer)
                .compose(RxTransformers::exceptionTransformer)
                .subscribe(new SingleObserver<ApiResponse<SysInitBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResponse<SysInitBean> response) {
                        // Fields change only when the response is ok, result and sys_conf are
                        // non-null, and share_pic is non-empty. Share content and the QR-code URL
                        // are copied as they are, even if null. For example, a share_pic without a
                        // QR-code URL leaves qrCodeUrl null, so openScan uses the picture URL just
                        // saved.
                        if (response.isOk()) {
                            if (response.getResult() != null && response.getResult().getSys_conf() != null) {
                                if (!StringUtils.isEmpty(response.getResult().getSys_conf().getShare_pic())) {
                                    SpUtil.setSharePicUrl(response.getResult().getSys_conf().getShare_pic());
                                    shareContent = response.getResult().getSys_conf().getShare_content();
                                    qrCodeUrl = response.getResult().getSys_conf().getShare_qrcode_url();
                                    ShareViwModel.this.picUrl = response.getResult().getSys_conf().getShare_pic();
                                    // Posted after all fields are assigned, so the activity's
                                    // download starts with the view model already updated.
                                    bitmapUrlEvent.setValue(ShareViwModel.this.picUrl);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged; no field or event changes, so on a first load
                        // every field stays null.
                        String error = decodeLogText("").intern() + throwable.toString();
                        Log.i(decodeLogText("").intern(), error);
                    }

                    // Builds the log tag and prefix by XORing chars at indexes 0 to 2 mod 4 with
                    // fixed constants and complementing index 3.
                    private static String decodeLogText(String s) {
                        StringBuilder builder = new StringBuilder();
                        char[] cs = s.toCharArray();
                        for (int i = 0; i < cs.length; i++) {
                            switch (i % 4) {
                                case 0:
                                    {
                                        builder.append((char) (cs[i] ^ 0x5fa13));
                                        break;
                                    }
                                case 1:
                                    {
                                        builder.append((char) (cs[i] ^ 0x5a417b6b));
                                        break;
                                    }
                                case 2:
                                    {
                                        builder.append((char) (cs[i] ^ 0x6d5d022f));
                                        break;
                                    }
                                default:
                                    {
                                        builder.append((char) ~cs[i]);
                                        break;
                                    }
                            }
                        }
                        return builder.toString();
                    }
                });

    }

    /**
     * Produces the bundle key with the same per-index XOR or complement scheme, using this class's
     * own constants.
     */
    private static String decodeShareModelText(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x3a769));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x583bb0db));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xde271802));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

}
