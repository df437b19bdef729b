package com.solvetia.ykbudzf.mine.share;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import lib.base.binding.command.BindingCommand;
import lib.app.model.ApiClient;
import lib.app.model.BaseModel;
import lib.app.model.ResponseObserver;
import lib.app.ui.mine.record.ExtensionRecordItemViewModel;

import com.player.entity.InviteRecordResp;
import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.video.juzi.R;

import i.b.a.e_2;

import java.util.List;

public class ExtensionRecordViewModel extends ToolbarViewModel<BaseModel> {

    /**
     * 请求无记录，或者请求失败的标志位
     */
    public ObservableField<Boolean> isError = new ObservableField<>(false);
    public ObservableField<Boolean> isEmpty = new ObservableField<>(false);



    public BindingCommand refreshCommand;


    public ExtensionRecordViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);

        refreshCommand = new BindingCommand(() -> {
            onRefresh();
        });

        // 标题
        title.set(decodeRecordModelText("").intern());
    }

    public ObservableArrayList<ExtensionRecordItemViewModel> items = new ObservableArrayList<>();
    public e_2<ExtensionRecordItemViewModel> itemBinding = e_2.c(10, R.layout.item_extension_record);


    private void onRefresh() {
        loadRecords();
    }

    public void addRecords(List<InviteRecordResp.RecordBean> resultBeanList) {
        for (int i = 0; i < resultBeanList.size(); i++) {
            items.add(new ExtensionRecordItemViewModel(ExtensionRecordViewModel.this, resultBeanList.get(i)));
        }
    }

    public void loadRecords() {
        showDialog();
        ApiClient.getInstance().getInviteRecords().subscribe(new ResponseObserver<InviteRecordResp>() {

            @Override
            public Class<InviteRecordResp> getDataClass() {
                return InviteRecordResp.class;
            }

            @Override
            public void onResult(InviteRecordResp inviteRecordRespApiResponse) {
                super.onResult(inviteRecordRespApiResponse);
                if (inviteRecordRespApiResponse.getResult() != null && inviteRecordRespApiResponse.getResult().size() > 0) {
                    isEmpty.set(false);
                    isError.set(false);
                    addRecords(inviteRecordRespApiResponse.getResult());
                } else {
                    isEmpty.set(true);
                    isError.set(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                isEmpty.set(false);
                isError.set(true);
            }

            @Override
            public void onFinished(boolean success, InviteRecordResp result, Throwable error) {
                super.onFinished(success, result, error);
                dismissDialog();
            }

            private static String decodeRecordResponseText(String s) {
                StringBuilder builder = new StringBuilder();
                char[] cs = s.toCharArray();
                for (int i1 = 0; i1 < cs.length; i1++) {
                    switch (i1 % 4) {
                        case 0:
                            {
                                builder.append((char) (cs[i1] ^ 0x2b042));
                                break;
                            }
                        case 1:
                            {
                                builder.append((char) (cs[i1] ^ 0x56bdce3c));
                                break;
                            }
                        case 2:
                            {
                                builder.append((char) (cs[i1] ^ 0xadb1d844));
                                break;
                            }
                        default:
                            {
                                builder.append((char) ~cs[i1]);
                                break;
                            }
                    }
                }
                return builder.toString();
            }
        });
    }

    private static String decodeRecordModelText(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i1 = 0; i1 < cs.length; i1++) {
            switch (i1 % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i1] ^ 0x414e0));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i1] ^ 0x58650ee1));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i1] ^ 0x77c9cc5f));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i1]);
                        break;
                    }
            }
        }
        return builder.toString();
    }


}
