/*
 * Fetches a page of 10 feedback items for the page held by a FeedbackAt, showing a loading dialog
 * until the call completes. When the response code is OK, applyPage either replaces the list for
 * page 1, or appends a later page after a 200 ms delay once it has checked total_page. Requests
 * made with reset or loadMore also store the service count in preferences and post
 * MineRedDot(false).
 */
package com.calnonex.ykbudzf.feedback

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.bus.RxBus
import com.blankj.utilcode.util.ToastUtils
import me.goldze.mvvmhabit.base.BaseViewModel
import com.app.R.id
import com.calnonex.mcxqqr.FeedBackListResp
import com.calnonex.mcxqqr.MineRedDot
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.api.ApiClient
import app.api.ApiCallback
import app.ads.AppHelper
import text.codec.StringDecoder

/**
 * Keeps no list state of its own; all paging state lives on the FeedbackAt that is passed to each
 * call.
 */
class FeedbackViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * reset moves page_index to 1 before the request. loadMore only affects whether the preference
     * and red-dot step runs.
     */
    fun requestFeedbackList(at: FeedbackAt, reset: Boolean, loadMore: Boolean = false) {
        if (reset) {
            at.page_index = 1
        }
        showDialog()

        ApiClient.getDefault().getFeedBackList(at.page_index, 10)
                .subscribe(object : ApiCallback<FeedBackListResp>() {
                    override fun getResultClass(): Class<FeedBackListResp> =
                        FeedBackListResp::class.java

                    // Dismisses the loading dialog that was shown before the request.
                    override fun onComplete(success: Boolean, resp: FeedBackListResp?, error: Throwable?) {
                        super.onComplete(success, resp, error)
                        this@FeedbackViewModel.dismissDialog()
                    }

                    override fun onSuccess(resp: FeedBackListResp) {
                        super.onSuccess(resp)
                        // An OK code is required before the list changes.
                        if (AppHelper.isCodeOk(resp.code)) {
                            applyPage(at, resp, reset, loadMore)
                        }

                        // This step is not gated on the response code. If result is null, 0 is
                        // stored as the service count.
                        if (reset || loadMore) {
                            SPUtils.getInstance().put(StringDecoder.decode("BwQEBQMAAgo-Ag4UDxU"), resp.result?.service_number ?: 0)
                            RxBus.getDefault().post(MineRedDot(false))
                        }
                    }

                })
    }

    private fun applyPage(at: FeedbackAt, resp: FeedBackListResp?, reset: Boolean, loadMore: Boolean) {
        // For page 1, the data is replaced and the list scrolls to its last item; for example, 10
        // items scroll to position 9.
        if (at.page_index == 1) {
            resp?.result?.list?.let { list ->
                at.feedBackAdapter.replaceData(list)
                at.findViewById<RecyclerView>(id.mRecyclerView).layoutManager?.scrollToPosition(list.size - 1)
            }
            at.page_index++
            at.findViewById<SmartRefreshLayout>(id.mRefresh).finishRefresh()
            return
        }
        // total_page defaults to 1 when it is missing. Example: total_page 3 with page_index 4
        // ends the refresh and shows the toast, leaving both the list and page_index unchanged.
        val totalPage = resp?.result?.total_page ?: 1
        if (totalPage < at.page_index) {
            at.findViewById<SmartRefreshLayout>(id.mRefresh).finishRefresh()
            ToastUtils.showLong(StringDecoder.decode("h9PAh_3oh_rVhMX7h_TRh-zP"));
            return
        }
        // The append runs 200 ms later on the refresh layout's message queue, while page_index is
        // advanced at once, before the task runs.
        at.findViewById<SmartRefreshLayout>(id.mRefresh).postDelayed(ApplyPageTask(at, resp), 200)
        at.page_index++
    }

    // Adds a later page of items to the list
    class ApplyPageTask(private val at: FeedbackAt, private val resp: FeedBackListResp?) : Runnable {
        /**
         * Scrolls to the last new item, by its index within the whole list.
         */
        override fun run() {
            // addData appends after the existing rows. Example: 10 existing rows plus 10 new ones
            // give a size of 20, so the list scrolls to position 19.
            resp?.result?.list?.let { list ->
                at.feedBackAdapter.addData(list)
                at.findViewById<RecyclerView>(id.mRecyclerView).layoutManager?.scrollToPosition(at.feedBackAdapter.data.size - 1)
            }
            // The refresh indicator is finished even when the response had no list.
            at.findViewById<SmartRefreshLayout>(id.mRefresh).finishRefresh()
        }
    }
}
