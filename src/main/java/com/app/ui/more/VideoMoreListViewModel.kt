/*
 * Holds the list state for the video module screen and turns each page from ApiClient into item
 * view models appended to items, which itemBinding maps to the item layout. pageIndex is the next
 * page to ask for: a refresh resets it to 1 and each successful response moves it forward. The
 * three flags choose between the loading, error and empty views. The four single-use events tell
 * the activity to end its refresh or load-more animation, or to request page one again.
 */
package com.app.ui.more

import app.ui.binding.LayoutBinding
import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import me.tatarka.bindingcollectionadapter2.ItemBinding
import com.calnonex.mcxqqr.MultiVideosResp
import com.calnonex.mcxqqr.VideosEntity
import com.solvetia.ui.toolbar.ToolbarViewModel
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.blankj.utilcode.util.NetworkUtils
import com.zhpphls.juzi.R
import app.api.ApiClient
import app.api.ApiCallback
import app.video.more.VideoMoreItemViewModel
import com.peldatix.adbcdf.AppUtils
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import com.blankj.utilcode.util.ToastUtils
import text.codec.StringDecoder

class VideoMoreListViewModel(application: Application) : ToolbarViewModel<BaseModel>(application) {
    /**
     * Starts at 1 and changes only on refresh or on a successful response.
     */
    private var pageIndex = 1
    val showEmpty = ObservableField(false)
    val showError = ObservableField(false)
    val showLoading = ObservableField(true)
    val reloadEvent = SingleLiveEvent<Void>()
    val clearEvent = SingleLiveEvent<Void>()
    val noMoreEvent = SingleLiveEvent<Void>()
    val dataLoadedEvent = SingleLiveEvent<Void>()
    val items = ObservableArrayList<VideoMoreItemViewModel>()
    val itemBinding: ItemBinding<VideoMoreItemViewModel> = ItemBinding.of(LayoutBinding.VIEW_MODEL, R.layout.item_video_more_list)

    fun openDetail(videosEntity: VideosEntity) {
        // Repeated taps within the fast-click window are dropped, so only one detail screen opens.
        if (AppUtils.isFastClick()) {
            return
        }
        val bundle = Bundle()
        bundle.putInt(StringDecoder.decode("CAU"), videosEntity.vod_id)
        startActivity(DetailAt::class.java, bundle)
    }

    fun requestVideos(refresh: Boolean, videoModuleId: Int) {
        if (refresh) {
            pageIndex = 1
        }
        ApiClient.getDefault().getVideoModuleList(videoModuleId, pageIndex)
            .subscribe(object : ApiCallback<MultiVideosResp>() {
                override fun getResultClass(): Class<MultiVideosResp> {
                    return MultiVideosResp::class.java
                }

                override fun onSuccess(resp: MultiVideosResp) {
                    super.onSuccess(resp)
                    if (refresh) {
                        // The old items are cleared only once the new first page has arrived, so a
                        // failed refresh leaves the previous list on screen.
                        items.clear()
                        clearEvent.call()
                    }
                    // The index moves forward even when the page is empty. For example, an empty
                    // first page takes it from 1 to 2, and an empty third page takes it from 3 to
                    // 4.
                    pageIndex++
                    if (null != resp.result) {
                        if (resp.result!!.isNotEmpty()) {
                            showLoading.set(false)
                            showError.set(false)
                            showEmpty.set(false)
                            for (videosEntity in resp.result!!) {
                                val item = VideoMoreItemViewModel(this@VideoMoreListViewModel, videosEntity)
                                items.add(item)
                            }
                        } else {
                            // Page index 2 here means the very first page came back empty
                            if (pageIndex == 2) {
                                showLoading.set(false)
                                showError.set(false)
                                showEmpty.set(true)
                            }
                            // After the increment above, pageIndex is at least 2, so every empty
                            // page sends noMoreEvent.
                            if (pageIndex >= 2) {
                                noMoreEvent.call()
                            }
                        }
                        dataLoadedEvent.call()
                    }
                }

                override fun onError(e: Throwable) {
                    // pageIndex is left as it was, so the next load-more asks for the same page
                    // again, and the items already loaded stay in the list.
                    super.onError(e)
                    showEmpty.set(false)
                    showError.set(true)
                    showLoading.set(false)
                }
            })
    }

    val refreshCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // When there is no connection, the command only shows a short toast and changes no
            // state.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.decode("htzwhtr9hdnshO7OhvXJjt3tic7Wh8Lhh_7Ehtzwhtr9"))
                return
            }
            if (AppUtils.isFastClick()) return
            showError.set(false)
            showLoading.set(true)
            // The request itself goes through the activity, which adds the module id it holds.
            reloadEvent.call()
        }
    })
}
