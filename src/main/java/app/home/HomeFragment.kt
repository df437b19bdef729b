/*
 * Shows a home screen with a channel tab strip and pager, a rotating hot-word view and shortcut
 * buttons. Once the view exists, initViews hides or shows the top bar and topic image by app
 * switches, wires the pager adapter to the TabLayout, observes the inherited LiveData and then
 * starts both loads. Each channel list published on navConfLiveData either rebuilds the tabs or
 * shows a no-network layout whose button calls loadNavConfig again. Hot words fill the UpView with
 * TextViews tagged with their word bean, which the search icon reads to open a detail page.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ads.AppHelper
import app.ads.ImageLoader
import app.ads.Logger
import app.special.ui.SpecialFragment
import com.google.android.material.tabs.TabLayout
import com.peldatix.R
import com.peldatix.actuiandfg.MainActivity
import com.peldatix.actuiandfg.mine.DownloadActivity
import com.calnonex.ykbudzf.mine.HistoryAt as RecordActivity
import com.calnonex.ykbudzf.videodetail.DetailAt as DetailActivity
import com.calnonex.ykbudzf.videosearch.SearchVideoAt as SearchActivity
import com.peldatix.appbasein.BaseApp
import com.peldatix.carddiaglide.UpView
import com.calnonex.mcxqqr.NavConf
import com.calnonex.mcxqqr.OpenStatus
import com.peldatix.comentity.WordsResp

class HomeFragment : BaseHomeFragment() {

    companion object {
        var flag = false
    }


    /**
     * Created in initViews and read by the navConfLiveData observer; null until then.
     */
    var pagerAdapter: ChannelPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(com.zhpphls.juzi.R.layout.vw_book_city, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        // The top bar is hidden when the audit switch is on or the search switch is off.
        if (AppHelper.isSwitchOpen(OpenStatus.AUDIT) || !AppHelper.isSwitchOpen(
                OpenStatus.SEARCH
            )
        ) {
            requireView().findViewById<LinearLayout>(R.id.layout_top).visibility = View.GONE
        }
        if (AppHelper.isSwitchOpen(OpenStatus.TOPIC)) {
            requireView().findViewById<ImageView>(R.id.iv_topic).visibility =
                if (AppHelper.isSwitchOpen(OpenStatus.TOPIC)) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(R.id.iv_topic)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        (activity as MainActivity).startContainerActivity(SpecialFragment::class.java.canonicalName)
                    }
                })
            // The topic image is loaded only when the init config holds an image value; otherwise
            // the layout's own image stays.
            BaseApp.getInstance().sysInitBean?.sys_conf?.home_topic_img?.also {
                ImageLoader.loadImage(
                    requireView().findViewById<ImageView>(R.id.iv_topic),
                    it
                )
            }
        } else {
            requireView().findViewById<ImageView>(R.id.iv_topic).visibility = View.GONE
        }

        // childFragmentManager makes the channel pages children of this fragment.
        pagerAdapter = ChannelPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // Starting value; updateChannels later sets it to the channel count.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3

        // observeForever is not bound to the view lifecycle, so the observer is also called when
        // no view exists; requireView then throws and the catch logs it.
        navConfLiveData.observeForever {
            try {
                if (it != null) {
                    pagerAdapter?.updateChannels(it)
                }
                // Null or empty means no channels could be loaded: the no-network layout is shown
                // and, one second later, URLs in the tip text are linked; the view ?: return stops
                // that step if the view is gone by then.
                if (it == null || it.isEmpty()) {
                    requireView().findViewById<View>(R.id.noNetLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvAppTip)
                        .postDelayed(object : Runnable {
                            override fun run() {
                                AppHelper.linkifyUrls(
                                    AppHelper.channel,
                                    (view ?: return).findViewById<TextView>(
                                        R.id.tvAppTip
                                    )
                                )
                            }

                        }, 1000)
                } else {
                    requireView().findViewById<View>(R.id.noNetLayout).visibility = View.GONE
                }
            } catch (e: Exception) {
                Logger.log("=============>>> " + e.message)
            }

        }


        wordsLiveData.observeForever {
            try {
                // Each word becomes a TextView tagged with its bean, and the whole list replaces
                // the UpView's views; an empty list yields no children.
                val views = ArrayList<View>()
                it.forEach { item ->
                    val view =
                        LayoutInflater.from(requireActivity())
                            .inflate(com.zhpphls.juzi.R.layout.it_hot_word, null) as TextView
                    view.text = item.title
                    view.tag = item
                    views.add(view)
                }
                requireView().findViewById<UpView>(R.id.up_view).setViews(views)
            } catch (e: Exception) {
                Logger.log("=============>>> " + e.message)
            }
        }

        requireView().findViewById<UpView>(R.id.up_view).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            SearchActivity::class.java
                        )
                    )
                }
            }
        )

        requireView().findViewById<ImageView>(R.id.iv_home_search).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val upView = requireView().findViewById<UpView>(R.id.up_view)
                    // With words present, the currently displayed child's tag is cast to WordBean
                    // and its id opens the detail page; with none, the search screen opens
                    // instead.
                    if (upView.childCount > 0) {
                        val currentView = upView.getChildAt(upView.displayedChild) as TextView
                        val word = currentView.tag as WordsResp.WordBean
                        DetailActivity.Factory.start(requireActivity(), word.id)
                    } else {
                        startActivity(
                            Intent(
                                requireActivity(),
                                SearchActivity::class.java
                            )
                        )
                    }
                }

            }
        )
        requireView().findViewById<ImageView>(R.id.iv_download).setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    DownloadActivity::class.java
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.iv_look).setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    RecordActivity::class.java
                )
            )
        }

        // Retry button in the no-network layout; loadNavConfig requests again unless the init
        // config now holds the channels.
        requireView().findViewById<TextView>(R.id.tvbutton)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    loadNavConfig()
                }

            })


        // Calling loadNavConfig here clears navLoadPending, so onHiddenChanged will not load a
        // second time.
        loadNavConfig()
        loadHotWords()

    }


    /**
     * Reads navConfLiveData directly, so the page count follows the latest list: 4 channels give 4
     * pages, a null value gives 0.
     */
    inner class ChannelPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return navConfLiveData.value?.size ?: 0
        }


        override fun getItem(position: Int): Fragment {
            // Each page is a new BookCityFragment given its position, channel id and name; a
            // missing entry falls back to 0 and an empty name.
            val f = BookCityFragment()
            val args = Bundle()
            args.putInt(
                "position", position
            )
            args.putInt(
                "channel_id", navConfLiveData.value?.get(position)?.nav_id ?: 0
            )
            args.putString(
                "channel_name", navConfLiveData.value?.get(position)?.nav_name ?: ""
            )
            f.arguments = args
            return f
        }


        /**
         * Builds a tab label; position 0 starts in the selected style (21sp, bold, common_h0), the
         * same as onTabSelected, while other tabs keep the layout's defaults.
         */
        fun createNavTab(position: Int): TextView {
            val tag =
                LayoutInflater.from(requireActivity()).inflate(com.zhpphls.juzi.R.layout.it_home_nav_tab, null)
                    .let {
                        it as TextView
                    }
            tag.setText(navConfLiveData.value?.get(position)?.nav_name)
            if (position == 0) {
                tag.textSize = 21f
                tag.setTextColor(resolveColor(com.zhpphls.juzi.R.color.common_h0))
                tag.paint.isFakeBoldText = true
            }
            return tag
        }

        fun updateChannels(channels: List<NavConf>) {
            // Must run first: the TabLayout set up with the pager rebuilds its tabs from the new
            // count, and only then can custom views be attached; getTabAt returns null for an
            // index with no tab, hence the safe calls.
            notifyDataSetChanged()

            // 重建所有Tab
            repeat(channels.size) { i ->
                val tab = requireView().findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i)
                val tabView = createNavTab(i)
                tab?.customView = tabView
                tab?.setId(i)
            }

            // 设置缓存数
            requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit =
                channels.size

            // 选中的Tab放大加粗，取消选中时还原
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                ?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }

                    // Selected style: 21sp, bold, common_h0.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.customView?.let {
                            val textView = it as TextView
                            textView.setTextSize(21f)
                            textView.paint.isFakeBoldText = true
                            textView.setTextColor(resolveColor(com.zhpphls.juzi.R.color.common_h0))
                        }
                    }

                    // Unselected style: 17sp, normal weight, common_h2.
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.let {
                            val textView = it as TextView
                            textView.setTextSize(17f)
                            textView.paint.isFakeBoldText = false
                            textView.setTextColor(resolveColor(com.zhpphls.juzi.R.color.common_h2))
                        }
                    }

                })

        }

    }

}
