/*
 * Builds the main screen's state from watch history, a cloud tip and feedback status. At
 * construction it takes the first history entry and, when more than a second of it is left, fills
 * the resume text and sets historyVisible; resumeCommand then opens DetailAt with that entry's id.
 * showCloudTip decodes a string resource on the io scheduler and stores it in SPUtils on the main
 * thread. fetchFeedBackList hands its response to FeedBackSubscriber, which may post a MineRedDot
 * event over RxBus.
 */
package com.calnonex.ykbudzf

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.SPUtils
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.RxBus
import app.ads.Logger
import app.ads.AppHelper
import core.app.util.TimeUtil
import app.api.ApiClient
import app.api.ApiCallback
import app.data.db.HistoryRepository
import me.goldze.mvvmhabit.base.BaseViewModel
import com.calnonex.mcxqqr.FeedBackListResp
import com.calnonex.mcxqqr.MineRedDot
import com.calnonex.mcxqqr.table.VideoLookHistoryEntry
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.player.juzi.R
import text.codec.StringDecoder
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class MainViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * Set only in init when history is non-empty, and resumeCommand dereferences it with !!, so
     * that command assumes init found an entry.
     */
    private var lastEntry: VideoLookHistoryEntry? = null


    val resumeText = ObservableField<String>("")
    var historyVisible = ObservableField(false)
    var resumeVisible = ObservableField(false)

    val dismissCommand: BindingCommand<*> = BindingCommand<Any>(BindingAction {
        historyVisible.set(false)
    })

    val resumeCommand = BindingCommand<Any>(BindingAction {
        val bundle = Bundle()
        bundle.putInt(StringDecoder.decode("CAU"), lastEntry!!.id)
        startActivity(DetailAt::class.java, bundle)
    })


    /**
     * Read before init runs because property initializers and init blocks execute in declaration
     * order; index 0 is the entry offered for resume.
     */
    private val historyList: ArrayList<VideoLookHistoryEntry> = HistoryRepository.getInstance().history
    init {
        if (historyList.size > 0) {

            historyVisible.set(true)

            lastEntry = historyList[0]
            // Only offer to resume when more than a second of the video is left
            if (lastEntry!!.duration!! - lastEntry!!.contentPosition!! > 1000) {
                // Joins a decoded prefix, the entry name, a decoded separator and the position
                // formatted by TimeUtil, which falls back to 0 when the position is null.
                resumeText.set(StringDecoder.decode("hdnrh83Aicbjhv3qQQ") + lastEntry?.name + StringDecoder.decode("QUE") + TimeUtil.format(
                    lastEntry?.contentPosition ?: 0))
            } else {
                historyVisible.set(false)
            }


        }else{
            historyVisible.set(false)
        }


    }


    fun showCloudTip(){
       Observable.just(AppHelper.getStringRes(R.string.cloud_tip))
            .map (TextFormatter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TextSaver)
    }

    /**
     * Runs on the io scheduler, since subscribeOn applies to the steps above observeOn.
     */
    object TextFormatter : Func1<String, String> {
        override fun call(s: String): String {
            return StringDecoder.decode(s)
        }
    }

    object TextSaver : Action1<String> {
        override fun call(s: String) {
            // Empty decoded text is skipped, so the stored cloud_tip is not replaced with an empty
            // value.
            if (!TextUtils.isEmpty(s)){
                SPUtils.getInstance().put("cloud_tip", s)
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXF9fX19BAg0OFAVBFQgRQVxB") + s)
            }
        }
    }


    fun fetchFeedBackList(){
        ApiClient.getDefault().getFeedBackList(1,0).subscribe(FeedBackSubscriber())
    }


    // Posts a red dot when the reply count differs from the cached one
    class FeedBackSubscriber : ApiCallback<FeedBackListResp>() {
        override fun getResultClass(): Class<FeedBackListResp> {
            return FeedBackListResp::class.java
        }

        override fun onSuccess(resp: FeedBackListResp) {
            super.onSuccess(resp)
            if (AppHelper.isCodeOk(resp.code)){
               val feedbackNum = SPUtils.getInstance().getInt(StringDecoder.decode("BwQEBQMAAgo-Ag4UDxU"))
                // A null result is treated as a change and posts the red dot; a code that is not
                // OK posts nothing.
                if (resp.result == null || feedbackNum != resp.result!!.service_number){
                    RxBus.getDefault().post(MineRedDot(true))
                }
            }
        }

    }



}
