/*
 * Pairs a ViewPager and its tab strip with a two-flag view model. Page changes set playChecked or
 * soundChecked, and the two edit requests forward their state to the fragment of their own page.
 */
package com.peldatix.actuiandfg.mine

import app.ui.binding.LayoutBinding
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.main.api.ApiFactory
import app.ui.binding.DownloadBinding
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.ykbudzf.mine.DownloadCompleteFragment
import com.calnonex.ykbudzf.mine.DownloadViewModel
import com.calnonex.ykbudzf.mine.DownloadingFragment
import com.peldatix.appbasein.BaseAt
import com.zhpphls.juzi.R
import ui.tab.TabPagerAdapter

/**
 * The download screen: the downloads in progress and the finished ones, a tab each. The title bar's
 * edit button belongs to the tab shown (DownloadViewModel's play and sound halves).
 */
class DownloadActivity : BaseAt<DownloadBinding, DownloadViewModel>() {
    /**
     * Both fragments are built once with the activity, so the edit-mode calls below reach the same
     * instances the adapter shows.
     */
    private val downloading = DownloadingFragment()
    private val finished = DownloadCompleteFragment()

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_download

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    override fun initViewModel(): DownloadViewModel = DownloadViewModel(AppApplication.getInstance(), ApiFactory.create())

    override fun initData() {
        super.initData()
        val adapter = TabPagerAdapter(supportFragmentManager)
        // Order matters: index 0 is downloading and index 1 is finished, matching the checks in
        // onPageSelected and the two titles.
        adapter.setFragments(listOf(downloading, finished))
        adapter.setTitles(listOf(getString(R.string.download_running), getString(R.string.download_finished)))
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Page 1 sets playChecked false and soundChecked true; page 0 does the opposite. The
        // listener is not called for the first page shown, so the starting flags are the view
        // model's own.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.playChecked.set(position == 0)
                viewModel.soundChecked.set(position == 1)
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each request sets edit mode on only its own fragment, from the matching state flag read
        // when the event arrives.
        viewModel.playRequest.observe(this) { downloading.setEditMode(viewModel.playState.get()) }
        viewModel.soundRequest.observe(this) { finished.setEditMode(viewModel.soundState.get()) }
    }
}
