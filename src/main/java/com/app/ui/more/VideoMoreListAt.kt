/*
 * Shows a paged list of videos for one module id, with pull-to-refresh and load-more. launch puts
 * the module id and title into the Intent, and initData reads them back under the same keys, sets
 * up the refresh layout and asks the view model for the first page. Control runs in a loop: the
 * layout's listeners request pages, and the view model's events end the refresh or load-more
 * animation. A reload event makes the activity request page one again, since only the activity
 * holds the module id.
 */
package com.app.ui.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.peldatix.appbasein.BaseAt
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.zhpphls.juzi.R
import app.ui.binding.VideoMoreListBinding as ActivityVideoMoreListBinding
import com.blankj.utilcode.util.BarUtils
import android.graphics.Color
import text.codec.StringDecoder

class VideoMoreListAt : BaseAt<ActivityVideoMoreListBinding, VideoMoreListViewModel>() {
    private var videoModuleId = 0
    private var title: String? = null

    companion object Factory {
        fun launch(context: Context, videoModuleId: Int, title: String) {
            // This key must match the one read in initData, or the title arrives as null.
            val titleKey = StringDecoder.decode("FwgFBA41CBUNBA")
            val intent = Intent(context, VideoMoreListAt::class.java)
            // The id key is read back in initData, and a missing extra falls back to 0.
            intent.putExtra(StringDecoder.decode("FwgFBA4sDgUUDQQoBQ"), videoModuleId)
            intent.putExtra(titleKey, title)
            context.startActivity(intent)
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_more_list
    }

    override fun initVariableId(): Int {
        return 10
    }

    override fun initParam() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setNavBarColor(this, Color.WHITE)
    }

    override fun initData() {
        super.initData()
        title = intent.getStringExtra(StringDecoder.decode("FwgFBA41CBUNBA"))
        videoModuleId = intent.getIntExtra(StringDecoder.decode("FwgFBA4sDgUUDQQoBQ"), 0)
        // Passing the title into the view model's observable field lets the bound layout show it.
        viewModel.title.set(title)
        // The listeners are attached before the first request, so a pull during loading already
        // goes through requestVideos.
        initRefreshLayout()
        // Show the animated loading image while the first page is requested
        Glide.with(this).clear(binding.loadingImage)
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.loadingImage)
        // Passing true resets the view model's page index to 1, so this always asks for the first
        // page.
        viewModel.requestVideos(true, videoModuleId)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // clearEvent fires only on a successful refresh response, so a failed refresh does not end
        // the header animation here.
        viewModel.clearEvent.observe(this, Observer { binding.refreshLayout.finishRefresh() })
        // This fires after every response whose result is not null, whether the page was empty or
        // not.
        viewModel.dataLoadedEvent.observe(this, Observer { binding.refreshLayout.finishLoadMore() })
        viewModel.noMoreEvent.observe(this, Observer { binding.refreshLayout.finishLoadMoreWithNoMoreData() })
        // The reload comes from the view model's refresh command, and the module id is added here.
        viewModel.reloadEvent.observe(this, Observer { viewModel.requestVideos(true, videoModuleId) })
    }

    fun initRefreshLayout() {
        binding.refreshLayout.setEnableAutoLoadMore(true)
        val refreshHeader = ClassicsHeader(this)
        binding.refreshLayout.setEnableRefresh(true)
        refreshHeader.setTextSizeTitle(12f)
        val classicsFooter = ClassicsFooter(this)
        classicsFooter.setTextSizeTitle(12f)
        binding.refreshLayout.setRefreshFooter(classicsFooter)
        binding.refreshLayout.setRefreshHeader(refreshHeader)
        // A pull-down restarts from page one.
        binding.refreshLayout.setOnRefreshListener { viewModel.requestVideos(true, videoModuleId) }
        // Loading more keeps the current page index, which the view model advanced after the last
        // success.
        binding.refreshLayout.setOnLoadMoreListener { viewModel.requestVideos(false, videoModuleId) }
    }
}
