package com.solvetia.ykbudzf.mine.share;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import lib.base.binding.command.BindingCommand;
import lib.base.bus.event.SingleLiveEvent;
import lib.base.http.BaseResponse;
import lib.base.utils.StringUtil;
import lib.app.rx.RxUtil;
import lib.app.util.NetworkUtil;
import lib.app.util.SpUtil;
import lib.app.model.BaseModel;

import c.a.v;

import com.framework.base.BaseViewModel;
import com.player.entity.UserDeviceEntity;

import java.util.HashMap;

public class ShareViwModel extends BaseViewModel<BaseModel> {
    public String qrCodeUrl;

    public String shareContent;
    private String picUrl;

    public SingleLiveEvent<String> shareImageEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> bitmapUrlEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> shareToTimelineEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> shareToFriendEvent = new SingleLiveEvent<>();

    public ShareViwModel(@NonNull Application application, BaseModel model) {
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
        NetworkUtil.copyText("" + shareContent);
    }

    private void openScan() {
        Bundle bundle = new Bundle();
        if (StringUtil.isEmpty(qrCodeUrl)) {
            bundle.putString(decodeShareModelText("").intern(), SpUtil.getSharePicUrl());
        } else {
            bundle.putString(decodeShareModelText("").intern(), qrCodeUrl);
        }
        startActivity(ShareScanAt.class, bundle);
    }

    private void emitShareImage() {
        shareImageEvent.setValue(picUrl);
    }

    private void notifyShareToTimeline() {
        shareToTimelineEvent.call();
    }

    /**
     * 获取分享配置数据
     */
    public void loadShareConfig() {
        HashMap par = new HashMap<>();
        model.getInitUserDevice(par)
                .e(RxUtil::schedulersTransformer)
                .e(RxUtil::exceptionTransformer)
                .b(new v<BaseResponse<UserDeviceEntity>>() {
                    @Override
                    public void onSubscribe(c.a.z.b_2 d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserDeviceEntity> responseThrowable) {
                        if (responseThrowable.isOk()) {
                            if (responseThrowable.getResult() != null && responseThrowable.getResult().getSys_conf() != null) {
                                if (!StringUtil.isEmpty(responseThrowable.getResult().getSys_conf().getShare_pic_url())) {
                                    SpUtil.setSharePicUrl(responseThrowable.getResult().getSys_conf().getShare_pic_url());
                                    shareContent = responseThrowable.getResult().getSys_conf().getShare_content();
                                    qrCodeUrl = responseThrowable.getResult().getSys_conf().getShare_qrcode_url();
                                    ShareViwModel.this.picUrl = responseThrowable.getResult().getSys_conf().getShare_pic_url();
                                    bitmapUrlEvent.setValue(ShareViwModel.this.picUrl);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String error = decodeLogText("").intern() + throwable.toString();
                        Log.i(decodeLogText("").intern(), error);
                    }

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
