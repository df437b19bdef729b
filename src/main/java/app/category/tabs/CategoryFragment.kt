/*
 * Shows a top bar with two checkable labels that pick which of two child fragments is visible in a
 * container, plus a search icon that opens the search screen. Both children are registered with
 * FragmentSwitcher in list order, and the labels switch between them by that index. The second
 * label is hidden right after its listener is set, so only the first child can be picked by
 * tapping. View lookups go through getCachedView, whose map onDestroyView empties.
 */
package app.category.tabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.common.ui.util.FragmentSwitcher
import com.blankj.utilcode.util.BarUtils
import app.ui.binding.ClassifyFragmentBinding as FgClassifyBinding
import app.special.ui.SpecialFragment
import app.channel.look.item.LookChannelFragment
import app.mvvm.base.BaseBindingFragment
import com.peldatix.R
import com.solletor.ui.cate.ClassifyRankVM
import com.calnonex.ykbudzf.videosearch.SearchVideoAt as SearchActivity

class CategoryFragment : BaseBindingFragment<FgClassifyBinding, ClassifyRankVM>() {

    /**
     * Maps view ids to the views found for them; it is created on the first lookup and emptied,
     * not set back to null, when the view is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val fragments: MutableList<Fragment> = ArrayList()


    override fun variableId(): Int {
        return 10
    }

    override fun layoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return com.zhpphls.juzi.R.layout.fg_classify
    }

    override fun setupViews() {

        // Pushes the bar's content down by the status bar height so it starts below the status
        // bar.
        binding.topBar.setPadding(0,BarUtils.getStatusBarHeight(),0,0)


        // 视频列表
        fragments.add(LookChannelFragment.newInstance(0))
        // 专题
        fragments.add(SpecialFragment.newInstance(1))

        // The indices 0 and 1 passed to switchTo below are positions in this list, so the order of
        // adding must match the labels.
        FragmentSwitcher.addFragments(childFragmentManager, fragments, binding.flFragment.id, 0)

        (getCachedView(R.id.tv_cate_1) as CheckedTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (getCachedView(R.id.tv_cate_1) as CheckedTextView).isChecked = true
                (getCachedView(R.id.tv_cate_2) as CheckedTextView).isChecked = false

                FragmentSwitcher.switchTo(0, fragments)
            }

        })
        (getCachedView(R.id.tv_cate_2) as CheckedTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (getCachedView(R.id.tv_cate_1) as CheckedTextView).isChecked = false
                (getCachedView(R.id.tv_cate_2) as CheckedTextView).isChecked = true

                FragmentSwitcher.switchTo(1, fragments)
            }

        })

        (getCachedView(R.id.tv_cate_2) as CheckedTextView).visibility = View.GONE

        (getCachedView(R.id.iv_search) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(activity, SearchActivity::class.java)
                startActivity(intent)
            }
        })
    }

    /**
     * Returns the same list object this fragment fills, not a copy.
     */
    fun getFragments(): List<Fragment> {
        return fragments
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the map stops a recreated view from being handed views that belonged to the
        // destroyed one.
        clearViewCache()
    }


    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    //获取指定Id的View的方法
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry counts as a miss, so an id that is not in the layout is searched for again
        // on every call.
        if (view == null) {
            // Before the view exists, or after it is gone, this returns null and caches nothing.
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
