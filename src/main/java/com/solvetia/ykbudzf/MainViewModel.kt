/*
 * View model for the main screen. It offers to resume the latest watch-history entry, loads a
 * cloud notice, and checks feedback for new replies. At construction it reads the history from
 * VideoLookHistoryDao and fills observable fields for the layout. closeAction and resumeAction
 * drive the resume banner. showCloudTip decodes a string resource off the main thread and hands it
 * to SaveTextAction. loadFeedBackList hands the response to FeedBackCallback.
 */
package com.solvetia.ykbudzf

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableField

import b.j.a.d_2
import b.j.b.a.Action
import b.j.b.a.BindingCommand
import b.j.c.e.SingleLiveEvent
import b.n.f.TimeUtil
import b.n.f.ResponseUtil
import b.n.g.ApiClient
import b.n.g.f.VideoLookHistoryDao

import com.idnivm.base.BaseViewModel
import com.solvetia.mcxqqr.VideoFreeEntry
import com.solvetia.mcxqqr.table.VideoLookHistoryEntry
import com.solvetia.ykbudzf.videodetail.DetailAt
import com.zhpphls.juzi.R

import java.util.ArrayList

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MainViewModel(app: Application): BaseViewModel<d_2>(app) {

    var resumeText = ObservableField<String>("")
    /**
     * True only while a resumable entry exists and the banner has not been closed.
     */
    var hasHistory = ObservableField<Boolean>(false)
    var visibleFlag = ObservableField<Boolean>(false)
    var freeVideoData = SingleLiveEvent<VideoFreeEntry>()
    var historyList: ArrayList<VideoLookHistoryEntry>
    /**
     * Holds the first item of historyList; it stays null when the history is empty.
     */
    var lastEntry: VideoLookHistoryEntry? = null

    init {
        historyList = VideoLookHistoryDao.getInstance().getHistoryList()

        //读取观看历史
        if (historyList.size > 0) {
            hasHistory.set(true)
            lastEntry = historyList[0]
            // Resume is offered only when more than 1000 units remain. For example, duration 60000
            // and position 59500 leave 500, so the banner stays hidden. Both fields are forced
            // non-null here, so a null value in either throws.
            if (lastEntry?.duration!! - lastEntry?.contentPosition!! > 1000) {
                resumeText.set(decryptText("").intern() + (lastEntry?.name ?: null) + decryptText("").intern() + TimeUtil.formatTime(lastEntry?.contentPosition ?: 0L))
            } else {
                hasHistory.set(false)
            }

        } else {
            hasHistory.set(false)
        }
    }

    var closeAction = BindingCommand<Any>(Action {
        hasHistory.set(false)
    })

    //立即观看
    var resumeAction = BindingCommand<Any>(Action {
        val bundle = Bundle()
        // Passes the entry's id to DetailAt under a key from decryptBundleKey.
        bundle.putInt(decryptBundleKey("").intern(), lastEntry!!.id)
        startActivity(
            DetailAt::class.java,
            bundle
        )
    })


    //加载公告
    @SuppressLint("CheckResult")
    fun showCloudTip() {
        // just evaluates the resource string on the calling thread. Only the map step runs on io,
        // and SaveTextAction then runs on the main thread.
        Observable.just(ResponseUtil.getString(R.string.cloud_tip))
            .map(CloudTextMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveTextAction)
    }

    fun loadFeedBackList() {
        // FeedBackCallback decides from the response whether to post the red-dot event.
        ApiClient.getInstance().getFeedBackList(1, 0).subscribe(FeedBackCallback())
    }

    /**
     * Maps each character by its position modulo 4. Positions 0 to 2 are XORed with their own
     * constants and position 3 is bitwise inverted. toChar keeps only the low 16 bits, so the
     * output is as long as the input.
     */
    private fun decryptText(string: String): String {
        val s = StringBuilder()
        val charArray = string.toCharArray()
        for (i in charArray.indices) {
            when (i % 4) {
                0 -> s.append((charArray[i].code xor 0x2f155).toChar())
                1 -> s.append((charArray[i].code xor 0x56d8458c).toChar())
                2 -> s.append((charArray[i].code xor 0x13bdb7a4).toChar())
                else -> s.append(charArray[i].code.inv().toChar())
            }
        }

        return s.toString()
    }

    private fun decryptCloseText(string: String): String {
        val s = StringBuilder()
        val charArray = string.toCharArray()
        for (i in charArray.indices) {
            when (i % 4) {
                0 -> s.append((charArray[i].code xor 0x3f100).toChar())
                1 -> s.append((charArray[i].code xor 0x58576702).toChar())
                2 -> s.append((charArray[i].code xor 0x44a48d7a).toChar())
                else -> s.append(charArray[i].code.inv().toChar())
            }
        }

        return s.toString()
    }

    /**
     * Uses the same position-based scheme as decryptText with different constants; resumeAction
     * takes its result as the bundle key.
     */
    private fun decryptBundleKey(string: String): String {
        val s = StringBuilder()
        val charArray = string.toCharArray()
        for (i in charArray.indices) {
            when (i % 4) {
                0 -> s.append((charArray[i].code xor 0x2df63).toChar())
                1 -> s.append((charArray[i].code xor 0x56ccd1c5).toChar())
                2 -> s.append((charArray[i].code xor 0xe287412a.toInt()).toChar())
                else -> s.append(charArray[i].code.inv().toChar())
            }
        }

        return s.toString()
    }

}
