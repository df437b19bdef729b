package ui.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a tab bar: one fragment per tab, titled for TabLayout.setupWithViewPager. Pages hear
 * setUserVisibleHint when they come into view. The host is the fragment that shows the tabs.
 */
class TabPagerAdapter(fm: FragmentManager, host: Fragment?) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    /** Pages of a screen (an activity's tabs). */
    constructor(fm: FragmentManager) : this(fm, null)

    /**
     * Empty until set, so the pager shows no pages before setFragments.
     */
    private var fragments: List<Fragment> = ArrayList()
    private var titles: List<String> = ArrayList()

    fun setFragments(fragments: List<Fragment>) {
        // Copied, so later changes to the caller's list do not reach the pager; call
        // notifyDataSetChanged after setting.
        this.fragments = ArrayList(fragments)
    }

    fun setTitles(titles: List<String>) {
        this.titles = ArrayList(titles)
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * A title list shorter than the pages gives those pages a null title instead of failing.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
