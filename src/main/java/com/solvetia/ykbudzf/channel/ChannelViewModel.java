/*
 * Drives a channel browsing screen. It fetches filter groups and a paged video list from the
 * model, exposes them as observable lists bound to item layouts, and keeps the loading, error and
 * empty flags in step with each request. A tap on a filter stores one of four selection strings,
 * clears the list and calls loadVideos(true), which builds the request map from channelType, the
 * selections and page. loadFilters passes the server's filter groups to buildFilters, which sends
 * each named group to its own list builder. View-bound commands reload the channel, open search or
 * call d().
 */
package com.solvetia.ykbudzf.channel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import b.j.b.a.b_2;
import b.j.f.o;
import b.j.f.q;
import b.n.e.RxUtils;
import b.n.f.NetworkUtil;
import b.n.g.BaseModel;
import b.n.l.c.ChannelFilterCommonItemViewModel;
import b.n.l.c.ChannelFilterItemViewModel;
import b.n.l.c.ChannelSearchResultItemViewModel;

import c.a.v;

import com.blankj.utilcode.util.NetworkUtils;
import com.idnivm.base.BaseViewModel;
import com.solvetia.mcxqqr.ChannnelFilterEntry;
import com.solvetia.mcxqqr.VideosEntity;
import com.solvetia.ykbudzf.videodetail.DetailAt;
import com.solvetia.ykbudzf.videosearch.SearchVideoAt;
import com.zhpphls.juzi.R;

import i.b.a.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelViewModel extends BaseViewModel<BaseModel> {
    /**
     * Next page to request. It is reset to 1 on a refresh and advanced after each successful
     * response, so when it is 1 the list is replaced rather than appended.
     */
    public int page = 1;
    /**
     * Compared with each filter entry's type_pid in buildFilters, and used by buildQuery to pick a
     * prefix; only the values 1 to 4 have a prefix.
     */
    public int channelType = 1;
    public ObservableField<String> searchKeyword = new ObservableField<>();
    /**
     * Current filter selections. An empty string is sent as-is in the request map, and buildQuery
     * leaves it out wherever o.a reports true for it.
     */
    public String area = "";
    public String category = "";
    public String year = "";
    public String sort = "";

    /**
     * Starts true, so the select methods ignore taps until the first video request completes; only
     * the loadVideos callbacks set it back to false.
     */
    public ObservableField<Boolean> loading = new ObservableField<>(true);
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);
    public ObservableField<Boolean> filterLoading = new ObservableField<>(true);
    public ObservableField<Boolean> listLoading = new ObservableField<>(false);
    public ObservableField<Boolean> noData = new ObservableField<>(false);
    public ObservableField<String> searchText = new ObservableField<>("");

    public b.j.c.e.a<Void> finishRefresh = new b.j.c.e.a<>();
    public b.j.c.e.a<Void> loadMoreEnd = new b.j.c.e.a<>();
    public b.j.c.e.a<Void> loadMoreDone = new b.j.c.e.a<>();
    public b.j.c.e.a<Void> filterReset = new b.j.c.e.a<>();
    public b.j.c.e.a<Void> resetList = new b.j.c.e.a<>();
    public b.j.c.e.a<Integer> selectedCategoryIndex = new b.j.c.e.a<>();

    /**
     * Each of these bindings maps every item to variable id 10 and a single row layout; the four
     * common filter lists share one layout.
     */
    public ObservableList<ChannelSearchResultItemViewModel> videoItems = new ObservableArrayList<>();
    public e_2<ChannelSearchResultItemViewModel> videoItemBinding = e_2.d((itemBinding, i, item) ->
            itemBinding.f(10, R.layout.item_channnel_search_result));

    public ObservableList<ChannelFilterItemViewModel> filterGroups = new ObservableArrayList<>();
    public e_2<ChannelFilterItemViewModel> filterGroupBinding = e_2.d((itemBinding, i, item) ->
            itemBinding.f(10, R.layout.item_channnel_filter));

    public ObservableList<ChannelFilterCommonItemViewModel> categoryItems = new ObservableArrayList<>();
    public e_2<ChannelFilterCommonItemViewModel> categoryItemBinding = e_2.d((itemBinding, i, item) ->
            itemBinding.f(10, R.layout.item_channnel_filter_common));

    public ObservableList<ChannelFilterCommonItemViewModel> areaItems = new ObservableArrayList<>();
    public e_2<ChannelFilterCommonItemViewModel> areaItemBinding = e_2.d((itemBinding, i, item) ->
            itemBinding.f(10, R.layout.item_channnel_filter_common));

    public ObservableList<ChannelFilterCommonItemViewModel> yearItems = new ObservableArrayList<>();
    public e_2<ChannelFilterCommonItemViewModel> yearItemBinding = e_2.d((itemBinding, i, item) ->
            itemBinding.f(10, R.layout.item_channnel_filter_common));

    public ObservableList<ChannelFilterCommonItemViewModel> sortItems = new ObservableArrayList<>();
    public e_2<ChannelFilterCommonItemViewModel> sortItemBinding = e_2.d((itemBinding, i, item) ->
            itemBinding.f(10, R.layout.item_channnel_filter_common));

    /**
     * Each command forwards to the private method named in its constructor.
     */
    public b_2 reloadCommand = new b_2<>(this::refreshPage);
    public b_2 searchCommand = new b_2<>(this::openSearch);
    public b_2 loadFilterCommand = new b_2<>(this::reloadChannel);

    public ChannelViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    private void refreshPage() {
        d();
    }

    private void openSearch() {
        startActivity(SearchVideoAt.class);
    }

    /**
     * Guards run in order: with no network, q.c is called and nothing reloads, and a fast repeat
     * tap is dropped. Otherwise all four selections are cleared before both requests start, so the
     * video request goes out without filters.
     */
    private void reloadChannel() {
        if (!NetworkUtils.c()) {
            q.c(decode("").intern());
            return;
        }
        if (NetworkUtil.isFastClick()) {
            return;
        }
        errorVisible.set(false);
        filterLoading.set(true);
        area = "";
        category = "";
        year = "";
        sort = "";
        loadFilters();
        loadVideos(true);
    }

    public void loadFilters() {
        ((BaseModel) a_4).getChannelFilter()
                .e(RxUtils::schedulersTransformer)
                .e(RxUtils::exceptionTransformer)
                .b(new v<b.j.e.a<List<ChannnelFilterEntry>>>() {

                    @Override
                    public void onSubscribe(c.a.z.b_2 d) {
                    }

                    @Override
                    public void onSuccess(b.j.e.a<List<ChannnelFilterEntry>> value) {
                        // On success the error state is cleared and the lists are rebuilt from the
                        // response payload a().
                        errorVisible.set(false);
                        filterLoading.set(false);
                        buildFilters(value.a());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error state is shown and the filter lists keep their
                        // previous contents.
                        filterLoading.set(false);
                        errorVisible.set(true);
                    }
                });
    }
    /**
     * Requests one page of videos. refresh=true restarts at page 1 and sets loading; false
     * continues from the current page for load-more.
     */
    public void loadVideos(boolean refresh) {
        if (refresh) {
            page = 1;
            loading.set(true);
        }
        // Six keys, in this order, map to channelType, category, area, year, sort and page.
        Map<String, Object> param = new HashMap<>();
        param.put(decode("").intern(), channelType);
        param.put(decode("").intern(), category);
        param.put(decode("").intern(), area);
        param.put(decode("").intern(), year);
        param.put(decode("").intern(), sort);
        param.put(decode("").intern(), page);
        ((BaseModel) a_4).getSearchVideoList(param)
                .e(RxUtils::schedulersTransformer)
                .e(RxUtils::exceptionTransformer)
                .b(new v<b.j.e.a<List<VideosEntity>>>() {
                    @Override
                    public void onSubscribe(c.a.z.b_2 d) {
                        b(d);
                    }

                    @Override
                    public void onSuccess(b.j.e.a<List<VideosEntity>> videosRespond) {
                        // When b() on the response is false, the refresh is ended and the empty
                        // state is shown; the list and page are left unchanged.
                        if (!videosRespond.b()) {
                            finishRefresh.call();
                            loading.set(false);
                            noData.set(true);
                            filterLoading.set(false);
                            errorVisible.set(false);
                            listLoading.set(false);
                            return;
                        }
                        // A null payload returns early, leaving page and every flag as they were.
                        if (videosRespond.a() == null)
                            return;
                        // Page 1 replaces the list, and later pages append to it.
                        if (page == 1) {
                            videoItems.clear();
                        }
                        if (refresh) {
                            finishRefresh.call();
                        }
                        loading.set(false);
                        listLoading.set(false);
                        errorVisible.set(false);
                        if (videosRespond.a() != null &&
                                videosRespond.a().size() > 0) {
                            noData.set(false);
                            for (int i = 0; i < videosRespond.a().size(); i++) {
                                ChannelSearchResultItemViewModel item = new ChannelSearchResultItemViewModel(ChannelViewModel.this, videosRespond.a().get(i));
                                videoItems.add(item);
                            }
                        } else {
                            // An empty page 1 shows no-data, while an empty later page only raises
                            // loadMoreEnd. Example: page 3 comes back empty, so the list keeps
                            // pages 1–2 and page becomes 4.
                            if (page == 1) {
                                listLoading.set(false);
                                noData.set(true);
                            }
                            loadMoreEnd.call();
                        }
                        // page advances even when the response was empty.
                        page++;
                        loadMoreDone.call();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error clears every loading flag, shows the error state, and raises
                        // both the refresh and load-more completion signals.
                        finishRefresh.call();
                        loadMoreDone.call();
                        loading.set(false);
                        noData.set(false);
                        filterLoading.set(false);
                        errorVisible.set(true);
                        listLoading.set(false);
                    }
                });
    }

    /**
     * Drops fast repeat taps, then opens DetailAt with the entity's vod_id stored in the bundle.
     */
    public void openDetail(VideosEntity entity) {
        if (NetworkUtil.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        int vod_id = entity.getVod_id();
        bundle.putInt(decode("").intern(), vod_id);
        startActivity(DetailAt.class, bundle);
    }

    /**
     * selectArea, selectYear and selectSort follow the same flow. Taps are ignored while loading.
     * The tapped item is selected and the others are cleared, but tapping an item that is already
     * selected returns before any reload. Example: items [X, Y, Z] with X selected; tapping index
     * 2 deselects X, selects Z and reloads with category Z.
     */
    public void selectCategory(int index, String vod_class) {
        if (loading.get()) {
            return;
        }
        for (int i = 0; i < categoryItems.size(); i++) {
            if (index == i && !categoryItems.get(index).selected.get()) {
                categoryItems.get(index).selected.set(true);
                continue;
            }
            if (index == i) {
                return;
            }
            categoryItems.get(i).selected.set(false);
        }
        // One fixed value is stored as an empty category instead of as itself.
        if (vod_class.equals(decode("").intern())) {
            category = "";
        } else {
            category = vod_class;
        }
        // The list is cleared and resetList raised before loadVideos(true), so old results are
        // gone before page 1 for the new filter arrives.
        videoItems.clear();
        noData.set(false);
        listLoading.set(true);
        resetList.call();
        loadVideos(true);
    }

    /**
     * Same flow as selectCategory, with the chosen value stored in the area field.
     */
    public void selectArea(int index, String area) {
        if (loading.get()) {
            return;
        }
        for (int i = 0; i < areaItems.size(); i++) {
            if (index == i && !areaItems.get(index).selected.get()) {
                areaItems.get(index).selected.set(true);
                continue;
            }
            if (index == i) {
                return;
            }
            areaItems.get(i).selected.set(false);
        }
        if (area.equals(decode("").intern())) {
            this.area = "";
        } else {
            this.area = area;
        }
        noData.set(false);
        videoItems.clear();
        listLoading.set(true);
        resetList.call();
        loadVideos(true);
    }

    /**
     * Same flow as selectCategory; the second argument is stored in year.
     */
    public void selectYear(int index, String area) {
        if (loading.get()) {
            return;
        }
        for (int i = 0; i < yearItems.size(); i++) {
            if (index == i && !yearItems.get(index).selected.get()) {
                yearItems.get(index).selected.set(true);
                continue;
            }
            if (index == i) {
                return;
            }
            yearItems.get(i).selected.set(false);
        }
        if (area.equals(decode("").intern())) {
            year = "";
        } else {
            year = area;
        }
        noData.set(false);
        videoItems.clear();
        listLoading.set(true);
        resetList.call();
        loadVideos(true);
    }

    /**
     * Same flow as selectCategory; the second argument is stored in sort.
     */
    public void selectSort(int index, String area) {
        if (loading.get()) {
            return;
        }
        for (int i = 0; i < sortItems.size(); i++) {
            if (index == i && !sortItems.get(index).selected.get()) {
                sortItems.get(index).selected.set(true);
                continue;
            }
            if (index == i) {
                return;
            }
            sortItems.get(i).selected.set(false);
        }
        if (area.equals(decode("").intern())) {
            sort = "";
        } else {
            sort = area;
        }
        noData.set(false);
        videoItems.clear();
        listLoading.set(true);
        resetList.call();
        loadVideos(true);
    }

    /**
     * Rebuilds areaItems in server order and gives each item its index and the group constant 2;
     * no item is preselected here.
     */
    public void buildAreaItems(List<String> msg) {
        areaItems.clear();
        for (int i = 0; i < msg.size(); i++) {
            ChannelFilterCommonItemViewModel item = new ChannelFilterCommonItemViewModel(this, msg.get(i), i, 2);
            areaItems.add(item);
        }
    }

    /**
     * Only entries whose type_pid equals channelType are used. Within such an entry, each group's
     * name is compared with four fixed names to send its data to the category, area, year or sort
     * builder; groups with other names are skipped. Each builder clears its list first, so a later
     * matching group replaces an earlier one.
     */
    public void buildFilters(List<ChannnelFilterEntry> value) {
        filterGroups.clear();
        for (int i = 0; i < value.size(); i++) {
            ChannnelFilterEntry entry = value.get(i);
            if (entry.getType_pid() != channelType) {
                continue;
            }
            if (entry.getMsg() != null && entry.getMsg().size() > 0) {
                for (int j = 0; j < entry.getMsg().size(); j++) {
                    if (entry.getMsg().get(j).getName().equals(decode("").intern())) {
                        buildCategoryItems(entry.getMsg().get(j).getData());
                        continue;
                    }
                    if (entry.getMsg().get(j).getName().equals(decode("").intern())) {
                        buildAreaItems(entry.getMsg().get(j).getData());
                        continue;
                    }
                    if (entry.getMsg().get(j).getName().equals(decode("").intern())) {
                        buildYearItems(entry.getMsg().get(j).getData());
                        continue;
                    }
                    if (entry.getMsg().get(j).getName().equals(decode("").intern())) {
                        buildSortItems(entry.getMsg().get(j).getData());
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Same as buildAreaItems, with group constant 4.
     */
    public void buildSortItems(List<String> msg) {
        sortItems.clear();
        for (int i = 0; i < msg.size(); i++) {
            ChannelFilterCommonItemViewModel item = new ChannelFilterCommonItemViewModel(this, msg.get(i), i, 4);
            sortItems.add(item);
        }
    }

    /**
     * Starts from a prefix chosen by channelType (empty for any value outside 1–4). It then
     * appends the separator plus the value for each of category, area, year and sort, in that
     * order, for which o.a returns false. Example: channelType 2, category X, area Y, with o.a
     * true for year and sort, gives the type-2 prefix + separator + X + separator + Y.
     */
    public String buildQuery() {
        String query = "";
        if (channelType == 1) {
            query = query
                    + decode("").intern();
        } else if (channelType == 2) {
            query = query
                    + decode("").intern();
        } else if (channelType == 3) {
            query = query
                    + decode("").intern();
        } else if (channelType == 4) {
            query = query
                    + decode("").intern();
        }
        String separator = decode("").intern();
        query = query + (o.a(category) ? "" : separator + category) +
                (o.a(area) ? "" : separator + area) +
                (o.a(year) ? "" : separator + year) +
                (o.a(sort) ? "" : separator + sort);
        return query;
    }

    /**
     * Chooses the selected item from the current category. When o.a(category) is true, the first
     * item is selected; otherwise the item equal to category is selected and its index is kept.
     * Example: for [X, Y, Z] with category Y, Y is selected and 1 is passed to
     * selectedCategoryIndex. If nothing matches, no item is selected and 0 is passed.
     */
    public void buildCategoryItems(List<String> msg) {
        categoryItems.clear();
        int selected = 0;
        for (int i = 0; i < msg.size(); i++) {
            if (o.a(category)) {
                ChannelFilterCommonItemViewModel item = new ChannelFilterCommonItemViewModel(this, msg.get(i), i, 1);
                if (i == 0) {
                    item.selected.set(true);
                }
                categoryItems.add(item);
            } else if (msg.get(i).equals(category)) {
                ChannelFilterCommonItemViewModel item = new ChannelFilterCommonItemViewModel(this, msg.get(i), i, 1);
                item.selected.set(true);
                categoryItems.add(item);
                selected = i;
            } else {
                ChannelFilterCommonItemViewModel item = new ChannelFilterCommonItemViewModel(this, msg.get(i), i, 1);
                categoryItems.add(item);
            }
        }
        selectedCategoryIndex.setValue(selected);
    }

    /**
     * Same as buildAreaItems, with group constant 3.
     */
    public void buildYearItems(List<String> msg) {
        yearItems.clear();
        for (int i = 0; i < msg.size(); i++) {
            ChannelFilterCommonItemViewModel item = new ChannelFilterCommonItemViewModel(this, msg.get(i), i, 3);
            yearItems.add(item);
        }
    }

    // Reverses the position-dependent XOR/NOT character obfuscation of string constants.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            // Each char goes through one of four rules, picked by its position modulo 4. The
            // (char) casts keep only the low 16 bits, so only the low 16 bits of each XOR
            // constant, or of the inverted value, reach the result.
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x4aef7));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x59c4f842));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x6c16f81b));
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
