/*
 * Shows the downloaded episodes passed in by the caller. The screen starts from the list it
 * receives, not from a query of the download records.
 */
package com.peldatix.actuiandfg.mine

import app.ui.binding.LayoutBinding
import android.os.Bundle
import app.main.api.ApiFactory
import app.ui.binding.DownloadCompleteSecondBinding
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.table.VideoDownloadEntity
import com.calnonex.ykbudzf.mine.DownloadCompleteSecondViewModel
import com.peldatix.appbasein.BaseAt
import com.zhpphls.juzi.R

/** The finished episodes of one downloaded video (extra "entityList"): play one, or select and delete in edit mode. */
class DownFinishSecondActivity : BaseAt<DownloadCompleteSecondBinding, DownloadCompleteSecondViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_download_complete_second

    override fun initVariableId(): Int = LayoutBinding.VIEW_MODEL

    override fun initViewModel(): DownloadCompleteSecondViewModel =
        DownloadCompleteSecondViewModel(AppApplication.getInstance(), ApiFactory.create())

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        super.initData()
        // The caller must put a serializable List of VideoDownloadEntity under "entityList". If
        // the extra is missing the cast fails with an exception, and a list of another element
        // type slips past this unchecked cast.
        viewModel.loadDownloads(intent.getSerializableExtra("entityList") as List<VideoDownloadEntity>)
    }
}
