/*
 * Main screen with a two-tab bottom bar that switches between a media container fragment and a
 * personal fragment. initView registers for events, builds the tab bar and shows the default tab.
 * It also logs in every source flagged as needing login, schedules registration of the "juzi"
 * source one second later, and requests a system check. Tab fragments are created once, tagged by
 * tab title, and then hidden or shown rather than replaced. currentTab picks the fragment to show,
 * and lastTab records which one to hide on the next switch.
 */
package com.bralevio.v2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.bralevio.v2.activity.CommonActivity;
import com.bralevio.v2.adapter.MainTabRvAdapter;
import com.bralevio.v2.databinding.ActivityMianBinding;
import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.MainTabEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.model.TrdLoginEntity;
import com.bralevio.v2.utils.MainHandler;
import com.bralevio.v2.utils.StatusBarUtils;
import com.lib.net.NetConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import home.SpacingDecoration;
import home.LoginCallback;
import home.SystemCheckCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;
import helper.ContextAttacher;
import settings.AppConfig;
import source.ExtraConfig;
import api.Api;

public class MainActivity extends CommonActivity {

    /**
     * Index 0 is the home tab; currentTab starts at 0 as an int field default, so the first
     * showTabFragment call matches this selection.
     */
    public static final int DEFAULT_TAB = 0;
    public ActivityMianBinding binding;
    public MainTabRvAdapter tabAdapter;
    public int currentTab;
    /**
     * The titles also serve as fragment tags, and their indexes match the tab positions, so
     * currentTab and lastTab must stay 0 or 1.
     */
    public String[] tabTitles = {"首页", "我的"};
    public int lastTab = 0;

    @Override
    public View createContentView() {
        binding = ActivityMianBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Registration is paired with unregister in onDestroy; without it the @Subscribe handler
        // below never receives events.
        EventBus.getDefault().register(this);
        
        // Mode 1 shows the bottom bar and mode 2 hides it; any other mode leaves the layout's own
        // visibility.
        if (AppConfig.getMode() == 1) {
            binding.mainBottomTabRv.setVisibility(View.VISIBLE);
        } else if (AppConfig.getMode() == 2) {
            binding.mainBottomTabRv.setVisibility(View.GONE);
        }
        
        // Two columns, one per tab, so both tabs sit side by side in one row.
        binding.mainBottomTabRv.setLayoutManager(new GridLayoutManager(context, 2));
        tabAdapter = new MainTabRvAdapter();
        binding.mainBottomTabRv.setAdapter(tabAdapter);
        binding.mainBottomTabRv.addItemDecoration(new SpacingDecoration(this));
        
        // currentTab must be set before showTabFragment, which reads it to choose the fragment.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentTab = position;
            tabAdapter.setSelectedPosition(position);
            showTabFragment();
        });
        
        // Initialize tabs
        List<MainTabEntity> tabList = new ArrayList<>();
        // The entity ids are 1 and 2, while the click positions that drive currentTab are 0 and 1.
        tabList.add(new MainTabEntity(1, "首页", R.drawable.ic_tab_home_selector));
        tabList.add(new MainTabEntity(2, "我的", R.drawable.ic_tab_my_selector));
        
        tabAdapter.setList(tabList);
        tabAdapter.setSelectedPosition(DEFAULT_TAB);
        showTabFragment();
        
        StatusBarUtils.setStatusBar(context, false);

        // Auto login for sources that need it
        for (SourceDefine source : AppConfig.getSources()) {
            // Null entries and sources without needLogin are skipped; the rest log in with empty
            // username and password strings.
            if (source == null || !source.needLogin) {
                continue;
            }
            
            Api.login(source.source, "", "", new LoginCallback(MainActivity.this, context, TrdLoginEntity.class));
        }

        ContextAttacher attacher = new ContextAttacher();
        // Without a "juzi" source, neither the extra-config parse nor the delayed registration
        // runs.
        SourceDefine define = AppConfig.findSource("juzi");
        if (define != null) {
            try {
                // Parse failures of the extra config are ignored
                ExtraConfig extraConfig = new Gson().fromJson(define.extra, ExtraConfig.class);
            } catch (Exception ignored) {
            }

            // The registration task runs 1000 ms later on the main handler, after initView has
            // returned.
            MainHandler.post(new RegisterSourceTask(attacher, define), 1000);
        }

        SystemCheckCallback callback = new SystemCheckCallback(MainActivity.this, context, SystemCheck.class);
        // The system check is sent with an empty parameter map, and SystemCheckCallback handles
        // the reply.
        NetConfig.request("/system/check", new HashMap<>(), callback);
    }
    
    /**
     * On the first launch currentTab and lastTab are both 0: the home fragment is created and
     * added, and the hide lookup finds nothing because the add is not committed yet. When the same
     * tab is clicked again, its fragment is both hidden and shown in one transaction, so it stays
     * visible.
     */
    public final void showTabFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        
        Fragment fragment = manager.findFragmentByTag(tabTitles[currentTab]);
        if (fragment == null) {
            // Only positions 0 and 1 create a fragment; any other index would leave fragment null.
            switch (currentTab) {
                case 0: {
                    SourceConfig site = AppConfig.getSiteConfig();
                    fragment = new MainMediaContainerFragment();
                    Bundle bundle = new Bundle();
                    // The media container receives the current site config as a Serializable under
                    // "siteEntity".
                    bundle.putSerializable("siteEntity", site);
                    fragment.setArguments(bundle);
                    break;
                }
                case 1:
                    fragment = MyFragment.newInstance();
                    break;
            }
            transaction.add(R.id.main_frame, fragment, tabTitles[currentTab]);
        }
        
        Fragment lastFragment = manager.findFragmentByTag(tabTitles[lastTab]);
        if (lastFragment != null && !lastFragment.isHidden()) {
            transaction.hide(lastFragment);
        }
        
        transaction.show(fragment);
        // Committing while allowing state loss avoids an exception if a tab switch comes after the
        // activity saved its state, but such a switch may be lost on restore.
        transaction.commitAllowingStateLoss();
        // lastTab is updated only after the commit, so the next switch hides the fragment shown
        // here.
        lastTab = currentTab;
    }

    @Override
    public void onBackPressed() {
        // From the "我的" tab, back returns to the home tab instead of leaving; from home, back
        // keeps its default behaviour.
        if (currentTab != 1) {
            super.onBackPressed();
            return;
        }
        currentTab = 0;
        tabAdapter.setSelectedPosition(0);
        showTabFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key and the digit-1 key go to the media container when it is the shown tab, and
        // returning true consumes the event; other keys and tabs use default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_1) {
            // lastTab is used here because it equals currentTab after every showTabFragment call.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabTitles[lastTab]);
            if (fragment instanceof MainMediaContainerFragment) {
                ((MainMediaContainerFragment) fragment).onMenuKey();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The handler is empty, but it gives the class a subscriber method, which EventBus register
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
    }
}
