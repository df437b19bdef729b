package com.peldatix.actuiandfg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.AppHelper
import app.category.tabs.CategoryFragment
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
    private val tabs = ArrayList<Pair<TabView, () -> Fragment>>()

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_main

    override fun initVariableId(): Int = 10

    override fun initData() {
        super.initData()
        tabs.add(binding.tabHome to { HomeFragment() })
        if (AppHelper.isSwitchOpen(OpenStatus.CATE)) tabs.add(binding.tabCategory to { CategoryFragment() })
        if (AppHelper.isSwitchOpen(OpenStatus.RANK)) tabs.add(binding.tabRank to { RankFragment() })
        if (AppHelper.isSwitchOpen(OpenStatus.INVITE)) tabs.add(binding.tabInvite to { HomePushFragment() })
        tabs.add(binding.tabMine to { MineFragment() })
        tabs.forEachIndexed { index, (tab, _) ->
            tab.visibility = View.VISIBLE
            tab.setOnClickListener { selectTab(index) }
        }
        if (tabs.isNotEmpty()) selectTab(0)
        viewModel.fetchFeedBackList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        addSubscribe(RxBus.getDefault().toObservable(MineRedDot::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.tabMine.setFlag(it.show) })
    }

    /** Shows the fragment of tab [index], adding it the first time, and hides the others. */
    fun selectTab(index: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        tabs.forEachIndexed { i, (tab, create) ->
            val tag = "tab" + tab.id
            val fragment = fm.findFragmentByTag(tag)
            if (i == index) {
                if (fragment == null) ft.add(R.id.fl_main_content, create(), tag) else ft.show(fragment)
            } else if (fragment != null) {
                ft.hide(fragment)
            }
            tab.setonSelected(i == index)
        }
        ft.commitNow()
    }
}
