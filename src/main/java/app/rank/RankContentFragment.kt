package app.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.BaseFragment
import b.n.a.b.a.j_2
import b.n.a.b.e.b_2
import b.n.a.b.e.d_2
import com.bumptech.glide.Glide
import com.peldatix.actuiandfg.rank.RankItemViewModel
import com.peldatix.actuiandfg.videodetail.DetailActivity
import com.peldatix.adbcdf.AppUtils
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zhpphls.juzi.R
import com.zhpphls.juzi.databinding.FragmentRankContentListBinding

class RankContentFragment : BaseFragment<FragmentRankContentListBinding, RankItemViewModel>() {

    companion object {
        fun newInstance(resourceType: Int): RankContentFragment {
            val fragment = RankContentFragment()
            val args = Bundle()
            args.putInt("resourceType", resourceType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These flags ensure the first request runs once, and only after the view exists and the page
     * is visible.
     */
    private var isViewCreated = false
    private var isVisibleToUser = false
    private var firstLoad = true

    override fun initData() {
        super.initData()
        // A missing argument falls back to resource type 0.
        val resourceType = arguments?.getInt("resourceType", 0) ?: 0
        // The resource type must be set before any load, because requests issued from refresh or
        // requestData depend on it.
        viewModel.setResourceType(resourceType)
        initRefresh()
        Glide.with(activity!!).m(binding.loadingImage)
        val requestBuilder = Glide.with(activity!!).s(R.drawable.gif_loading_1)
        requestBuilder.d1(binding.loadingImage)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.finishRefreshEvent().observe(this, Observer {
            //完成刷新
            binding.smartRefreshLayout.v()
        })
        //完成加载更多
        viewModel.finishLoadMoreEvent().observe(this, Observer {
            binding.smartRefreshLayout.q()
        })
        //没有更多数据
        viewModel.noMoreDataEvent().observe(this, Observer {
            binding.smartRefreshLayout.u()
        })
        //禁用加载更多
        viewModel.disableLoadMoreEvent().observe(this, Observer {
            binding.smartRefreshLayout.G(false)
        })
        //视频点击
        viewModel.videoClickEvent().observe(this, Observer {
            // Rapid repeated taps are dropped so that only one detail screen opens.
            if (!AppUtils.isFastClick()) {
                val bundle = Bundle()
                // The detail screen receives only the video id, under the key "id".
                bundle.putInt("id", it.vod_id)
                startActivity(DetailActivity::class.java, bundle)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // This is also called from setUserVisibleHint because either callback may arrive first.
        // The load happens on whichever one completes the condition.
        loadIfReady()
    }

    private fun initRefresh() {
        binding.smartRefreshLayout.F(true)
        val header = ClassicsHeader(activity)
        binding.smartRefreshLayout.d(true)
        header.u(12f)
        val footer = ClassicsFooter(activity)
        footer.u(12f)
        binding.smartRefreshLayout.K(footer)
        binding.smartRefreshLayout.M(header)
        binding.smartRefreshLayout.I(object : d_2 {
            override fun d(it: j_2) {
                // Pull-to-refresh passes true as the first argument, and load-more passes false.
                viewModel.loadPage(true, false)
            }
        })
        binding.smartRefreshLayout.H(object : b_2 {
            override fun b(it: j_2) {
                viewModel.loadPage(false, false)
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            this.isVisibleToUser = true
            loadIfReady()
        } else {
            this.isVisibleToUser = false
        }
    }

    private fun loadIfReady() {
        if (isViewCreated && isVisibleToUser && firstLoad) {
            loadData()
            // Clearing the flag stops later visibility changes from requesting again; further
            // loads come only from refresh and load-more.
            firstLoad = false
        }
    }

    private fun loadData() {
        viewModel.requestData()
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_rank_content_list
    }

    override fun getPreloadCount(): Int = 10

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
