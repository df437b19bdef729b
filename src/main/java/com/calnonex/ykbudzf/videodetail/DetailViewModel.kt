/*
 * Backs a video detail screen: loadVideoDetail fetches one video, fills the observable title,
 * score, area and episode fields, and publishes the entity through videoLiveData. The menu,
 * download and favourite commands later read that entity, and several of them do nothing while it
 * is still null. Episode lists are built by setEpisodeList or setSourceList. The selection methods
 * then keep those lists in step through the shared selectedIndex and fire scrollEvent or
 * selectEvent. Playback goes through requestPlayUrl, which either hands a URL to a PlayUrlCallback
 * or saves a returned value and reloads the detail instead. Barrage, comment, progress, favourite
 * and download calls each post a map keyed by StringDecoder strings to ApiClient and report back
 * through toasts, logs or events.
 */
package com.calnonex.ykbudzf.videodetail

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

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import me.goldze.mvvmhabit.base.BaseViewModel
import com.player.juzi.R
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.BarrageBean
import com.calnonex.mcxqqr.BarrageResp
import com.calnonex.mcxqqr.BaseBean
import com.calnonex.mcxqqr.DownloadAddSuccessEntry
import com.calnonex.mcxqqr.MultiVideosResp
import com.calnonex.mcxqqr.UserInfo
import com.calnonex.mcxqqr.VideoBean
import com.calnonex.mcxqqr.VideoDetailResp
import com.calnonex.mcxqqr.VideoUrl
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.mcxqqr.table.VideoDownloadEntity
import com.app.ui.login.LoginAt

import me.tatarka.bindingcollectionadapter2.ItemBinding

import okhttp3.Response

import app.api.ApiClient
import app.api.ApiCallback
import shared.video.net.db.DownloadDao
import app.image.VideoItemViewModel
import shared.video.ui.item.TvEpisodeItem
import shared.video.ui.item.VarietyEpisodeItem
import shared.video.ui.page.ContainerPage
import shared.video.util.DeviceTypeHelper
import app.ads.HttpHelper
import app.ads.Logger
import app.ads.AppHelper
import com.peldatix.adbcdf.AppUtils
import app.feedback.dialog.FeedbackDialog
import app.dialog2.DetailFeedbackDialog
import app.widget.popup.EpisodePopup
import shared.video.widget.popup.MoviePopup
import shared.video.widget.popup.SeriesPopup
import shared.video.widget.popup.SharePopup
import shared.video.widget.popup.VarietyPopup

import text.codec.StringDecoder

import java.io.IOException
import java.util.Collections
import java.util.Locale

class DetailViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    /**
     * Set through setVideoId, then overwritten with the server's id in loadVideoDetail.
     * sendComment, FeedbackDialog and the reload inside requestPlayUrl all read it.
     */
    private var videoId: Int = 0
    private var typeId: Int = 0
    /**
     * Handler() with no Looper argument binds to the Looper of the thread that creates this view
     * model; EpisodePlayCallback posts playback onto it.
     */
    private val handler = Handler()

    /**
     * loading and errorVisible always change as a pair. A completed load sets both false. A
     * missing result or a failed request sets errorVisible false and loading true. reloadCommand
     * sets loading false and errorVisible true, which is also the initial state.
     */
    private val loading: ObservableField<Boolean> = ObservableField(false)
    private val showContent: ObservableField<Boolean> = ObservableField(true)
    private val title: ObservableField<String> = ObservableField("")
    private val areaInfo: ObservableField<String> = ObservableField("")
    private val score: ObservableField<String> = ObservableField("")
    private val episodeInfo: ObservableField<String> = ObservableField("")
    private val expanded: ObservableField<Boolean> = ObservableField(false)
    private val descExpanded: ObservableField<Boolean> = ObservableField(false)
    /**
     * Starts at 0, so the non-null assertions on it in the menu commands hold as long as nothing
     * stores null.
     */
    private val selectedIndex: ObservableField<Int> =
        ObservableField(0)
    /**
     * favoriteCommand switches this to the selected drawable before the request returns, and
     * collectVideo switches it back if the request fails.
     */
    private val collectIcon: ObservableField<Drawable> = ObservableField()
    /**
     * Mirrors the loaded entity's is_like: false for 0, true for anything else, and set true after
     * a successful collectVideo.
     */
    private val collected: ObservableField<Boolean> = ObservableField(false)
    /** Whether the detail tab shows a loaded feed ad (DetailAdFragment sets it). */
    val showAd: ObservableField<Boolean> = ObservableField(false)
    private val errorVisible: ObservableField<Boolean> =
        ObservableField(true) // Initial state is error visible

    // Events
    private val refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Fired only when updateEpisodeSelection or selectSource actually moves the selection to a new
     * item.
     */
    private val selectEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * Carries the list index to scroll to; set by setEpisodeList, setSourceList and
     * updateSelection.
     */
    private val scrollEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * Fired by loadBarrage after every completed request, successful or not, with notice entries
     * placed ahead of the server's items.
     */
    private val barrageEvent: SingleLiveEvent<List<BarrageBean>> = SingleLiveEvent()
    /**
     * Holds the last loaded VideosEntity. Its value doubles as shared state: the commands read it,
     * and collectVideo flips its is_like.
     */
    private val videoLiveData: SingleLiveEvent<VideosEntity> = SingleLiveEvent()
    private val userInfo: ObservableField<UserInfo> = ObservableField()
    private val toastEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    // Commands
    private val retryCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            // Closes the hosting screen rather than repeating the request.
            finish()
        }
    })

    private val reloadCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            // When offline, only a toast is shown and the loading state is left untouched.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.decode("htzwhtr9hdnshO7OhvXJjt3tic7Wh8Lhh_7Ehtzwhtr9"))
                return
            }
            // A quick second tap is dropped; otherwise the error state shows and a refresh is requested.
            if (!AppUtils.isFastClick()) {
                loading.set(false)
                errorVisible.set(true)
                refreshEvent.call()
            }
        }
    })

    private val playText: ObservableField<String> = ObservableField(StringDecoder.decode("FwgEFg"))
    private val viewEvent: SingleLiveEvent<View> = SingleLiveEvent()
    /**
     * Only records the tapped view. The share, source, options and download popups use this stored
     * view as their drop-down anchor, so it holds whatever view this command last received, or
     * null if it never ran.
     */
    private val showEpisodeMenu: BindingCommand<View> = BindingCommand(object : BindingConsumer<View> {
        override fun call(view: View) {
            viewEvent.value = view
        }
    })

    private val showShareMenu: BindingCommand<View> = BindingCommand(object : BindingConsumer<View> {
        override fun call(view: View) {
            val entity = videoLiveData.value
            if (entity != null) {
                // The view's context must be a DetailAt itself, otherwise this cast throws
                // ClassCastException.
                val at = view.context as DetailAt
                val dialog =
                    SharePopup(at, at, entity)
                dialog.showAsDropDown(viewEvent.value)
            }
        }
    })

    private val episodeItems: ObservableList<TvEpisodeItem> = ObservableArrayList()
    private val episodeBinding: ItemBinding<TvEpisodeItem> =
        ItemBinding.of(TvSetNumBinder)

    private val showSourceMenu: BindingCommand<View> = BindingCommand(object : BindingConsumer<View> {
        override fun call(view: View) {
            val at = view.context as DetailAt
            // With no entity loaded this is null, and it is passed to EpisodePopup as is.
            val episodes = videoLiveData.value?.map_list
            val selected = selectedIndex.get()!!
            val menu = EpisodePopup(at, episodes, selected)
            menu.showAsDropDown(viewEvent.value)
        }
    })

    private val sourceItems: ObservableList<VarietyEpisodeItem> = ObservableArrayList()
    private val sourceBinding: ItemBinding<VarietyEpisodeItem> =
        ItemBinding.of(VarietySetNumBinder)

    private val relatedItems: ObservableList<VideoItemViewModel> = ObservableArrayList()
    private val relatedBinding: ItemBinding<VideoItemViewModel> =
        ItemBinding.of(ThreeSetItemBinder)

    private val showOptionsMenu: BindingCommand<View> = BindingCommand(object : BindingConsumer<View> {
        override fun call(view: View) {
            val at = view.context as DetailAt
            val entity = videoLiveData.value
            if (entity != null) {
                // Uses the SeriesPopup from app.widget.popup, not the shared.video one that
                // downloadClick opens.
                val menu = app.widget.popup.SeriesPopup(
                    at,
                    entity.map_list,
                    entity.coverUrl,
                    entity.title,
                    selectedIndex.get()!!
                )
                menu.showAsDropDown(viewEvent.value)
            }
        }
    })

    private val showDownloadMenu: BindingCommand<View> = BindingCommand(object : BindingConsumer<View> {
        override fun call(view: View) {
            val entity = videoLiveData.value
            if (entity != null) {
                // Opens a DetailFeedbackDialog for the loaded entity and hands it this view model.
                val dialog = DetailFeedbackDialog(view.context as DetailAt, this@DetailViewModel, entity)
                dialog.show()
            }
        }
    })

    private val downloadClick: BindingCommand<View> = BindingCommand(object : BindingConsumer<View> {
        override fun call(view: View) {
            val entity = videoLiveData.value
            if (entity != null) {
                val episodes = entity.map_list
                if (episodes != null) {
                    val at = view.context as DetailAt
                    val data = videoLiveData.value!!
                    // Chooses the popup by type_pid: 2 or 4 open the series popup, 3 the variety
                    // popup with the cover URL, and 1 the movie popup. Any other value, or a null
                    // map_list, shows nothing. For example, type_pid 3 with selectedIndex 5 opens
                    // VarietyPopup starting at episode 5.
                    when {
                        data.type_pid == 2 || data.type_pid == 4 -> {
                            val selected = selectedIndex.get()!!
                            val menu =
                                SeriesPopup(at, at, episodes, selected, data, this@DetailViewModel)
                            menu.showAsDropDown(viewEvent.value)
                        }
                        data.type_pid == 3 -> {
                            val menu = VarietyPopup(at, at, episodes, data.coverUrl, selectedIndex.get()!!, data, this@DetailViewModel)
                            menu.showAsDropDown(viewEvent.value)
                        }
                        data.type_pid == 1 -> {
                            val menu = MoviePopup(at, at, episodes, data, this@DetailViewModel)
                            menu.showAsDropDown(viewEvent.value)
                        }
                    }
                }
            }
        }
    })

    private val favoriteCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            val info = userInfo.get()
            // Only login_type 1 is sent to LoginAt; a null userInfo falls through to the favourite
            // path.
            if (info != null && info.login_type == 1) {
                startActivity(LoginAt::class.java)
            } else {
                val entity = videoLiveData.getValue()
                if (entity != null) {
                    // is_like 0 means not yet collected. The selected icon is shown at once, and
                    // collectVideo reverts it on failure. An already collected video only gets a
                    // toast.
                    if (entity.is_like == 0) {
                        collectIcon.set(
                            ContextCompat.getDrawable(
                                AppApplication.getInstance(),
                                R.drawable.ic_video_collection_select
                            )
                        )
                        collectVideo(entity.id, entity.type_pid, entity.type_id)
                    } else {
                        ToastUtils.showShort(StringDecoder.decode("hO7OhP3Jh-nwhvvliMDUiPzDhdnMhO73h9fph_XXifbu"))
                    }
                }
            }
        }
    })

    private val commentCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            startContainerActivity(ContainerPage::class.java.canonicalName)
        }
    })

    private val shareCommand: BindingCommand<View> = BindingCommand(object : BindingConsumer<View> {
        override fun call(view: View) {
            // Passes the stored videoId and typeId. The view must be hosted in an Activity for the
            // cast to succeed.
            val dialog = FeedbackDialog(
                view.getContext() as Activity,
                videoId,
                typeId
            )
            dialog.show()
        }
    })

    /**
     * NoticeTextBinder fills the bound TextView with the film notice from the system config.
     */
    private val noticeCommand: BindingCommand<View> =
        BindingCommand<View>(NoticeTextBinder)

    /**
     * Sent as a fixed 1 with every loadVideoDetail request.
     */
    private val pageType: Int = 1

    // Getters
    fun getLoading(): ObservableField<Boolean> = loading
    fun getShowContent(): ObservableField<Boolean> = showContent
    fun getTitle(): ObservableField<String> = title
    fun getAreaInfo(): ObservableField<String> = areaInfo
    fun getScore(): ObservableField<String> = score
    fun getEpisodeInfo(): ObservableField<String> = episodeInfo
    fun getExpanded(): ObservableField<Boolean> = expanded
    fun getDescExpanded(): ObservableField<Boolean> = descExpanded
    fun getSelectedIndex(): ObservableField<Int> = selectedIndex
    fun getCollectIcon(): ObservableField<Drawable> = collectIcon
    fun isCollected(): ObservableField<Boolean> = collected
    fun getErrorVisible(): ObservableField<Boolean> = errorVisible
    fun getRefreshEvent(): SingleLiveEvent<Void> = refreshEvent
    fun getSelectEvent(): SingleLiveEvent<Int> = selectEvent
    fun getScrollEvent(): SingleLiveEvent<Int> = scrollEvent
    fun getBarrageEvent(): SingleLiveEvent<List<BarrageBean>> = barrageEvent
    fun getVideoLiveData(): SingleLiveEvent<VideosEntity> = videoLiveData
    fun getUserInfo(): ObservableField<UserInfo> = userInfo
    fun getToastEvent(): SingleLiveEvent<Int> = toastEvent
    fun getRetryCommand(): BindingCommand<Any> = retryCommand
    fun getReloadCommand(): BindingCommand<Any> = reloadCommand
    fun getPlayText(): ObservableField<String> = playText
    fun getViewEvent(): SingleLiveEvent<View> = viewEvent
    fun getShowEpisodeMenu(): BindingCommand<View> = showEpisodeMenu
    fun getShowShareMenu(): BindingCommand<View> = showShareMenu
    fun getEpisodeItems(): ObservableList<TvEpisodeItem> = episodeItems
    fun getEpisodeBinding(): ItemBinding<TvEpisodeItem> = episodeBinding
    fun getShowSourceMenu(): BindingCommand<View> = showSourceMenu
    fun getSourceItems(): ObservableList<VarietyEpisodeItem> = sourceItems
    fun getSourceBinding(): ItemBinding<VarietyEpisodeItem> = sourceBinding
    fun getRelatedItems(): ObservableList<VideoItemViewModel> = relatedItems
    fun getRelatedBinding(): ItemBinding<VideoItemViewModel> = relatedBinding
    fun getShowOptionsMenu(): BindingCommand<View> = showOptionsMenu
    fun getShowDownloadMenu(): BindingCommand<View> = showDownloadMenu
    fun getDownloadClick(): BindingCommand<View> = downloadClick
    fun getFavoriteCommand(): BindingCommand<Any> = favoriteCommand
    fun getCommentCommand(): BindingCommand<Any> = commentCommand
    fun getShareCommand(): BindingCommand<View> = shareCommand
    fun getNoticeCommand(): BindingCommand<View> = noticeCommand
    fun getHandler(): Handler = handler
    fun getVideoId(): Int = videoId
    fun getTypeId(): Int = typeId
    fun getPageType(): Int = pageType
    fun setVideoId(i: Int) {
        videoId = i
    }
    fun setTypeId(i: Int) {
        typeId = i
    }

    /**
     * Sends the item id, the video id and two fixed numbers, 0 and 10000. The handler uses
     * onComplete, so the event fires for failures too; a null or empty result leaves only the
     * configured notices.
     */
    fun loadBarrage(itemId: Int, videoId: Int) {
        val map = HashMap<String, Any>()
        map[StringDecoder.decode("Fw4FPggF")] = itemId
        map[StringDecoder.decode("Fw4FPgwAET4IBQ")] = videoId
        map[StringDecoder.decode("EhUAExU-FQgMBA")] = 0
        map[StringDecoder.decode("BA8FPhUIDAQ")] = 10000
        ApiClient.getDefault().getBarrageList(map).subscribe(object : ApiCallback<BarrageResp>() {
            override fun getResultClass(): Class<BarrageResp> {
                return BarrageResp::class.java
            }

            public override fun onComplete(z: Boolean, barrageResp: BarrageResp?, th: Throwable?) {
                super.onComplete(z, barrageResp as BarrageResp?, th)
                val arrayList: MutableList<BarrageBean> = ArrayList()
                if (barrageResp != null && barrageResp.result != null && !barrageResp.result!!
                        .isEmpty()
                ) {
                    arrayList.addAll(barrageResp.result!!)
                }
                // notice2 is inserted at index 0 before notice1 is, so the final order is notice1
                // (type 5), notice2 (type 6), then the server items. Two server items plus both
                // notices give four entries.
                val application: AppApplication = AppApplication.getInstance()
                val danmuNotice2 = application.sysInitBean?.sys_conf?.danmu_notice2
                if (danmuNotice2 != null) {
                    arrayList.add(
                        0, BarrageBean(
                            6,
                            danmuNotice2,
                            1
                        )
                    )
                }
                val application2: AppApplication = AppApplication.getInstance()
                val danmuNotice1 = application2.sysInitBean?.sys_conf?.danmu_notice1
                if (danmuNotice1 != null) {
                    arrayList.add(
                        0, BarrageBean(
                            5,
                            danmuNotice1,
                            1
                        )
                    )
                }
                barrageEvent.setValue(arrayList)
            }
        })
    }

    /**
     * Posts the item id, the comment text, the stored videoId and typeId, and the play time. These
     * fields must already be set by the setters or by a prior loadVideoDetail. SendResultObserver
     * shows a success or failure toast.
     */
    fun sendComment(itemId: Int, comment: String, vodTime: String) {
        val commentKey = StringDecoder.decode("Ag4PFQQPFQ")
        val vodTimeKey = StringDecoder.decode("CAwG")
        val map = HashMap<String, Any>()
        map[StringDecoder.decode("FRgRBA")] = itemId
        map[commentKey] = comment
        map[StringDecoder.decode("Fw4FPggF")] = videoId
        map[StringDecoder.decode("Fw4FPgwAET4IBQ")] = typeId
        map[vodTimeKey] = vodTime
        ApiClient.getDefault().feedBackSubmit(map).subscribe(SendResultObserver())
    }

    fun loadVideoDetail(vodId: Int) {
        val map = HashMap<String, Int>()
        map[StringDecoder.decode("Fw4FPggF")] = vodId
        map[StringDecoder.decode("ABEIPhUYEQQ")] = pageType
        ApiClient.getDefault().getVideoDetail(map).subscribe(object : ApiCallback<VideoDetailResp>() {
            override fun getResultClass(): Class<VideoDetailResp> {
                return VideoDetailResp::class.java
            }

            public override fun onSuccess(videoDetailResp: VideoDetailResp) {
                super.onSuccess(videoDetailResp)
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXF9fX19B") + GsonUtils.toJson(videoDetailResp))
                val videosEntity: VideosEntity? = videoDetailResp.result
                if (videosEntity != null) {
                    errorVisible.set(false)
                    loading.set(false)
                    // Replaces the caller's id with the server's, so later requests that read
                    // videoId use the returned one.
                    this@DetailViewModel.videoId = videosEntity.id
                    videoLiveData.setValue(videosEntity)
                    title.set(videosEntity.title)
                    // is_like 0 shows the plain icon with collected false; any other value shows
                    // the selected icon with collected true.
                    if (videosEntity.is_like == 0) {
                        collected.set(false)
                        collectIcon.set(
                            ContextCompat.getDrawable(
                                AppApplication.getInstance(),
                                R.drawable.ic_video_collection
                            )
                        )
                    } else {
                        collected.set(true)
                        collectIcon.set(
                            ContextCompat.getDrawable(
                                AppApplication.getInstance(),
                                R.drawable.ic_video_collection_select
                            )
                        )
                    }
                    // A blank score or one equal to the decoded placeholder falls back to
                    // AppHelper.displayScore.
                    if (TextUtils.isEmpty(videosEntity.score) || videosEntity.score == StringDecoder.decode(
                            "UU9R"
                        )
                    ) {
                        score.set(AppHelper.formatSerialStatus(videosEntity))
                    } else {
                        score.set(videosEntity.score + StringDecoder.decode("hOnn"))
                    }
                    // When area is non-empty, a separator and the year follow it. Otherwise tags
                    // are appended when present, and with neither, areaInfo is area unchanged. For
                    // example, area "X" with year 2020 gives "X", the separator, then "2020".
                    var str: String? = videosEntity.area
                    if (!TextUtils.isEmpty(videosEntity.area)) {
                        str += StringDecoder.decode("QUE") + videosEntity.year
                    } else if (!TextUtils.isEmpty(videosEntity.tags)) {
                        str += StringDecoder.decode("QUE") + videosEntity.tags
                    }
                    areaInfo.set(str)
                    // Only types 2 and 4 get episode text. A finished run (vod_isend 1) shows
                    // total plus a suffix, for example 40 followed by the suffix. An ongoing run
                    // shows serial between a prefix and a suffix. All other types clear the field.
                    if (videosEntity.type_pid == 2 || videosEntity.type_pid == 4) {
                        if (videosEntity.vod_isend == 1) {
                            episodeInfo.set(videosEntity.total.toString() + StringDecoder.decode("iPrnhOTJ"))
                        } else {
                            episodeInfo.set(
                                StringDecoder.decode("h_rVh_fRiebS") + videosEntity.serial + StringDecoder.decode(
                                    "iPrn"
                                )
                            )
                        }
                    } else {
                        episodeInfo.set("")
                    }
                } else {
                    // A response without a result is handled the same way as a failed request.
                    errorVisible.set(false)
                    loading.set(true)
                }
            }

            public override fun onError(th: Throwable) {
                errorVisible.set(false)
                loading.set(true)
            }
        })
    }

    /**
     * Skips the report when vodTime is empty or when currentPosition, itemId or videoIndex is
     * zero. currentPosition is in milliseconds and is sent in whole seconds by integer division,
     * so 125900 becomes 125.
     */
    fun reportWatchProgress(itemId: Int, videoIndex: Int, vodTime: String, currentPosition: Long) {
        val realVodTimeKey: String = StringDecoder.decode("Ag4PFQQPFQ")
        if (!TextUtils.isEmpty(vodTime) && currentPosition != 0L && itemId != 0 && videoIndex != 0) {
            val map: MutableMap<String, Any> = HashMap()
            map[StringDecoder.decode("Fw4FPggF")] = itemId
            map[StringDecoder.decode("Fw4FPgwAET4IBQ")] = videoIndex
            map[realVodTimeKey] = vodTime
            map[StringDecoder.decode("FgAVAgk-FQgMBA")] = currentPosition / 1000
            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXF9fX0EAEQgyBA8FIwATEwAGBEFcQQ") + map.toString())
            // Goes out through the sendBarrage endpoint, and LogResultObserver only logs the
            // reply.
            ApiClient.getDefault().sendBarrage(map).subscribe(LogResultObserver())
        }
    }

    fun loadMultiVideos(typeId: Int) {
        showDialog()
        val map: MutableMap<String, Any> = HashMap()
        map[StringDecoder.decode("Fw4FPggF")] = typeId
        ApiClient.getDefault().getDetailRecommend(map).subscribe(object : ApiCallback<MultiVideosResp>() {
            override fun getResultClass(): Class<MultiVideosResp> {
                return MultiVideosResp::class.java
            }

            // dismissDialog() runs in onComplete whether the request succeeds or fails, balancing the
            // earlier showDialog() call.
            public override fun onComplete(z: Boolean, multiVideosResp: MultiVideosResp?, th: Throwable?) {
                super.onComplete(z, multiVideosResp as MultiVideosResp?, th)
                this@DetailViewModel.dismissDialog()
            }

            public override fun onSuccess(multiVideosResp: MultiVideosResp) {
                super.onSuccess(multiVideosResp)
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXF9fX0GH78mJ7PFB") + GsonUtils.toJson(multiVideosResp))
                val videos: List<VideosEntity>? = multiVideosResp.result
                // A null result keeps the previous related list. A non-null one, even an empty
                // one, replaces the list entirely.
                if (videos != null) {
                    relatedItems.clear()
                    for (i in videos.indices) {
                        relatedItems.add(VideoItemViewModel(this@DetailViewModel, videos.get(i)))
                    }
                }
            }
        })
    }

    /**
     * Sends videoId and the second argument; favoriteCommand passes type_pid there. On failure the
     * icon reverts to the plain drawable. On success the cached entity's is_like becomes 1, so a
     * later tap gets the already collected toast, and collected turns true. Either way a toast is
     * shown and the dialog opened at the start is dismissed.
     */
    fun collectVideo(videoId: Int, typeId: Int, vodPid: Int) {
        showDialog()
        val map = HashMap<String, Int>()
        map[StringDecoder.decode("Fw4FPggF")] = videoId
        map[StringDecoder.decode("FRgRBD4RCAU")] = typeId
        ApiClient.getDefault().addLike(map).subscribe(object : ApiCallback<BaseBean>() {
            override fun getResultClass():
                    Class<BaseBean> {
                return BaseBean::class.java
            }

            override fun onComplete(z: Boolean, baseBean: BaseBean?, th: Throwable?) {
                super.onComplete(z, baseBean as BaseBean?, th)
                ToastUtils.showShort(if (!z) StringDecoder.decode("h_XXifbuhMXQidXE") else StringDecoder.decode(
                    "h_XXifbuh-nxhOv-"
                ))
                if (!z) {
                    collectIcon.set(
                        ContextCompat.getDrawable(
                            AppApplication.getInstance(),
                            R.drawable.ic_video_collection
                        )
                    )
                } else {
                    val videosEntity: VideosEntity? = videoLiveData.getValue()
                    if (videosEntity != null) {
                        videosEntity.is_like = 1
                        collected.set(true)
                    }
                }
                this@DetailViewModel.dismissDialog()
            }
        })
    }

    /**
     * Writes each position into the caller's VideoBean objects, stores index as selectedIndex, and
     * marks only the item at index as selected. scrollEvent is set once per item, so an empty list
     * still updates selectedIndex but emits no scroll. An index outside the list selects nothing.
     */
    fun setEpisodeList(data: List<VideoBean>, index: Int) {
        selectedIndex.set(index)
        episodeItems.clear()
        for (i in data.indices) {
            data.get(i).position = i
            val tvEpisodeItem = TvEpisodeItem(this, data.get(i), index)
            if (index == i) {
                tvEpisodeItem.selected.set(true)
            } else {
                tvEpisodeItem.selected.set(false)
            }
            episodeItems.add(tvEpisodeItem)
            scrollEvent.setValue(index)
        }
    }

    /**
     * Reverses the caller's list in place before numbering, so index and positions refer to the
     * reversed order. For example, [a, b, c] becomes [c, b, a], with c at 0 and a at 2, and index
     * 0 selects c. Passing the same list again flips it back.
     */
    fun setSourceList(data: List<VideoBean>, index: Int, pictureUrl: String) {
        selectedIndex.set(index)
        sourceItems.clear()
        Collections.reverse(data)
        for (i in data.indices) {
            data.get(i).position = i
            val varietyEpisodeItem = VarietyEpisodeItem(
                this, data.get(i),
                index, pictureUrl
            )
            if (index == i) {
                varietyEpisodeItem.selected.set(true)
            } else {
                varietyEpisodeItem.selected.set(false)
            }
            sourceItems.add(varietyEpisodeItem)
            scrollEvent.setValue(index)
        }
    }

    /**
     * Only restyles items and scrolls; it changes neither selectedIndex nor selectEvent. Types 1,
     * 2 and 4 use the episode list and type 3 the source list. Any other type, or an empty list,
     * does nothing.
     */
    fun updateSelection(videoTypeId: Int, index: Int) {
        when (videoTypeId) {
            1, 2, 4 -> if (episodeItems.size > 0) {
                for (i in episodeItems.indices) {
                    if (index == i) {
                        episodeItems.get(i).selected.set(true)
                    } else {
                        episodeItems.get(i).selected.set(false)
                    }
                }
                scrollEvent.setValue(index)
            }
            3 -> if (sourceItems.size > 0) {
                for (i in sourceItems.indices) {
                    if (index == i) {
                        sourceItems.get(i).selected.set(true)
                    } else {
                        sourceItems.get(i).selected.set(false)
                    }
                }
                scrollEvent.setValue(index)
            }
        }
    }

    /**
     * Walks the list in order, clearing items before index. If the target is already selected, it
     * returns at once and leaves later items as they were. Otherwise it selects the target,
     * updates selectedIndex, fires selectEvent and clears the rest. With four items and index 2,
     * items 0 and 1 are cleared, 2 is selected and 3 is cleared. An index outside the list clears
     * every item and fires nothing.
     */
    fun updateEpisodeSelection(index: Int) {
        for (i in episodeItems.indices) {
            if (index == i && !episodeItems.get(i)
                    .selected.get()!!
            ) {
                episodeItems.get(i).selected.set(true)
                selectedIndex.set(index)
                selectEvent.setValue(index)
            } else if (index == i) {
                return
            } else {
                episodeItems.get(i).selected.set(false)
            }
        }
    }

    /**
     * Same walk and early return as updateEpisodeSelection, applied to the source list.
     */
    fun selectSource(index: Int) {
        for (i in sourceItems.indices) {
            if (index == i && !sourceItems.get(i)
                    .selected.get()!!
            ) {
                selectedIndex.set(index)
                sourceItems.get(i).selected.set(true)
                selectEvent.setValue(index)
            } else if (index == i) {
                return
            } else {
                sourceItems.get(i).selected.set(false)
            }
        }
    }

    /**
     * Requests a play URL for episode.orginal_url, which must be non-null or the assertion throws.
     * EpisodePlayCallback then schedules playback with the returned URL on handler.
     */
    fun playEpisode(
        url: String,
        episode: VideoBean,
        video: VideosEntity,
        index: Int
    ) {
        requestPlayUrl(episode.orginal_url!!, EpisodePlayCallback(this, episode, video, index))
    }

    /**
     * An empty url only logs and returns. Otherwise the signed url plus a fixed suffix is
     * requested, and the body is parsed into a DownloadAddSuccessEntry for saveDownloadRecord
     * together with the unsigned url. An IOException while reading the body is printed and nothing
     * is saved. A transport failure only logs and increments DeviceTypeHelper.retryCount.
     */
    fun fetchDownloadUrl(
        url: String, episode: VideoBean,
        video: VideosEntity, index: Int
    ) {
        if (TextUtils.isEmpty(url)) {
            Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQYXZ6onc3ITF0InVxA"))
            return
        }
        val signedUrl = AppUtils.sign(url)
        val downloadUrl =
            signedUrl + StringDecoder.decode("RxUYEQRcUw")
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQYXZ6onc3IT90YT84YXZ247d-w") + downloadUrl)
        HttpHelper.request(downloadUrl, object : HttpHelper.Callback {
            override fun onResponse(response: Response) {
                try {
                    val responseBody = response.body()!!
                    val body = responseBody.string()
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQQYEFYfp8YTr_o7d-w") + body + StringDecoder.decode(
                        "TEw"
                    ))
                    val entry: DownloadAddSuccessEntry =
                        GsonUtils.fromJson(body, DownloadEntryType().getType()) as DownloadAddSuccessEntry
                    saveDownloadRecord(url, episode, video, entry, index)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(e: IOException) {
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQQYEFYTF0InVxI7d-w") + e)
                DeviceTypeHelper.retryCount = DeviceTypeHelper.retryCount + 1
            }
        })
    }

    /**
     * Builds a download row from the video, the episode and the server entry, with complete 0,
     * size 0, and stream id and status taken from the entry. It inserts the row through
     * DownloadDao, then reports the download with the video id, the episode's collection and a
     * flag of 1. complete_name joins the video title and episode title with a separator.
     */
    fun saveDownloadRecord(
        url: String,
        episode: VideoBean,
        video: VideosEntity,
        entry: DownloadAddSuccessEntry,
        position: Int
    ) {
        val record = VideoDownloadEntity()
        record.setComplete_name(video.title + StringDecoder.decode("QQ") + episode.title)
        record.setId(video.id)
        record.setCoverUrl(video.pic)
        record.setName(video.title)
        record.setLastName(episode.title)
        record.setVideoType(video.type_pid)
        record.setCollection(episode.collection)
        // The local url is the vod url only when AppHelper enables vod for this video; otherwise
        // it is the original url.
        record.setUrl(if (!AppHelper.isEncrypted(video.id)) episode.orginal_url else episode.vod_url)
        // down_url is copied only when non-empty, so an empty value leaves the entity's default.
        if (!TextUtils.isEmpty(episode.down_url)) {
            record.setDown_url(episode.down_url)
        }
        record.setVideo_position(position)
        record.setComplete(0)
        record.setSize(0L)
        record.setStreamid(entry.resource)
        record.setStatus(entry.status)
        // Stores the unsigned url given to fetchDownloadUrl, not the signed request URL.
        record.setOrginal_url(url)
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXFxcXF9fX19BFwgFBA4jBAAPTxcOBTQTDUFcQQ") + url)
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXFxcXF9fX19BFwgFBA4jBAAPTw4TBggPAA0-FBMNQVxB") + episode.orginal_url)
        record.setTotal(video.total)
        DownloadDao.getInstance().insert(record)
        val report: MutableMap<String, Any> = HashMap()
        report[StringDecoder.decode("Fw4FPggF")] = video.id
        report[StringDecoder.decode("Fw4FPgwAET4IBQ")] = episode.collection
        report[StringDecoder.decode("CBI-BQ4WDw")] = 1
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXFxcXF9fX0GF2eqJ3NyG2v6Jz8CH88yH9d8"))
        ApiClient.getDefault().statsDownload(report).subscribe(LogObserver())
    }

    /**
     * Sends the url with the MD5 hex of a stored preference value. When the reply carries a
     * non-empty p2p_val, that value is saved under the same key, the p2p SDK is loaded, and the
     * detail is reloaded for the stored videoId; callback is not called in that case. Otherwise
     * callback receives play_url, or an empty string when play_url is null. A null result calls
     * nothing, and a failed request switches to the failure state.
     */
    fun requestPlayUrl(url: String, callback: PlayUrlCallback) {
        val requestBody: MutableMap<String, Any?> = HashMap()
        requestBody[StringDecoder.decode("EQ0AGD4UEw0")] = url
        var proxyUrl: String = EncryptUtils.encryptMD5ToString(
            SPUtils.getInstance()
                .getString(StringDecoder.decode("EVMRPgIODwcIBj4SFRM"))
        )
        // EncryptUtils.encryptMD5ToString returns uppercase hex, so this makes the value 32
        // lowercase hex characters.
        proxyUrl = proxyUrl.lowercase(Locale.getDefault())
        val proxyKey: String = StringDecoder.decode("EVMRPhcADQ")
        requestBody[proxyKey] = proxyUrl
        Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXF9fX18RUxE-FwANQQ") + requestBody[proxyKey])
        ApiClient.getDefault().playUrl(requestBody).subscribe(object : ApiCallback<VideoUrl>() {
            override fun getResultClass(): Class<VideoUrl> {
                return VideoUrl::class.java
            }

            public override fun onSuccess(videoUrl: VideoUrl) {
                super.onSuccess(videoUrl)
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXF9fX18") + GsonUtils.toJson(videoUrl))
                val vurl: VideoUrl.VideoUrlBean? = videoUrl.result
                if (vurl != null) {
                    if (!TextUtils.isEmpty(vurl.p2p_val)) {
                        SPUtils.getInstance().put(
                            StringDecoder.decode("EVMRPgIODwcIBj4SFRM"),
                            vurl.p2p_val
                        )
                        AppApplication.loadP2pSdk()
                        // The next call to this method hashes the value just saved, since it reads
                        // the same preference key.
                        loadVideoDetail(videoId)
                    } else {
                        callback.onUrlReady(vurl.play_url ?: "")
                    }
                }
            }

            public override fun onError(th: Throwable) {
                errorVisible.set(false)
                loading.set(true)
            }
        })
    }

    /**
     * Receives the play URL from requestPlayUrl; playEpisode supplies EpisodePlayCallback as the
     * implementation.
     */
    fun interface PlayUrlCallback {
        fun onUrlReady(str: String)
    }
}
