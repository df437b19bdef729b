/*
 * Builds a four-page collection screen and keeps it in step with CollectionListViewModel. initData
 * adds a tab, a title and a CollectionFragment for each page, passes the lists to a
 * TabPagerAdapter on the ViewPager, and copies the selected page into the view model's
 * selectedOne…selectedFive flags. initViewObservable subscribes to the view model's five
 * SingleLiveEvents. Each event becomes a CollectionCheckEvent on the default RxBus, carrying a
 * page number and one of the view model's checked flags. Both methods read the binding and
 * viewModel fields that BaseAt supplies.
 */
package com.app.ui.mine.collection;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import ui.tab.TabPagerAdapter;
import app.ui.binding.CollectionListBinding;
import common.app.event.CollectionCheckEvent;
import app.main.api.ApiFactory;
import app.mine.collection.CollectionFragment;
import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import com.blankj.utilcode.util.BarUtils;

import com.google.android.material.tabs.TabLayout;
import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.app.juzi.R;

import static text.codec.StringDecoder.STR;

import java.util.ArrayList;

/**
 * Shows four collection tabs, each backed by a CollectionFragment, and relays the view model's
 * per-page toggle events onto the RxBus as CollectionCheckEvents.
 */
public class CollectionListAt extends BaseAt<CollectionListBinding, CollectionListViewModel> {

    /**
     * Kept parallel to titleList: index i of each list belongs to the same page, in the order
     * initData appends them.
     */
    public ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    public ArrayList<String> titleList = new ArrayList<>();
    /**
     * Assigned in initData and null before then.
     */
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on dark status-bar icons, then makes the bar transparent so the layout draws
        // behind it.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_collection_list;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public void initData() {
        super.initData();

        // Each page adds its tab, title and fragment together so the three stay aligned. The
        // newInstance argument does not follow the position: position 0 gets 2, position 1 gets 1,
        // and positions 2 and 3 get 3 and 4.
        final String tv1 = STR("hvXUicbnhOjG");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tv1));
        titleList.add(tv1);
        fragmentList.add(CollectionFragment.newInstance(2));

        final String tv2 = STR("hvXUhNzQ");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tv2));
        titleList.add(tv2);
        fragmentList.add(CollectionFragment.newInstance(1));

        final String tv3 = STR("htrdiejb");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tv3));
        titleList.add(tv3);
        fragmentList.add(CollectionFragment.newInstance(3));

        final String tv4 = STR("hOvJh93K");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tv4));
        titleList.add(tv4);
        fragmentList.add(CollectionFragment.newInstance(4));

        // 设置Tab模式
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The adapter is given the activity's own fragment manager, so the page fragments belong
        // to this activity.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Linking the tabs to the pager makes a tab tap change the page and a page swipe change
        // the tab. The adapter is set a few lines later, after it has received both lists.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pagerAdapter.setFragments(fragmentList);
        pagerAdapter.setTitles(titleList);
        binding.viewPager.setAdapter(pagerAdapter);

        // Only onPageSelected has work to do; the scroll callbacks are left empty.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // only the flag of the selected page is true
                final Boolean TRUE = true;
                final Boolean FALSE = false;
                // Each branch sets exactly one flag true and the rest false. A position outside
                // 0–4 leaves all flags as they were. Page 0 relies on the view model's initial
                // values (selectedOne true), because ViewPager does not call onPageSelected for
                // the page shown at start.
                if(position == 0) {
                    viewModel.selectedOne.set(TRUE);
                    viewModel.selectedTwo.set(FALSE);
                    viewModel.selectedThree.set(FALSE);
                    viewModel.selectedFour.set(FALSE);
                    viewModel.selectedFive.set(FALSE);
                } else if(position == 1) {
                    viewModel.selectedOne.set(FALSE);
                    viewModel.selectedTwo.set(TRUE);
                    viewModel.selectedThree.set(FALSE);
                    viewModel.selectedFour.set(FALSE);
                    viewModel.selectedFive.set(FALSE);
                } else if(position == 2) {
                    viewModel.selectedOne.set(FALSE);
                    viewModel.selectedTwo.set(FALSE);
                    viewModel.selectedThree.set(TRUE);
                    viewModel.selectedFour.set(FALSE);
                    viewModel.selectedFive.set(FALSE);
                } else if(position == 3) {
                    viewModel.selectedOne.set(FALSE);
                    viewModel.selectedTwo.set(FALSE);
                    viewModel.selectedThree.set(FALSE);
                    viewModel.selectedFour.set(TRUE);
                    viewModel.selectedFive.set(FALSE);
                } else if(position == 4) {
                    viewModel.selectedOne.set(FALSE);
                    viewModel.selectedTwo.set(FALSE);
                    viewModel.selectedThree.set(FALSE);
                    viewModel.selectedFour.set(FALSE);
                    viewModel.selectedFive.set(TRUE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The first two events are crossed over: eventOne goes through postEventTwo, so the bus
        // gets page number 2 with checkedOne. eventTwo gives page number 1 with checkedTwo. Events
        // three to five keep their own number.
        viewModel.eventOne.observe(this, v -> {
            postEventTwo(v);
        });
        viewModel.eventTwo.observe(this, v -> {
            postEventOne(v);
        });
        viewModel.eventThree.observe(this, v -> {
            postEventThree(v);
        });
        viewModel.eventFour.observe(this, v -> {
            postEventFour(v);
        });
        viewModel.eventFive.observe(this, v -> {
            postEventFive(v);
        });
    }

    /**
     * The view model toggles checkedTwo before it fires eventTwo, so the flag passed here already
     * holds the new state.
     */
    private void postEventOne(Void v) {
        RxBus
                .getDefault()
                .post(new CollectionCheckEvent(1, viewModel.checkedTwo));
    }

    private void postEventTwo(Void v) {
        RxBus
                .getDefault()
                .post(new CollectionCheckEvent(2, viewModel.checkedOne));
    }

    private void postEventThree(Void v) {
        RxBus
                .getDefault()
                .post(new CollectionCheckEvent(3, viewModel.checkedThree));
    }

    private void postEventFour(Void v) {
        RxBus
                .getDefault()
                .post(new CollectionCheckEvent(4, viewModel.checkedFour));
    }

    private void postEventFive(Void v) {
        RxBus
                .getDefault()
                .post(new CollectionCheckEvent(5, viewModel.checkedFive));
    }

    /**
     * Each call builds a new view model from the application singleton and the model returned by
     * ApiFactory.create().
     */
    @Override
    public CollectionListViewModel initViewModel() {
        return new CollectionListViewModel(AppApplication.getInstance(), ApiFactory.create());
    }
}
