/*
 * Drives a video detail screen. loadVideoDetail fetches one title, fills the observable text,
 * favorite and visibility fields, and posts the entity on videoEvent, which most commands read
 * before opening episode, sort, collection or source popups. Episode rows live in setNumList and
 * varietyList as checkable items. The update and select methods rebuild those lists or move the
 * check mark, post selectEvent or scrollEvent, and keep currentIndex on the chosen episode. Popups
 * anchor to the view that filmNoticeCommand stores in viewEvent. Other methods send barrage,
 * watch, favorite and download requests through ApiClient, with downloads running
 * scheduleDownload, startDownload and then saveDownloadRecord.
 */
package com.solvetia.ykbudzf.videodetail

import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import app.core.json.util.JsonUtil
import app.main.net.ApiClient
import app.main.net.ResponseObserver
import app.main.net.db.DbManager
import app.main.ui.cache.CacheAt
import app.main.ui.item.TvSetNumItem
import app.main.ui.item.VarietyItem
import app.main.ui.item.VideoItem
import app.main.util.DownloadClient
import app.main.util.LogUtil
import app.main.util.NetworkUtil
import app.main.util.ResponseUtil
import app.main.util.RetryUtil
import app.main.widget.popup.CollectionPopup
import app.main.widget.popup.MoreWindow
import app.main.widget.popup.SetNumPopup
import app.main.widget.popup.SortPopup
import app.main.widget.popup.SourceDialog
import app.main.widget.popup.TvSetPopup
import app.main.widget.popup.VarietyPopup
import app.main.widget.popup.VideoSetPopup
import b.j.a.d_2
import b.j.b.a.b_2
import b.j.b.a.c_2
import b.j.f.o
import b.j.f.q
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.idnivm.base.BaseViewModel
import com.solvetia.gslzagsj.AppApplication
import com.solvetia.mcxqqr.BarrageBean
import com.solvetia.mcxqqr.BarrageResp
import com.solvetia.mcxqqr.BaseBean
import com.solvetia.mcxqqr.DownloadAddSuccessEntry
import com.solvetia.mcxqqr.MultiVideosResp
import com.solvetia.mcxqqr.UserInfo
import com.solvetia.mcxqqr.VideoBean
import com.solvetia.mcxqqr.VideoDetailResp
import com.solvetia.mcxqqr.VideosEntity
import com.solvetia.mcxqqr.table.VideoDownloadEntity
import com.solvetia.ykbudzf.login.LoginAt
import com.zhpphls.juzi.R
import i.b.a.e_2
import j.c0
import java.io.IOException
import java.util.Collections
import java.util.HashMap

class DetailViewModel(application: Application) : BaseViewModel<d_2>(application) {

    /**
     * Overwritten with the entity id each time loadVideoDetail succeeds. dialogCommand and
     * reportWatchRecord read it, so before the first detail response it holds whatever the screen
     * assigned, or 0.
     */
    var videoId = 0
    /**
     * Passed unchanged to SourceDialog and reportWatchRecord; no code in this class assigns it.
     */
    var sourceType = 0


    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread that
     * builds the view model. scheduleDownload posts its work here.
     */
    val handler: Handler = Handler()
    /**
     * An empty url stops here after one log line. Otherwise a fixed suffix is appended and the
     * request goes through DownloadClient. The response body is parsed as DownloadAddSuccessEntry
     * and handed to saveDownloadRecord with the url as received, not the suffixed one. An
     * IOException while reading the body is only printed, so no record is saved. A transport
     * failure is logged and increments RetryUtil.count.
     */
    private fun startDownload(
        url: String,
        bean: VideoBean,
        entity: VideosEntity,
        position: Int
    ) {

        if (TextUtils.isEmpty(url)) {
            LogUtil.log(decode("").intern())
            return
        }
        val downloadUrl =  url + decode("").intern()
        LogUtil.log(decode("").intern() + downloadUrl)

        DownloadClient.instance.download(downloadUrl, object : DownloadClient.Callback {
            override fun onResponse(response: c0) {
                try {
                    // If response.j() returns null, the !! throws a NullPointerException, and the
                    // catch below only handles IOException.
                    val s = response.j()!!.string()
                    LogUtil.log(decode("").intern() + s + decode("").intern())
                    val entry: DownloadAddSuccessEntry =
                        JsonUtil.fromJson(s, object : b.h.b.a0.a<DownloadAddSuccessEntry?>() {}.type)

                    saveDownloadRecord(url, bean, entity, entry, position)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(e: IOException) {
                LogUtil.log(decode("").intern() + e)
                RetryUtil.count = RetryUtil.count + 1//请求失败计数
            }

            // 按位异或还原加密字符串
            private fun decode(s: String): String {
                val builder = StringBuilder()
                val cs = s.toCharArray()
                for (i in cs.indices) {
                    when (i % 4) {
                        0 -> builder.append((cs[i].code xor 0x3cb71).toChar())
                        1 -> builder.append((cs[i].code xor 0x58495bc1).toChar())
                        2 -> builder.append((cs[i].code xor 0x11569e21).toChar())
                        else -> builder.append(cs[i].code.inv().toChar())
                    }
                }
                return builder.toString()
            }

        })
    }

    /**
     * Both flags are bound to the layout. loadingVisible turns true only when loadVideoDetail gets
     * a null result or an error, and refreshCommand clears it again.
     */
    val loadingVisible: ObservableField<Boolean> = ObservableField(false)
    val emptyVisible: ObservableField<Boolean> = ObservableField(true)

    val titleText = ObservableField("")

    /**
     * areaText, scoreText and episodeText are all filled by loadVideoDetail from the same entity.
     * Together with titleText they are not cleared when a later request fails.
     */
    val areaText = ObservableField("")
    val scoreText = ObservableField("")
    val episodeText = ObservableField("")

    val noticeVisible = ObservableField(false)


    val subtitleVisible = ObservableField(false)

    /**
     * 当前播集数
     */
    val currentIndex = ObservableField(0)

    /**
     * Switches between ic_video_collection and ic_video_collection_select. favoriteCommand shows
     * the selected icon before the request is sent, and collectVideo restores the plain icon if
     * the request fails.
     */
    val favoriteIcon = ObservableField<Drawable>()
    val favoriteChecked = ObservableField(false)
    /**
     * Starts true and is set false by every outcome of loadVideoDetail; refreshCommand turns it
     * back on.
     */
    val detailVisible = ObservableField(true)


    /**
     * Fired by refreshCommand after it resets the loading and detail flags.
     */
    val finishEvent: b.j.c.e.a<Void> = b.j.c.e.a<Void>()

    /**
     * selectEvent carries the position that selectTvSet or selectVariety has just checked.
     * scrollEvent carries the index the list should scroll to.
     */
    val selectEvent = b.j.c.e.a<Int>()
    val scrollEvent = b.j.c.e.a<Int>()

    /**
     * Receives a freshly built list on every loadBarrage response.
     */
    val barrageEvent: b.j.c.e.a<MutableList<BarrageBean>> =
        b.j.c.e.a<MutableList<BarrageBean>>()

    /**
     * Holds the last entity from loadVideoDetail. The commands below return early or do nothing
     * while it is null.
     */
    val videoEvent: b.j.c.e.a<VideosEntity> = b.j.c.e.a<VideosEntity>()

    /**
     * Read by favoriteCommand to decide between the login screen and the favorite request; nothing
     * in this class sets it.
     */
    val userInfo = ObservableField<UserInfo>()

    val backCommand = b_2<Any>(object : b.j.b.a.a {
        override fun call() {
            d()
        }
    })

    val pageEvent: b.j.c.e.a<Int> = b.j.c.e.a<Int>()
    /**
     * When NetworkUtils.c() is true and NetworkUtil.isAvailable is false, it hides loading, shows
     * the detail area and fires finishEvent. When NetworkUtils.c() is true but
     * NetworkUtil.isAvailable is also true, nothing happens. When NetworkUtils.c() is false, it
     * shows a message through q.c.
     */
    val refreshCommand = b_2<Any>(object : b.j.b.a.a {
        override fun call() {
            if (NetworkUtils.c()) {
                if (!NetworkUtil.isAvailable) {
                    loadingVisible.set(false)
                    detailVisible.set(true)
                    finishEvent.call()
                }
            } else {
                q.c(decode("").intern())
            }

        }

        // 按位异或还原加密字符串
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].code xor 0x3e558).toChar())
                    1 -> builder.append((cs[i].code xor 0x58560a1f).toChar())
                    2 -> builder.append((cs[i].code xor 0x42fde3df).toChar())
                    else -> builder.append(cs[i].code.inv().toChar())
                }
            }
            return builder.toString()
        }
    })
    val tipText = ObservableField(decode("").intern())

    /**
     * Stores the clicked view in viewEvent. Every popup command anchors to viewEvent.value, which
     * stays null until this command has run once.
     */
    val filmNoticeCommand =
        b_2(object : c_2<View> {
            override fun call(view: View) {
                viewEvent.value = view
            }
        })


    /**
     * Does nothing until a detail entity has arrived. The view's context is cast to DetailAt and
     * passed twice, so a view hosted by any other Activity throws ClassCastException.
     */
    val sortCommand =
        b_2(object : c_2<View> {
            override fun call(view: View) {
                val data = videoEvent.value ?: return
                SortPopup(view.context as DetailAt, view.context as DetailAt, data).showAsDropDown(
                    viewEvent.value
                )
            }
        })


    /**
     * Checkable episode items for series-type titles, rebuilt by updateTvSetList and rendered
     * through TvSetNumBinder.
     */
    val setNumList: ObservableList<TvSetNumItem> = ObservableArrayList()
    val tvSetBinding: e_2<TvSetNumItem> = e_2.d(TvSetNumBinder)

    /**
     * Unlike the other popup commands, it opens even when videoEvent is null, passing a null
     * episode list to SetNumPopup.
     */
    val setNumCommand =
        b_2(object : c_2<View> {
            override fun call(view: View) {
                SetNumPopup(
                    view.context as DetailAt,
                    videoEvent.value?.map_list,
                    currentIndex.get()!!
                )
                    .showAsDropDown(
                        viewEvent.value
                    )
            }
        })

    /**
     * Checkable episode items rebuilt by updateVarietyList and rendered through SetNumBinder.
     */
    val varietyList: ObservableList<VarietyItem> = ObservableArrayList()
    val varietyBinding: e_2<VarietyItem> = e_2.d(SetNumBinder)

    /**
     * Related videos, replaced by loadMultiVideos whenever the response has a result.
     */
    val playList: ObservableList<VideoItem> = ObservableArrayList()
    val playBinding: e_2<VideoItem> = e_2.d(DetailItemBinder)

    val detailCommand =
        b_2(object : c_2<View> {
            override fun call(view: View) {

                videoEvent.value?.let {
                    CollectionPopup(
                        view.context as DetailAt,
                        it.map_list,
                        it.coverUrl,
                        it.title,
                        currentIndex.get()!!
                    ).showAsDropDown(viewEvent.value)
                }

            }
        })

    /**
     * Passes this view model into MoreWindow so the window can call back into it.
     */
    val moreCommand =
        b_2(object : c_2<View> {
            override fun call(view: View) {
                videoEvent.value?.let {
                    MoreWindow(view.context as DetailAt, this@DetailViewModel, it).show()
                }
            }
        })

    /**
     * Picks the popup from entity.type_pid. For example, 2 or 4 opens TvSetPopup, 3 opens
     * VideoSetPopup with the cover, and 1 opens VarietyPopup. Any other value, a null entity or a
     * null map_list shows nothing.
     */
    val listCommand =
        b_2(object : c_2<View> {
            override fun call(view: View) {

                val videosEntity = videoEvent.value ?: return
                videosEntity.map_list?.let { list ->
                    val context = view.context as DetailAt
                    val entity = videoEvent.value!!

                    when (entity.type_pid) {
                        2, 4 -> {
                            TvSetPopup(
                                context,
                                context,
                                list,
                                currentIndex.get()!!,
                                entity,
                                this@DetailViewModel
                            ).showAsDropDown(viewEvent.value)
                        }
                        3 -> {
                            VideoSetPopup(
                                context,
                                context,
                                list,
                                entity.coverUrl,
                                currentIndex.get()!!,
                                entity,
                                this@DetailViewModel
                            ).showAsDropDown(viewEvent.value)

                        }
                        1 -> {
                            VarietyPopup(context, context, list, entity, this@DetailViewModel)
                                .showAsDropDown(viewEvent.value)
                        }
                    }

                }

            }
        })

    /**
     * When login_type equals 1, the login screen opens instead. For a video with is_like 0, the
     * selected icon is shown straight away and collectVideo sends the request. An already liked
     * video only gets a message, so this command never removes a favorite.
     */
    val favoriteCommand =
        b_2<Any>(object : b.j.b.a.a {
            override fun call() {
                if (userInfo.get()?.login_type == 1) {
                    startActivity(LoginAt::class.java)
                } else {
                    videoEvent.value?.let { videoEntity ->
                        if (videoEntity.is_like == 0) {
                            favoriteIcon.set(
                                ContextCompat.getDrawable(
                                    AppApplication.getInstance(),
                                    R.drawable.ic_video_collection_select
                                )
                            )
                            collectVideo(videoEntity.id, videoEntity.type_pid, videoEntity.type_id)
                        } else {
                            q.c(decode("").intern())
                        }
                    }

                }
            }

            // 按位异或还原加密字符串
            private fun decode(s: String): String {
                val builder = StringBuilder()
                val cs = s.toCharArray()
                for (i in cs.indices) {
                    when (i % 4) {
                        0 -> builder.append((cs[i].code xor 0x4a1df).toChar())
                        1 -> builder.append((cs[i].code xor 0x59c38cba).toChar())
                        2 -> builder.append((cs[i].code xor 0x468f85c1).toChar())
                        else -> builder.append(cs[i].code.inv().toChar())
                    }
                }
                return builder.toString()
            }

        })

    val loginCommand =
        b_2<Any>(object : b.j.b.a.a {
            override fun call() {
                l(CacheAt::class.java.canonicalName)
            }
        })


    /**
     * The view's context must be an Activity. The dialog receives videoId and sourceType as they
     * stand when the command is clicked.
     */
    val dialogCommand =
        b_2(object : c_2<View> {
            override fun call(view: View) {
                val dialog = SourceDialog(view.context as Activity, videoId, sourceType)
                dialog.show()

            }
        })
    /**
     * Delegates to FilmNoticeSetter, which puts the film notice from the system config into the
     * bound TextView.
     */
    val noticeCommand =
        b_2(FilmNoticeSetter)
    /**
     * Sent as the second request parameter in loadVideoDetail.
     */
    private val DEFAULT_TYPE = 1

    /**
     * Requests barrage entries for one video id and episode, together with two fixed numeric
     * parameters.
     */
    fun loadBarrage(id: Int, episode: Int) {
        val params = HashMap<String, Any>()
        params[decode("").intern()] = id
        params[decode("").intern()] = episode
        val type = 0
        params[decode("").intern()] = type
        params[decode("").intern()] = 10000
        ApiClient.service().barrage(params).subscribe(object : ResponseObserver<BarrageResp>() {
            public override fun type(): Class<BarrageResp> {
                return BarrageResp::class.java
            }

            override fun onResult(
                success: Boolean, resp: BarrageResp?,
                throwable: Throwable?
            ) {
                super.onResult(success, resp, throwable)

                // A new list is built for every response and posted even when the request fails,
                // so observers still receive the configured notices.
                val barrageBeans: MutableList<BarrageBean> = ArrayList<BarrageBean>()

                resp?.let {
                    if (!it.result.isNullOrEmpty()) {
                        barrageBeans.addAll(it.result!!)
                    }
                }


                // notice2 is inserted at index 0 first, then notice1 is inserted in front of it.
                // For a result [a, b] the posted list is [notice1, notice2, a, b]. A missing
                // notice is simply skipped.
                AppApplication.getInstance().sysInitBean?.sys_conf?.danmu_notice2?.let {
                    barrageBeans.add(0, BarrageBean(6, it, 1))
                }
                AppApplication.getInstance().sysInitBean?.sys_conf?.danmu_notice1?.let {
                    barrageBeans.add(0, BarrageBean(5, it, 1))
                }


                barrageEvent.value = barrageBeans
            }
        })

    }

    /**
     * The caller's list is reversed in place before numbering, so positions follow the reversed
     * order. For example, with [e1, e2, e3] and index 0, e3 gets position 0 and is the checked
     * row. currentIndex is set even when index is out of range, in which case no row is checked.
     */
    fun updateVarietyList(list: MutableList<VideoBean>, index: Int, cover: String) {
        currentIndex.set(index)

        varietyList.clear()

        Collections.reverse(list)
        for (i in list.indices) {
            list[i].position = i
            val item = VarietyItem(this, list[i], index, cover)
            if (index == i) {
                item.checked.set(true)
            } else {
                item.checked.set(false)
            }
            varietyList.add(item)
            // Posted inside the loop, so an empty list posts no scroll and n items post the same
            // index n times.
            scrollEvent.value = index
        }
    }


    /**
     * Same rebuild as updateVarietyList but without reversing, so positions follow the given
     * order.
     */
    fun updateTvSetList(list: MutableList<VideoBean>, index: Int) {
        currentIndex.set(index)
        setNumList.clear()
        for (i in list.indices) {
            list[i].position = i
            val item = TvSetNumItem(
                this,
                list[i],
                index
            )
            if (index == i) {
                item.checked.set(true)
            } else {
                item.checked.set(false)
            }
            setNumList.add(item)
            scrollEvent.value = index
        }
    }

    /**
     * The request is sent with the current videoId and sourceType. ToastCallback shows a toast
     * whether the request succeeds or not.
     */
    fun reportWatchRecord(id: Int, status: String, touched: String) {
        val statusKey = decode("").intern()
        val touchedKey = decode("").intern()

        val params = HashMap<String, Any>()
        params[decode("").intern()] = id
        params[statusKey] = status
        params[decode("").intern()] = videoId
        params[decode("").intern()] = sourceType
        params[touchedKey] = touched
        val call = ApiClient.service().reportRecord(params)
        call.subscribe(ToastCallback())

    }


    /**
     * Rows before position are unchecked. If the row at position was unchecked, it is checked,
     * currentIndex and selectEvent are updated, and the loop goes on unchecking the rows after it.
     * If that row was already checked, the loop stops there, nothing is posted, and later rows
     * keep their state. For example, with three rows, position 1 and row 1 unchecked, the result
     * is off, on, off and selectEvent is 1.
     */
    fun selectVariety(position: Int) {
        for (i in varietyList.indices) {
            if (position == i && !varietyList[i].checked.get()!!) {
                currentIndex.set(position)
                varietyList[i].checked.set(true)
                selectEvent.value = position
                continue
            } else if (position == i) {
                break
            } else {
                varietyList[i].checked.set(false)
            }
        }
    }

    /**
     * Fetches one title. A non-null result fills every display field and posts videoEvent, while a
     * null result or an error switches to the loading state.
     */
    fun loadVideoDetail(id: Int) {

        val params = HashMap<String, Int>()
        params[decode("").intern()] = id
        params[decode("").intern()] = DEFAULT_TYPE
        ApiClient.service().videoDetail(params).subscribe(object :
            ResponseObserver<VideoDetailResp>() {
            public override fun type(): Class<VideoDetailResp> {
                return VideoDetailResp::class.java
            }

            override fun onSuccess(resp: VideoDetailResp) {
                super.onSuccess(resp)
                val videosEntity: VideosEntity? = resp.result
                videosEntity?.let { videosEntity ->
                    detailVisible.set(false)
                    loadingVisible.set(false)

                    this@DetailViewModel.videoId = videosEntity.id
                    videoEvent.value = videosEntity
                    titleText.set(videosEntity.title)
                    // Favorite state follows is_like from the server: 0 gives the plain icon and
                    // unchecked, and any other value gives the selected icon and checked.
                    if (videosEntity.is_like == 0) {
                        favoriteChecked.set(false)
                        favoriteIcon.set(
                            ContextCompat.getDrawable(
                                AppApplication.getInstance(),
                                R.drawable.ic_video_collection
                            )
                        )
                    } else {
                        favoriteChecked.set(true)
                        favoriteIcon.set(
                            ContextCompat.getDrawable(
                                AppApplication.getInstance(),
                                R.drawable.ic_video_collection_select
                            )
                        )

                    }

                    // The server score is used with a suffix only when o.a(score) is false and the
                    // score differs from the decoded constant. Otherwise ResponseUtil builds the
                    // score text.
                    if (!o.a(videosEntity.score) && videosEntity.score != decode("").intern()) {
                        scoreText.set(videosEntity.score + decode("").intern())
                    } else {
                        scoreText.set(ResponseUtil.instance.formatScore(videosEntity))
                    }
                    // When o.a(area) is false, the year is appended after a separator. Otherwise
                    // the tags are appended after the area, but only when o.a(tags) is false.
                    var areaStr = videosEntity.area
                    if (!o.a(videosEntity.area)) {
                        areaStr += decode("").intern() + videosEntity.year
                    } else {
                        if (!o.a(videosEntity.tags)) {
                            areaStr += decode("").intern() + videosEntity.tags
                        }
                    }
                    areaText.set(areaStr)
                    // Only types 2 and 4 get episode text. A finished title (vod_isend 1) shows
                    // the total count, other titles show the current serial between a prefix and a
                    // suffix, and all other types show an empty string.
                    if (videosEntity.type_pid == 2 || videosEntity.type_pid == 4) {
                        if (videosEntity.vod_isend == 1) {
                            episodeText.set(videosEntity.total.toString() + decode("").intern())
                        } else {
                            episodeText.set(decode("").intern() + videosEntity.serial + decode("").intern())
                        }

                    } else {
                        episodeText.set("")
                    }
                } ?: run {
                    detailVisible.set(false)
                    loadingVisible.set(true)
                }
            }

            override fun onError(throwable: Throwable) {
                detailVisible.set(false)
                loadingVisible.set(true)
            }

            // 按位异或还原加密字符串
            private fun decode(s: String): String {
                val builder = StringBuilder()
                val cs = s.toCharArray()
                for (i in cs.indices) {
                    when (i % 4) {
                        0 -> builder.append((cs[i].code xor 0x46b72).toChar())
                        1 -> builder.append((cs[i].code xor 0x58822dbe).toChar())
                        2 -> builder.append((cs[i].code xor 0xbc193254.toInt()).toChar())
                        else -> builder.append(cs[i].code.inv().toChar())
                    }
                }
                return builder.toString()
            }
        })
    }


    /**
     * Calls j() before the request and c() from onResult once the superclass has handled the
     * outcome.
     */
    fun loadMultiVideos(id: Int) {
        j()
        val params = HashMap<String, Any>()
        params[decode("").intern()] = id
        ApiClient.service().multiVideos(params)
            .subscribe(object : ResponseObserver<MultiVideosResp>() {
                public override fun type(): Class<MultiVideosResp> {
                    return MultiVideosResp::class.java
                }

                override fun onResult(
                    success: Boolean, multiVideosResp: MultiVideosResp?,
                    throwable: Throwable?
                ) {
                    super.onResult(success, multiVideosResp, throwable)
                    this@DetailViewModel.c()
                }

                override fun onSuccess(multiVideosResp: MultiVideosResp) {
                    super.onSuccess(multiVideosResp)
                    LogUtil.log(decode("").intern() + JsonUtil.toJson(multiVideosResp))

                    val result = multiVideosResp.result
                    // A null result leaves the previous playList untouched. A non-null result
                    // replaces it completely, one VideoItem per entry in server order.
                    if (result != null) {
                        playList.clear()
                        for (i in result.indices) {
                            playList.add(VideoItem(this@DetailViewModel, result[i]))
                        }
                    }
                }

                // 按位异或还原加密字符串
                private fun decode(s: String): String {
                    val builder = StringBuilder()
                    val cs = s.toCharArray()
                    for (i in cs.indices) {
                        when (i % 4) {
                            0 -> builder.append((cs[i].code xor 0x323c3).toChar())
                            1 -> builder.append((cs[i].code xor 0x580fa41d).toChar())
                            2 -> builder.append((cs[i].code xor 0xea5fb63c.toInt()).toChar())
                            else -> builder.append(cs[i].code.inv().toChar())
                        }
                    }
                    return builder.toString()
                }
            })
    }


    /**
     * Same rule as selectVariety, applied to setNumList: it checks an unchecked target, updates
     * currentIndex and selectEvent, and stops at a target that is already checked.
     */
    fun selectTvSet(position: Int) {
        for (i in setNumList.indices) {
            if (position == i && !setNumList[i].checked.get()!!) {
                setNumList[i].checked.set(true)
                currentIndex.set(position)
                selectEvent.setValue(position)
                continue
            } else if (position == i) {
                break
            } else {
                setNumList[i].checked.set(false)
            }
        }
    }

    /**
     * Sends nothing when the url is empty or the time, collection or total is zero. The response
     * is only logged by LogCallback.
     */
    fun reportWatchDuration(
        collection: Int,
        total: Int,
        urlString: String,
        timeLong: Long
    ) {
        val urlKey = decode("").intern()
        if (TextUtils.isEmpty(urlString) ||  (timeLong == 0L) || (collection == 0) || (total == 0)) {
            return
        }

        val params = HashMap<String, Any>()
        params[decode("").intern()] = collection
        params[decode("").intern()] = total
        params[urlKey] = urlString
        // Integer division truncates, so 125999 becomes 125.
        params[decode("").intern()] = timeLong / 1000
        LogUtil.log(decode("").intern() + params.toString())
        val call = ApiClient.service().reportDuration(params)
        call.subscribe(LogCallback())

    }

    /**
     * Types 1, 2 and 4 check the matching row in setNumList, and type 3 does the same in
     * varietyList, then scrollEvent is posted once. An empty target list or any other type does
     * nothing. The parameter shadows the currentIndex field, which this method leaves unchanged.
     */
    fun selectSetByType(typePid: Int, currentIndex: Int) {
        when (typePid) {

            1, 2, 4 -> {

                if (setNumList.size > 0) {

                    for (i in setNumList.indices) {
                        if (currentIndex == i) {
                            setNumList[i].checked.set(true)
                        } else {
                            setNumList[i].checked.set(false)
                        }
                    }

                    scrollEvent.value = currentIndex

                }
            }
            3 -> {
                if (varietyList.size > 0) {
                    for (i in varietyList.indices) {
                        if (currentIndex == i) {
                            varietyList[i].checked.set(true)
                        } else {
                            varietyList[i].checked.set(false)
                        }
                    }
                    scrollEvent.value = currentIndex
                }

            }
        }
    }
    /**
     * Anchor view for every popup; only filmNoticeCommand assigns it.
     */
    val viewEvent: b.j.c.e.a<View> = b.j.c.e.a<View>()
    /**
     * Calls j() before the request and c() at the end of onResult for both outcomes. The toast
     * text depends on the success flag. On success the cached entity is marked is_like 1 and
     * favoriteChecked is set, while the selected icon shown by favoriteCommand stays. On failure
     * the plain icon is restored.
     */
    fun collectVideo(id: Int, typepid: Int, typeid: Int) {
        j()
        val params = HashMap<String, Int>()
        params[decode("").intern()] = id
        params[decode("").intern()] = typepid
        ApiClient.service().collect(params).subscribe(object : ResponseObserver<BaseBean>() {
            public override fun type(): Class<BaseBean> {
                return BaseBean::class.java
            }

            override fun onResult(
                success: Boolean, baseBean: BaseBean?,
                throwable: Throwable?
            ) {
                super.onResult(success, baseBean, throwable)
                ToastUtils.w(if (success) decode("").intern() else decode("").intern())
                if (success) {
                    videoEvent.value?.let {
                        it.is_like = 1
                        favoriteChecked.set(true)
                    }
                } else {
                    favoriteIcon.set(
                        ContextCompat.getDrawable(
                            AppApplication.getInstance(),
                            R.drawable.ic_video_collection
                        )
                    )
                }
                this@DetailViewModel.c()
            }

            // 按位异或还原加密字符串
            private fun decode(s: String): String {
                val builder = StringBuilder()
                val cs = s.toCharArray()
                for (i in cs.indices) {
                    when (i % 4) {
                        0 -> builder.append((cs[i].code xor 0x4a886).toChar())
                        1 -> builder.append((cs[i].code xor 0x59c46a38).toChar())
                        2 -> builder.append((cs[i].code xor 0x6be05d09).toChar())
                        else -> builder.append(cs[i].code.inv().toChar())
                    }
                }
                return builder.toString()
            }
        })
    }
    /**
     * Posting with a zero delay runs startDownload later on the handler's Looper thread, not
     * inline in the caller.
     */
    fun scheduleDownload(url: String, bean: VideoBean, entity: VideosEntity, position: Int) {
        handler.postDelayed(Runnable { startDownload(url, bean, entity, position) }, 0)
    }

    /**
     * Builds a download row from the title entity, the episode bean and the server entry, inserts
     * it through DbManager, then reports the download to the download service.
     */
    fun saveDownloadRecord(
        url: String,
        bean: VideoBean,
        entity: VideosEntity,
        entry: DownloadAddSuccessEntry,
        position: Int
    ) {
        val videoDownloadEntity = VideoDownloadEntity()
        videoDownloadEntity.complete_name = entity.title + decode("").intern() + bean.title
        videoDownloadEntity.id = entity.id
        videoDownloadEntity.coverUrl = entity.pic
        videoDownloadEntity.name = entity.title
        videoDownloadEntity.lastName = bean.title
        videoDownloadEntity.videoType = entity.type_pid
        videoDownloadEntity.collection = bean.collection
        // The stored url is vod_url for ids that ResponseUtil treats as VOD sources and
        // orginal_url for all others. orginal_url is also stored on its own field in both cases.
        if (ResponseUtil.instance.isVodSource(entity.id)) {
            videoDownloadEntity.url = bean.vod_url
        } else {
            videoDownloadEntity.url = bean.orginal_url
        }
        // down_url is copied only when o.a(bean.down_url) is false; otherwise the entity keeps its
        // default.
        if (!o.a(bean.down_url)) {
            videoDownloadEntity.down_url = bean.down_url
        }
        videoDownloadEntity.video_position = position
        // complete and size start at 0, while streamid and status come from the server's add
        // response.
        videoDownloadEntity.complete = 0
        videoDownloadEntity.size = 0
        videoDownloadEntity.streamid = entry.resource
        videoDownloadEntity.status = entry.status
        videoDownloadEntity.orginal_url = bean.orginal_url
        LogUtil.log(decode("").intern() + url)
        LogUtil.log(decode("").intern() + bean.orginal_url)
        videoDownloadEntity.total = entity.total
        // The row is inserted before the report is sent. The report's result goes only to
        // ReportCallback, which logs a successful body.
        DbManager.instance().insert(videoDownloadEntity)

        val reportParams = HashMap<String, Any>()
        reportParams[decode("").intern()] = entity.id
        reportParams[decode("").intern()] = bean.collection
        reportParams[decode("").intern()] = 1
        LogUtil.log(decode("").intern())
        val call = ApiClient.downloadService().addDownloadRecord(reportParams)
        call.subscribe(ReportCallback())
    }

    companion object {
        // 按位异或还原加密字符串
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].code xor 0x2f6fe).toChar())
                    1 -> builder.append((cs[i].code xor 0x56d91ae9).toChar())
                    2 -> builder.append((cs[i].code xor 0x1406156a).toChar())
                    else -> builder.append(cs[i].code.inv().toChar())
                }
            }
            return builder.toString()
        }
    }

}
