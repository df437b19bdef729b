/*
 * Holds the state for a toolbar screen that lists head images as UpdateHeadItemViewModel rows,
 * with one command for refreshing and one for deleting. loadHeadImages requests getHeadImageInfo.
 * When the response passes its b() check, it replaces items with one row per entry and sets
 * emptyState according to whether that list was null or empty. Each row gets a reference back to
 * this view model and the type string given to loadHeadImages. deleteCommand walks the current
 * rows and hands an event for each selected one onward, while refreshCommand only fires
 * refreshEvent.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import c.a.v;

import com.juzi.app.R;
import com.solvetia.ui.toolbar.ToolbarViewModel;

import i.b.a.e_2;

import java.util.List;

import shared.app.data.BaseModel;
import shared.app.event.HeadImageEvent;
import shared.app.rx.RxTransformers;
import shared.app.ui.mine.UpdateHeadItemViewModel;

public class UpdateHeadViewModel extends ToolbarViewModel<BaseModel> {

    //数据空布局
    public ObservableField<Boolean> emptyState = new ObservableField<>(false);
    //刷新控件
    public b.j.c.e.a<Void> refreshEvent = new b.j.c.e.a<>();

    /**
     * Rows are rebuilt wholesale by loadHeadImages. deleteSelected reads this list but never
     * removes entries from it itself.
     */
    public ObservableList<UpdateHeadItemViewModel> items = new ObservableArrayList<>();
    /**
     * The lambda ignores position and item and always passes variable id 10 with the
     * item_update_head layout, the same id that CollectionListAt returns from initVariableId.
     */
    public e_2<UpdateHeadItemViewModel> itemBinding = e_2.d((binding, position, item) -> binding.f(10, R.layout.item_update_head));

    public b.j.b.a.b_2 deleteCommand = new b.j.b.a.b_2(() -> {
        deleteSelected();
    });

    public b.j.b.a.b_2 refreshCommand = new b.j.b.a.b_2(() -> {
        fireRefresh();
    });


    /**
     * The title field comes from ToolbarViewModel and is set only here, once per instance.
     */
    public UpdateHeadViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        title.set(decode("").intern());
    }

    /**
     * For each row whose selected flag is true, passes a new HeadImageEvent carrying that row's
     * imageUrl to b.j.c.b_2.a().b and then calls d(). With three rows and two selected, both steps
     * run twice, in list order.
     */
    private void deleteSelected() {
        for (UpdateHeadItemViewModel item : items) {
            if (item.selected.get()) {
                b.j.c.b_2.a().b(new HeadImageEvent(item.imageUrl));
                d();
            }
        }
    }

    /**
     * Does no loading itself. Whatever observes refreshEvent decides what a refresh means.
     */
    private void fireRefresh() {
        refreshEvent.call();
    }

    /**
     * j() runs before the request is built. The type argument is not used for the request and only
     * ends up in each row's constructor.
     */
    public void loadHeadImages(String type) {
        j();
        a_4.getHeadImageInfo()
                .e(RxTransformers::applySchedulers).e(RxTransformers::handleErrors)
                .b(new v<b.j.e.a<List<String>>>() {
                    @Override
                    public void onSubscribe(c.a.z.b_2 disposable) {
                    }

                    @Override
                    public void onSuccess(b.j.e.a<List<String>> acDynamicDataResponse) {
                        // When b() is false, nothing in this callback changes: items, emptyState
                        // and the c() call are all skipped.
                        if (acDynamicDataResponse.b()) {
                            // A null list and an empty list both go to the else branch, so both
                            // show the empty layout.
                            if (acDynamicDataResponse.a() != null && acDynamicDataResponse.a().size() > 0) {
                                c();
                                // The list is cleared before adding, so a reload replaces rows
                                // instead of appending. For example, five rows followed by a
                                // response with two entries leaves exactly two rows.
                                items.clear();
                                emptyState.set(false);
                                for (int i = 0; i < acDynamicDataResponse.a().size(); i++) {
                                    UpdateHeadItemViewModel acDynamicItemViewModel = new UpdateHeadItemViewModel(UpdateHeadViewModel.this, acDynamicDataResponse.a().get(i), type);
                                    items.add(acDynamicItemViewModel);
                                }
                            } else {
                                c();
                                items.clear();
                                emptyState.set(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure sets emptyState to true but does not clear items, so rows from
                        // an earlier successful load stay in the list.
                        c();
                        emptyState.set(true);
                    }

                    // Reverses the per-position XOR/NOT character encoding of string constants.
                    private static String decodeText(String s) {
                        StringBuilder builder = new StringBuilder();
                        char[] cs = s.toCharArray();
                        for (int i = 0; i < cs.length; i++) {
                            switch (i % 4) {
                                case 0:
                                    builder.append((char) (cs[i] ^ 0x3be87));
                                    break;
                                case 1:
                                    builder.append((char) (cs[i] ^ 0x5847f35b));
                                    break;
                                case 2:
                                    builder.append((char) (cs[i] ^ 0xfaee97c));
                                    break;
                                default:
                                    builder.append((char) ~cs[i]);
                                    break;
                            }
                        }
                        return builder.toString();
                    }
                });
    }

    // Reverses the per-position XOR/NOT character encoding of string constants.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x2eab6));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x56d7b6eb));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xee8916c0));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
