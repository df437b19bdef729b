/*
 * Builds the specials screen on a pull-to-refresh list that is wired to SpecialViewModel. Pulling
 * down or up asks the view model for specials, and three view model events tell the layout which
 * animation to stop. The fragment keeps no list state of its own: it only forwards gestures and
 * ends spinners.
 */
package app.special.ui

import app.ui.binding.LayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.ui.binding.SpecialFragmentBinding
import com.bumptech.glide.Glide
import com.eltavex.ui.channel.SpecialViewModel
import com.peldatix.appbasein.BaseApp
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.zhpphls.juzi.R
import core.app.data.AppRepository

/** The specials list (SpecialViewModel): the kept first page at once, then the server's pages; a special opens its detail. */
class SpecialFragment : BaseFragment<SpecialFragmentBinding, SpecialViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(resourceType: Int): SpecialFragment {
            val fragment = SpecialFragment()
            val args = Bundle()
            args.putInt("resourceType", resourceType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.fragment_special

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    override fun initViewModel(): SpecialViewModel = SpecialViewModel(BaseApp.getInstance(), AppRepository())

    override fun initData() {
        super.initData()
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.loadingImage)
        binding.smartRefreshLayout.setRefreshHeader(ClassicsHeader(activity))
        binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity))
        // Pull-down and pull-up differ only in the second flag: true for a refresh, false for the
        // next page. Both pass false first.
        binding.smartRefreshLayout.setOnRefreshListener { viewModel.requestSpecials(false, true) }
        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.requestSpecials(false, false) }
        // Runs after both listeners are attached, so a gesture made once rows appear already
        // reaches the view model.
        viewModel.loadCache()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each event ends one animation. refreshEvent stops the header, finishEvent stops the
        // footer, and emptyEvent stops the footer and marks it as having no more data.
        viewModel.refreshEvent.observe(this, Observer { binding.smartRefreshLayout.finishRefresh() })
        viewModel.finishEvent.observe(this, Observer { binding.smartRefreshLayout.finishLoadMore() })
        viewModel.emptyEvent.observe(this, Observer { binding.smartRefreshLayout.finishLoadMoreWithNoMoreData() })
    }
}
