/*
 * Shows one ranking list inside a pull-to-refresh layout and fetches its first data only when the
 * view exists and the tab is visible. initData copies the resourceType argument into
 * viewModel.page, sets up the refresh header and footer, and starts the loading GIF.
 * initViewObservable maps view model events onto the refresh layout's finish states and onto
 * opening the detail screen. onViewCreated and setUserVisibleHint can arrive in either order, so
 * both call loadIfReady, which fires the first request once the last of them arrives.
 */
package app.rank

import app.ui.binding.LayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.BaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.bumptech.glide.Glide
import com.video.ui.rank.RankItemViewModel
import com.calnonex.ykbudzf.videodetail.DetailAt as DetailActivity
import com.peldatix.adbcdf.AppUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.zhpphls.juzi.R
import text.codec.StringDecoder
import app.ui.binding.RankContentListFragmentBinding as FragmentRankContentListBinding

class RankContentFragment : BaseFragment<FragmentRankContentListBinding, RankItemViewModel>() {

    companion object {
        /**
         * Stores the type in the arguments Bundle, which the system keeps when it recreates the
         * fragment; RankFragment passes each block's block_id here.
         */
        fun newInstance(resourceType: Int): RankContentFragment {
            val fragment = RankContentFragment()
            val args = Bundle()
            args.putInt("resourceType", resourceType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onViewCreated; together with isVisibleToUser and firstLoad it forms the lazy-load
     * gate checked in loadIfReady.
     */
    private var isViewCreated = false
    private var isVisibleToUser = false
    /**
     * Cleared after the first load, so later visibility changes never reload; after that, new data
     * only comes from pull-down or load-more gestures.
     */
    private var firstLoad = true

    override fun initData() {
        super.initData()
        // A fragment created without newInstance has no arguments and gets 0. The value is stored
        // in viewModel.page.
        val resourceType = arguments?.getInt("resourceType", 0) ?: 0
        viewModel.page = resourceType
        initRefresh()
        // Clears any earlier Glide request on the image before the GIF load starts; activity!!
        // throws if the fragment is not attached.
        Glide.with(activity!!).clear(binding.loadingImage)
        val requestBuilder = Glide.with(activity!!).load(R.drawable.gif_loading_1)
        requestBuilder.into(binding.loadingImage)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // finishLoadEvent ends the pull-down animation that onRefresh started.
        viewModel.finishLoadEvent.observe(this, Observer {
            //完成刷新
            binding.smartRefreshLayout.finishRefresh()
        })
        //完成加载更多
        viewModel.loadCompleteEvent.observe(this, Observer {
            binding.smartRefreshLayout.finishLoadMore()
        })
        //没有更多数据
        viewModel.noMoreEvent.observe(this, Observer {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        })
        //禁用加载更多
        viewModel.refreshEvent.observe(this, Observer {
            // Unlike noMoreEvent, which leaves the footer showing the no-more state, this turns
            // load-more off completely.
            binding.smartRefreshLayout.setEnableLoadMore(false)
        })
        //视频点击
        viewModel.videoClickEvent.observe(this, Observer {
            // isFastClick filters rapid repeated taps so one tap opens one detail screen; the
            // video id goes under the key returned by StringDecoder.decode.
            if (!AppUtils.isFastClick()) {
                val bundle = Bundle()
                bundle.putInt(StringDecoder.decode("CAU"), it.vod_id)
                startActivity(DetailActivity::class.java, bundle)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        loadIfReady()
    }

    private fun initRefresh() {
        binding.smartRefreshLayout.setEnableAutoLoadMore(true)
        val header = ClassicsHeader(activity)
        binding.smartRefreshLayout.setEnableRefresh(true)
        header.setTextSizeTitle(12f)
        val footer = ClassicsFooter(activity)
        footer.setTextSizeTitle(12f)
        binding.smartRefreshLayout.setRefreshFooter(footer)
        binding.smartRefreshLayout.setRefreshHeader(header)
        binding.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.requestVideos(true, false)
            }
        })
        binding.smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.requestVideos(false, false)
            }
        })
    }

    /**
     * The pager can call this before the view exists, which is why the visible flag is kept and
     * loadIfReady also checks isViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            this.isVisibleToUser = true
            loadIfReady()
        } else {
            this.isVisibleToUser = false
        }
    }

    /**
     * Example: visible hint true arrives first, and the call does nothing because isViewCreated is
     * false; onViewCreated then passes all three checks and loads once.
     */
    private fun loadIfReady() {
        if (isViewCreated && isVisibleToUser && firstLoad) {
            loadData()
            firstLoad = false
        }
    }

    private fun loadData() {
        viewModel.loadData()
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_rank_content_list
    }

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
