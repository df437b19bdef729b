/*
 * Loads the user's invite records from the API and exposes them as a bindable list of item view
 * models, plus the isEmpty and isError flags the layout can use to choose between the list, empty
 * and error states. loadRecords is the single entry point, used by the activity's first load and
 * by the refresh command. A successful response replaces the whole list. A progress dialog is
 * shown when each load starts and dismissed from the error and completion callbacks.
 */
package com.solvetia.ykbudzf.mine.share;

import app.ui.binding.LayoutBinding;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import app.api.ApiClient;
import me.goldze.mvvmhabit.base.BaseModel;
import app.api.ApiCallback;
import lib.app.ui.mine.record.ExtensionRecordItemViewModel;

import com.peldatix.comentity.InviteRecordResp;
import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.video.juzi.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

public class ExtensionRecordViewModel extends ToolbarViewModel<BaseModel> {

    /**
     * 请求无记录，或者请求失败的标志位
     */
    public ObservableField<Boolean> isError = new ObservableField<>(false);
    /**
     * After any load the two flags are never both true. A successful non-empty load clears both,
     * an empty one sets only isEmpty, and an error sets only isError. Both start false.
     */
    public ObservableField<Boolean> isEmpty = new ObservableField<>(false);



    /**
     * Refresh reruns the full load rather than fetching more, so every item is discarded and
     * rebuilt.
     */
    public BindingCommand refreshCommand;


    public ExtensionRecordViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);

        // Assigned in the constructor; field initializers such as items have already run by this
        // point.
        refreshCommand = new BindingCommand(() -> {
            onRefresh();
        });

        // 标题
        title.set(decodeRecordModelText("").intern());
    }

    /**
     * Rows come only from addRecords, and itemBinding renders each one with item_extension_record
     * through the view-model variable.
     */
    public ObservableArrayList<ExtensionRecordItemViewModel> items = new ObservableArrayList<>();
    public ItemBinding<ExtensionRecordItemViewModel> itemBinding = ItemBinding.of(LayoutBinding.VIEW_MODEL, R.layout.item_extension_record);


    private void onRefresh() {
        loadRecords();
    }

    /**
     * Appends without clearing, so the caller must clear first, as onSuccess does. Each item keeps
     * a reference back to this view model. A null list throws a NullPointerException at size().
     */
    public void addRecords(List<InviteRecordResp.RecordBean> resultBeanList) {
        for (int i = 0; i < resultBeanList.size(); i++) {
            items.add(new ExtensionRecordItemViewModel(ExtensionRecordViewModel.this, resultBeanList.get(i)));
        }
    }

    public void loadRecords() {
        // Shown before the request is subscribed; the callbacks below dismiss it.
        showDialog();
        ApiClient.getDefault().getInviteRecord().subscribe(new ApiCallback<InviteRecordResp>() {

            @Override
            public Class<InviteRecordResp> getResultClass() {
                return InviteRecordResp.class;
            }

            @Override
            public void onSuccess(InviteRecordResp inviteRecordRespApiResponse) {
                super.onSuccess(inviteRecordRespApiResponse);
                // Cleared before the result is checked, so stale rows disappear even when the new
                // response is empty.
                items.clear();
                // A null result and a zero-size result are both treated as empty. For example, a
                // result of 3 records clears both flags and adds 3 rows, while null or 0 records
                // sets only isEmpty.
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
                // On error the items are not cleared, so rows from an earlier successful load stay
                // on screen under the error flag.
                super.onError(e);
                dismissDialog();
                isEmpty.set(false);
                isError.set(true);
            }

            @Override
            public void onComplete(boolean success, InviteRecordResp result, Throwable error) {
                super.onComplete(success, result, error);
                dismissDialog();
            }

            // Transforms each char by position mod 4, XOR for indexes 0 to 2 and complement for
            // index 3, truncating each value to a 16-bit char.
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

    /**
     * Supplies the toolbar title in the constructor using the same per-position XOR or complement
     * scheme, with its own constants.
     */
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
