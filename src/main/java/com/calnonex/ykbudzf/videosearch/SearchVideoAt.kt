/*
 * Runs the search screen in two states, the start panel with history and hot ranks and the result
 * panel, and search switches from the first to the second. Each word searched, and each title a
 * rank row opens, is saved to SearchHistoryRepository and the history chips are rebuilt. The view
 * model's events drive detail opening, load-more completion and retry.
 */
package com.calnonex.ykbudzf.videosearch

import app.ui.binding.LayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.api.ApiCallback
import app.api.ApiClient
import app.data.db.SearchHistoryRepository
import app.ui.binding.SearchVideoBinding
import com.blankj.utilcode.util.ToastUtils
import com.calnonex.mcxqqr.BlockResp
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.peldatix.appbasein.BaseAt
import com.solvetia.ykbudzf.videosearch.HomeContentSearchListViewModel
import com.zhpphls.juzi.R
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

/**
 * The search screen (SearchActivity): a search field over the search history and the hot-search
 * rank (one SearchHotRankFragment per rank block); a search lists HomeContentSearchListViewModel's
 * results and stores the word in the history.
 */
class SearchVideoAt : BaseAt<SearchVideoBinding, HomeContentSearchListViewModel>() {
    /** The searched word; load-more asks for its next page. */
    var word = ""
    /** The title that a hot-search rank row opened. */
    val selectedTitle = SingleLiveEvent<String>()

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_search_video

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    /**
     * Wires every control before the first showHistory call and before the hot-rank request, so
     * both can refresh the views at once.
     */
    override fun initData() {
        super.initData()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSearch.setOnClickListener { search(binding.etSearch.text.toString().trim()) }
        // The && skips search for any other editor action and returns false, leaving it to the
        // default handling. A search action is always consumed because search returns true.
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_SEARCH && search(v.text.toString().trim())
        }
        // Empties the stored words, then rebuilds the chips, which hides the history block since
        // the list is now empty.
        binding.tvClearHistory.setOnClickListener {
            SearchHistoryRepository.getInstance().clear()
            showHistory()
        }
        // Only load-more is offered. It fetches further results for the word kept by the last
        // search, passing false where a new search passes true.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadVideos(false, 0, word) }
        showHistory()
        // Builds one tab page per rank block. A null result gives zero blocks and so no pages.
        ApiClient.getDefault().hotRank.subscribe(object : ApiCallback<BlockResp>() {
            override fun getResultClass(): Class<BlockResp> = BlockResp::class.java

            override fun onSuccess(t: BlockResp) {
                val blocks = t.result.orEmpty()
                // With this behaviour only the page on screen reaches the resumed state, and the
                // other pages stay started.
                binding.vpHot.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getCount(): Int = blocks.size

                    // Every page shares selectedTitle, so a tapped rank row is handled by the
                    // observer in initViewObservable.
                    override fun getItem(position: Int): Fragment =
                        SearchHotRankFragment(blocks[position].vod_list.orEmpty(), selectedTitle)

                    override fun getPageTitle(position: Int): CharSequence = blocks[position].block_name
                }
                binding.tabHot.setupWithViewPager(binding.vpHot)
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A tapped result opens the detail screen for that video's vod_id.
        viewModel.detailEvent.observe(this) { DetailAt.Factory.start(this, it.vod_id) }
        viewModel.finishLoadEvent.observe(this) { binding.refreshLayout.finishLoadMore() }
        // A retry reloads from the first request for the current word, passing true as a new
        // search does.
        viewModel.retryEvent.observe(this) { viewModel.loadVideos(true, 0, word) }
        // A title opened from a rank row is only added to the history; it does not start a search.
        selectedTitle.observe(this) {
            SearchHistoryRepository.getInstance().save(it)
            showHistory()
        }
    }

    /** Searches the word: a blank one only asks for a word; otherwise the history keeps it and the results show. */
    fun search(text: String): Boolean {
        // The caller trims the text first, so input of only spaces also ends here. Both branches
        // return true so the keyboard action counts as handled.
        if (text.isEmpty()) {
            ToastUtils.showShort(R.string.search_empty_word)
            return true
        }
        word = text
        SearchHistoryRepository.getInstance().save(text)
        showHistory()
        // Hides the start panel and shows the result list; nothing here switches back.
        binding.llStart.visibility = View.GONE
        binding.flResult.visibility = View.VISIBLE
        viewModel.loadVideos(true, 0, text)
        return true
    }

    /** Lists the stored words, newest first; a tap searches the word again. */
    fun showHistory() {
        val words = SearchHistoryRepository.getInstance().list()
        binding.llHistory.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        // Clears the old chips first, so repeated calls do not stack duplicates.
        binding.llHistoryWords.removeAllViews()
        for (entity in words) {
            // Inflating with attachToRoot false lets the parent's layout params apply; the view is
            // added to the parent only after its text and click are set.
            val view = LayoutInflater.from(this).inflate(R.layout.it_hot_word, binding.llHistoryWords, false) as TextView
            view.text = entity.content
            view.setOnClickListener {
                // Puts the word back into the field so it matches the new search.
                binding.etSearch.setText(entity.content)
                search(entity.content)
            }
            binding.llHistoryWords.addView(view)
        }
    }
}
