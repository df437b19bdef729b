package com.peldatix.actuiandfg

import app.ui.binding.LayoutBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.AppHelper
import app.category.tabs.CategoryFragment
import app.common.ui.util.FragmentSwitcher
import app.download.MineFragment
import app.home.HomeFragment
import app.invite.HomePushFragment
import app.rank.RankFragment
import app.ui.binding.MainBinding
import com.calnonex.mcxqqr.MineRedDot
import com.calnonex.mcxqqr.OpenStatus
import com.calnonex.yccxzze.TabView
import com.calnonex.ykbudzf.MainViewModel
import com.peldatix.appbasein.BaseAt
import com.zhpphls.juzi.R
import io.reactivex.android.schedulers.AndroidSchedulers
import me.goldze.mvvmhabit.bus.RxBus

/**
 * The main screen: the tab fragments above a bottom tab bar (switched by show and hide, so each
 * keeps its state and hears onHiddenChanged), MainViewModel's continue-watching prompt, and the
 * feedback red dot on the mine tab. Tabs whose module the server switches off are left out.
 */
class MainActivity : BaseAt<MainBinding, MainViewModel>() {
    private val tabs = ArrayList<TabView>()
    private val fragments = ArrayList<Fragment>()

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_main

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    override fun initData() {
        super.initData()
        // Home and mine are always added, the others only when their switch is open, so indexes
        // shift: mine is 1 with all three off and 4 with all on.
        addTab(binding.tabHome, HomeFragment())
        if (AppHelper.isSwitchOpen(OpenStatus.CATE)) addTab(binding.tabCategory, CategoryFragment())
        if (AppHelper.isSwitchOpen(OpenStatus.RANK)) addTab(binding.tabRank, RankFragment())
        if (AppHelper.isSwitchOpen(OpenStatus.INVITE)) addTab(binding.tabInvite, HomePushFragment())
        addTab(binding.tabMine, MineFragment())
        FragmentSwitcher.addFragments(supportFragmentManager, fragments, R.id.fl_main_content, 0)
        tabs.forEachIndexed { index, tab ->
            tab.visibility = View.VISIBLE
            tab.setOnClickListener { selectTab(index) }
        }
        selectTab(0)
        viewModel.fetchFeedBackList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        addSubscribe(RxBus.getDefault().toObservable(MineRedDot::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.tabMine.setFlag(it.show) })
    }

    /**
     * tabs and fragments grow together, since selectTab uses one index for both.
     */
    private fun addTab(tab: TabView, fragment: Fragment) {
        tabs.add(tab)
        fragments.add(fragment)
    }

    /** Shows the fragment of tab [index] and hides the others. */
    fun selectTab(index: Int) {
        FragmentSwitcher.switchTo(index, fragments)
        tabs.forEachIndexed { i, tab -> tab.setonSelected(i == index) }
    }
}
