package com.calnonex.ykbudzf.mine

import app.ui.binding.LayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseFragment
import app.main.api.ApiFactory
import app.ui.binding.DownloadCompleteFragmentBinding
import com.calnonex.gslzagsj.AppApplication
import com.zhpphls.juzi.R
import core.app.event.DownloadListEvent
import me.goldze.mvvmhabit.bus.RxBus
import module.app.event.DownloadDeleteEvent
import shared.video.net.db.DownloadDao

/** The finished downloads, one row per video: read from the download records when shown, after a deletion and when a download finishes. */
class DownloadCompleteFragment : BaseFragment<DownloadCompleteFragmentBinding, DownloadCompleteViewModel>() {
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.fragment_download_complete

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    override fun initViewModel(): DownloadCompleteViewModel = DownloadCompleteViewModel(AppApplication.getInstance(), ApiFactory.create())

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so deletions and finished downloads from other screens show
        // when the tab comes back.
        viewModel.loadVideos(DownloadDao.getInstance().queryAll())
    }

    override fun initSubscriptions() {
        // A deletion anywhere reloads the whole list from the download records.
        addSubscribe(RxBus.getDefault().toObservable(DownloadDeleteEvent::class.java)
            .subscribe { viewModel.loadVideos(DownloadDao.getInstance().queryAll()) })
        addSubscribe(RxBus.getDefault().toObservable(DownloadListEvent::class.java)
            .subscribe { viewModel.loadVideos(ArrayList(it.list)) })
    }

    /** The screen's edit button: rows are selected instead of opened while it is on. */
    fun setEditMode(on: Boolean) {
        viewModel.hasSelection.set(on)
    }
}
