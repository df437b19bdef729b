package com.calnonex.ykbudzf.mine

import app.ui.binding.LayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseFragment
import app.main.api.ApiFactory
import app.ui.binding.DownloadVideoBinding
import com.calnonex.gslzagsj.AppApplication
import com.zhpphls.juzi.R
import core.app.ui.item.DialogContext
import core.app.ui.item.DownloadCallback
import core.app.ui.item.DownloadList
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The downloads in progress: reads the local P2P server's download list every second and hands it
 * to DownloadVideoViewModel, which lists the unfinished ones and marks the finished ones complete.
 */
class DownloadingFragment : BaseFragment<DownloadVideoBinding, DownloadVideoViewModel>(), DialogContext, DownloadCallback {
    private val loader = CompositeDisposable()

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.activity_download_video

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    override fun initViewModel(): DownloadVideoViewModel =
        DownloadVideoViewModel(AppApplication.getInstance(), ApiFactory.create(), loader, this)

    override fun initData() {
        super.initData()
        // Starts at once, then every second; flatMapSingle lets a slow load overlap the next one,
        // so lists may arrive out of order.
        loader.add(Observable.interval(0, 1, TimeUnit.SECONDS)
            .flatMapSingle { DownloadList.load() }
            .subscribe({ viewModel.updateDownloadList(it, this) }, { }))
    }

    /** The screen's edit button: rows show their check boxes and the edit bar while it is on. */
    fun setEditMode(on: Boolean) {
        viewModel.hasItems.set(on)
    }

    override fun onDestroyView() {
        // Polling stops first, so no new list arrives while each row's timer and subscriptions are
        // torn down.
        loader.dispose()
        for (item in viewModel.itemList) {
            item.handler.removeCallbacks(item.refreshTask)
            item.disposables?.dispose()
        }
        super.onDestroyView()
    }
}
