/*
 * Shows a paged list of topics, first from a local cache and then from the network. loadInitial
 * displays any cached first page at once and then requests page 1. requestList sends a fixed value
 * of 10 and the current page, appends a SpecialItemViewModel per result and advances page. The
 * first page of results is written back to the cache. refreshEvent, noMoreEvent and
 * loadFinishEvent signal the view to end its refresh and load-more states. The fields page,
 * cachedBeans and items are shared mutable state across these calls. openSpecial passes a topic's
 * id, name, description and picture to SpecialDetailNewAt.
 */
package com.solvetia.ykbudzf.channel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import b.j.b.a.BindingCommand;
import b.j.c.e.SingleLiveEvent;
import b.j.f.ToastUtil;
import b.n.f.CacheUtil;
import b.n.f.NetworkUtil;
import b.n.f.ResponseUtil;
import b.n.g.BaseModel;
import b.n.g.ApiClient;
import b.n.g.ResponseObserver;
import b.n.l.c.SpecialItemViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.idnivm.base.BaseViewModel;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.mcxqqr.SpecialBean;
import com.solvetia.mcxqqr.SpecialResp;
import com.solvetia.ykbudzf.videosearch.SearchVideoAt;

import i.b.a.ItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialViewModel extends BaseViewModel<BaseModel> {

    public ObservableField<Boolean> loadingVisible = new ObservableField<>(true);
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);
    public ObservableField<Boolean> noMoreVisible = new ObservableField<>(false);

    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noMoreEvent = new SingleLiveEvent<>();
    public ObservableList<SpecialItemViewModel> items = new ObservableArrayList<>();
    /**
     * Every row uses the same layout, bound to binding variable id 10.
     */
    public ItemBinding<SpecialItemViewModel> itemBinding = ItemBinding.d((itemBinding, position, item) -> {
        itemBinding.f(10, com.zhpphls.juzi.R.layout.item_special_content);
    });

    public SingleLiveEvent<Void> loadFinishEvent = new SingleLiveEvent<>();

    //进入搜索页
    public BindingCommand searchCommand = new BindingCommand(this::openSearch);
    private void openSearch() {
        startActivity(SearchVideoAt.class);
    }

    //刷新列表的观察者
    public BindingCommand refreshCommand = new BindingCommand(this::refresh);
    /**
     * When NetworkUtils.c() returns false, an error toast is shown and nothing is requested. When
     * NetworkUtil.isFastClick() returns true, the refresh is ignored.
     */
    private void refresh() {
        if(!NetworkUtils.c()){
            ToastUtil.showError(decode("").intern());
            return;
        }

        if(!NetworkUtil.isFastClick()) {
            emptyVisible.set(false);
            loadingVisible.set(true);
            page = 1;
            requestList(true, true);

        }
    }

    public SpecialViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * page holds the next page to request. After a successful reset request it becomes 2, so the
     * checks page == 2 below mean that the response just handled was the first page.
     */
    public int page = 1;
    /**
     * This list is set only by loadInitial, and onError reads its size, so loadInitial must run
     * before any request can fail.
     */
    public List<SpecialBean> cachedBeans;
    public void addItems(List<SpecialBean> specialBeans){
        for (SpecialBean bean : specialBeans) {
            SpecialItemViewModel item = new SpecialItemViewModel(this, bean);
            items.add(item);
        }
    }

    /**
     * The network request uses reset, so a successful response clears the cached rows and replaces
     * them with fresh data.
     */
    public void loadInitial() {
        cachedBeans = CacheUtil.loadList(AppApplication.getInstance(), SpecialBean.class);
        if (cachedBeans.size() > 0) {
            loadingVisible.set(false);
            emptyVisible.set(false);
            noMoreVisible.set(false);
            addItems(cachedBeans);

        }

        requestList(true, true);
    }

    /**
     * showEmpty allows the empty view when page 1 fails with no cache, and reset restarts at page
     * 1 and replaces the list.
     */
    public void requestList(boolean showEmpty, boolean reset) {
        if(reset){
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(decode("").intern(), 10);
        map.put(decode("").intern(), page);

        ((ApiClient) null).api().getSpecialList(map)
                .subscribe(new ResponseObserver<SpecialResp>() {

                    @Override
                    public Class<SpecialResp> getType() {
                        return SpecialResp.class;
                    }

                    @Override
                    public void onResponse(SpecialResp specialResp) {
                        super.onResponse(specialResp);
                        if (ResponseUtil.codeChecker.isSuccess(specialResp.getCode())) {
                            // The list is cleared only after a successful response, so old rows
                            // stay visible until new data arrives.
                            if (reset) {
                                items.clear();
                                refreshEvent.call();
                            }

                            // page is incremented before the result is checked. For example, a
                            // reset request for page 1 leaves page at 2 while its result is
                            // handled.
                            page ++ ;
                            if(specialResp.getResult() != null && specialResp.getResult().size() > 0){
                                loadingVisible.set(false);
                                emptyVisible.set(false);
                                noMoreVisible.set(false);
                                addItems(specialResp.getResult());
                                if(page == 2){
                                    // Only the first page's result is cached, overwriting what
                                    // loadInitial showed.
                                    CacheUtil.saveList(AppApplication.getInstance(), specialResp.getResult());
                                }
                            }else {
                                // An empty first page shows the no-more view, not the empty view.
                                if (page == 2) {
                                    //没有数据
                                    loadingVisible.set(false);
                                    emptyVisible.set(false);
                                    noMoreVisible.set(true);
                                }

                                if (page >= 2) {
                                    noMoreEvent.call();
                                }

                            }

                            // This fires for every response with a success code, whether or not it
                            // had rows.
                            loadFinishEvent.call();
                        } else {
                            onError(new Throwable(String.valueOf(specialResp.getCode())));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // page is still 1 only if nothing has succeeded since the last reset. In
                        // that case refreshEvent ends the view's refresh state, and the empty view
                        // appears only when there is no cache and showEmpty is set.
                        if (page == 1) {
                            refreshEvent.call();
                        }

                        loadFinishEvent.call();

                        if (page == 1 && cachedBeans.size() == 0 && showEmpty) {
                            loadingVisible.set(false);
                            emptyVisible.set(true);
                            noMoreVisible.set(false);
                        }
                    }
                });
    }

    public void openSpecial(SpecialBean specialBean){
        Bundle bundle = new Bundle();
        // Four values are passed under separate decoded keys: block id, name, description and
        // picture.
        bundle.putInt(decode("").intern(), specialBean.getBlock_id());
        bundle.putString(decode("").intern(), specialBean.getBlock_name());
        bundle.putString(decode("").intern(), specialBean.getDesc());
        bundle.putString(decode("").intern(), specialBean.getPic());
        startActivity(SpecialDetailNewAt.class, bundle);
    }

    // Decodes an obfuscated string key.
    private static String decode(String s) {
        // Uses the same position-modulo-4 scheme as in the detail view model but with different
        // XOR constants. For example, index 3 is complemented and index 4 uses the first constant.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x574b2));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x5a0bd35f));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xa231e361));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }


}
