/*
 * Builds the ranking screen as a scrollable tab strip over a ViewPager, with one
 * RankContentFragment per block that the view model loads. initData starts the loading GIF and
 * requests the blocks. initViewObservable creates the adapter, links it to the tabs, and on each
 * blocks update rebuilds the titles and pages. It then swaps each tab for a custom TextView. The
 * tab listener restyles those views on selection, while createTabView styles position 0 as
 * selected from the start.
 */
package app.rank

import app.ui.binding.LayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.video.ui.rank.RankNewViewModel
import com.zhpphls.juzi.R
import app.ui.binding.RankNewFragmentBinding as FragmentRankNewBinding
import ui.tab.TabPagerAdapter

class RankFragment : BaseFragment<FragmentRankNewBinding, RankNewViewModel>() {
    /**
     * Reused and refilled by the blocks observer, then handed to the adapter after each rebuild.
     */
    private val fragments = ArrayList<BaseFragment<*,*>>()
    private val titles = ArrayList<String>()
    private var pagerAdapter: TabPagerAdapter? = null

    override fun initData() {
        super.initData()
        Glide.with(this).load(R.drawable.gif_loading_1).into(binding.loadingImage)
        viewModel.loadBlocks()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Keeps up to ten pages on each side alive, so switching tabs does not destroy them; with
        // the lazy-load flags in RankContentFragment, each page loads once.
        binding.vpContent.setOffscreenPageLimit(10)
        pagerAdapter = TabPagerAdapter(childFragmentManager,this)
        binding.vpContent.setAdapter(pagerAdapter)
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        // The TabLayout rebuilds its tabs from the adapter titles whenever the adapter reports a
        // change, which is why custom views are set after notifyDataSetChanged.
        binding.tabLayout.setupWithViewPager(binding.vpContent)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only tabs that already have a custom view are restyled; the cast holds because
                // createTabView always returns a TextView.
                tab?.customView?.let {
                    val tv = it as TextView
                    tv.setTextSize(21f) // 选中时的字号
                    val paint = tv.getPaint()
                    paint.setFakeBoldText(true)
                    tv.setTextColor(getColor(R.color.common_h0)); // 选中时颜色
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val tv = it as TextView
                    tv.setTextSize(17f) // 未选中时的字号
                    val paint = tv.getPaint()
                    paint.setFakeBoldText(false)
                    tv.setTextColor(getColor(R.color.common_h2)); // 未选中时颜色
                }
            }
        })
        // Tied to the view's lifecycle, so the observer is removed with the view.
        viewModel.blocks.observe(viewLifecycleOwner, Observer {
            // Clearing first makes a repeated emission replace the tabs instead of appending
            // duplicates.
            titles.clear()
            fragments.clear()
            for (i in it.indices) {
                titles.add(it[i].block_name)
                fragments.add(RankContentFragment.newInstance(it[i].block_id))
            }
            // The !! relies on the adapter having been created earlier in this same method.
            pagerAdapter!!.setFragments(fragments)
            pagerAdapter!!.setTitles(titles)
            pagerAdapter!!.notifyDataSetChanged()
            // A second loop is needed because notifyDataSetChanged recreated the tabs, dropping
            // any earlier custom views.
            for (i in it.indices) {
                val tabAt = binding.tabLayout.getTabAt(i)
                //样式自定义写法
                tabAt?.setCustomView(createTabView(i, it[i].block_name))
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    fun createTabView(position: Int, titleText: String): TextView {
        // Inflated without a parent; the layout's root must be a TextView or the cast throws.
        val view = LayoutInflater.from(activity).inflate(R.layout.it_home_nav_tab, null) as TextView
        view.setText(titleText)
        // Only position 0 gets the selected style here; the other tabs keep the layout's own style
        // until a selection event restyles them.
        if (position == 0) {
            view.setTextSize(21f) // 选中时的字号
            view.setTextColor(getColor(R.color.common_h0)); // 选中时颜色
            val paint = view.getPaint()
            paint.setFakeBoldText(true)
        }
        return view
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_rank_new
    }

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
