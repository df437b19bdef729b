/*
 * Builds a scrollable tab strip over a ViewPager of CollectionFragment pages and links it to
 * CollectionListViewModel. initData creates four tabs with titles and fragments in matching order,
 * hands both lists to CollectionPagerAdapter and mirrors each page change into the view model's
 * tab flags. initViewObservable turns each of the view model's five toggle events into a
 * CollectionEditEvent. The event carries the numeric code that the fragment on the same page was
 * created with, together with that tab's expanded state.
 */
package com.solvetia.ykbudzf.mine.collection;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import b.j.a.c_2;
import b.j.f.m_2;
import b.j.f.n;

import com.google.android.material.tabs.TabLayout;
import com.juzi.app.R;
import com.juzi.core.AppApplication;
import com.juzi.core.BaseAt;

import java.util.ArrayList;

import shared.app.adapter.CollectionPagerAdapter;
import shared.app.databinding.ActivityCollectionListBinding;
import shared.app.event.CollectionEditEvent;
import shared.app.injection.Injection;
import shared.app.ui.mine.collection.CollectionFragment;

public class CollectionListAt extends BaseAt<ActivityCollectionListBinding, CollectionListViewModel> {

    /**
     * Created in initData from the activity's support fragment manager, and filled from fragments
     * and titles.
     */
    public CollectionPagerAdapter pagerAdapter;
    /**
     * fragments and titles are parallel lists: index i of each describes the same page, so they
     * must be added to together.
     */
    public ArrayList<c_2> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();

        // Each tab takes three steps: a title from decodeTitle, a new tab for the strip and a
        // matching entry in titles.
        String tabTitle = decodeTitle("").intern();
        binding.tabLayout.b(binding.tabLayout.v().r(tabTitle));
        titles.add(tabTitle);
        // Pages are created with codes 2, 1, 3 and 4, in that order. The postTab methods below
        // rely on this page-to-code order.
        fragments.add(CollectionFragment.newInstance(2));
        tabTitle = decodeTitle("").intern();
        binding.tabLayout.b(binding.tabLayout.v().r(tabTitle));
        titles.add(tabTitle);
        fragments.add(CollectionFragment.newInstance(1));
        tabTitle = decodeTitle("").intern();
        binding.tabLayout.b(binding.tabLayout.v().r(tabTitle));
        titles.add(tabTitle);
        fragments.add(CollectionFragment.newInstance(3));
        tabTitle = decodeTitle("").intern();
        binding.tabLayout.b(binding.tabLayout.v().r(tabTitle));
        titles.add(tabTitle);
        fragments.add(CollectionFragment.newInstance(4));

        // Scrollable mode lets the tabs keep their natural widths and scroll sideways instead of
        // being squeezed to fit.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());
        // Material's TabLayout rebuilds its tabs from the pager's adapter, both here and when the
        // adapter later changes. Attaching the adapter after this call keeps tabs and pages
        // aligned.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    viewModel.tab1Selected.set(true);
                    viewModel.tab2Selected.set(false);
                    viewModel.tab3Selected.set(false);
                    viewModel.tab4Selected.set(false);
                    viewModel.tab5Selected.set(false);
                } else if (i == 1) {
                    viewModel.tab1Selected.set(false);
                    viewModel.tab2Selected.set(true);
                    viewModel.tab3Selected.set(false);
                    viewModel.tab4Selected.set(false);
                    viewModel.tab5Selected.set(false);
                } else if (i == 2) {
                    viewModel.tab1Selected.set(false);
                    viewModel.tab2Selected.set(false);
                    viewModel.tab3Selected.set(true);
                    viewModel.tab4Selected.set(false);
                    viewModel.tab5Selected.set(false);
                } else if (i == 3) {
                    viewModel.tab1Selected.set(false);
                    viewModel.tab2Selected.set(false);
                    viewModel.tab3Selected.set(false);
                    viewModel.tab4Selected.set(true);
                    viewModel.tab5Selected.set(false);
                } else if (i == 4) {
                    viewModel.tab1Selected.set(false);
                    viewModel.tab2Selected.set(false);
                    viewModel.tab3Selected.set(false);
                    viewModel.tab4Selected.set(false);
                    viewModel.tab5Selected.set(true);
                }
            }

            // Reverses the per-position XOR/NOT character encoding of string constants.
            private static String decodeText(String s) {
                StringBuilder builder = new StringBuilder();
                char[] cs = s.toCharArray();
                for (int i = 0; i < cs.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (cs[i] ^ 0x32327));
                            break;
                        case 1:
                            builder.append((char) (cs[i] ^ 0x580f9fa6));
                            break;
                        case 2:
                            builder.append((char) (cs[i] ^ 0xea5562e8));
                            break;
                        default:
                            builder.append((char) ~cs[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Runs for toggleEvent1, the first tab. Code 2 matches the fragment created first, which sits
     * on page 0.
     */
    private void postTabTwo(Void v){
        b.j.c.b_2.a().b(new CollectionEditEvent(2, viewModel.expanded1));
    }

    /**
     * Runs for toggleEvent2, the second tab. It sends code 1 because page 1 holds the fragment
     * created with 1.
     */
    private void postTabOne(Void v){
        b.j.c.b_2.a().b(new CollectionEditEvent(1, viewModel.expanded2));
    }

    private void postTabThree(Void v){
        b.j.c.b_2.a().b(new CollectionEditEvent(3, viewModel.expanded3));
    }

    private void postTabFour(Void v){
        b.j.c.b_2.a().b(new CollectionEditEvent(4, viewModel.expanded4));
    }

    private void postTabFive(Void v){
        b.j.c.b_2.a().b(new CollectionEditEvent(5, viewModel.expanded5));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each toggle event maps to its own post method. The view model flips the expanded flag
        // before the event fires, so each event posted here carries the new state.
        viewModel.toggleEvent1.observe(this, this::postTabTwo);
        viewModel.toggleEvent2.observe(this, this::postTabOne);
        viewModel.toggleEvent3.observe(this, this::postTabThree);
        viewModel.toggleEvent4.observe(this, this::postTabFour);
        viewModel.toggleEvent5.observe(this, this::postTabFive);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helper calls run only after super.onCreate has finished.
        n.a(this, true);
        m_2.c(this);
    }

    @Override
    public CollectionListViewModel initViewModel() {
        // Builds the view model directly from the application instance and the model supplied by
        // Injection.provideModel.
        return new CollectionListViewModel(AppApplication.getInstance(), Injection.provideModel());
    }

    // Reverses the per-position XOR/NOT character encoding of string constants.
    private static String decodeTitle(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x4a00f));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x59c37ce3));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0x468db390));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_collection_list;
    }

    @Override
    public int initVariableId() {
        // Variable id 10 is the same id used by UpdateHeadViewModel's itemBinding.
        return 10;
    }
}
