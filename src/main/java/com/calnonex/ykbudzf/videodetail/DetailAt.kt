/*
 * Runs one video's detail page: the player, episode or source switching, the scrolling comment
 * overlay, casting to UPnP renderers and an ad gate in front of playback. initData builds the two
 * tab fragments and the player, then calls checkLocalProxy. Its response makes the view model load
 * the detail, which comes back through the video LiveData into applyVideoEntity. That fills
 * videoList, picks currentIndex from saved history and hands off to loadAdPlay, which either shows
 * the reward overlay or calls startPlay; startPlay in turn loads the comments that feed
 * initBarrage. videoList, currentIndex, player and videoEntity are shared by every path, and
 * onPause saves history and reports play time from them.
 */
package com.calnonex.ykbudzf.videodetail

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import app.api.ApiClient
import app.data.db.HistoryRepository
import app.data.db.ShareRepository
import app.data.db.VideoRecordRepository
import app.ui.binding.VideoPlayDetailBinding
import app.event.NetEvent
import app.event.ScrollEvent
import app.event.StartPlayEvent
import app.image.RecommendFragment
import app.image.DetailAdFragment
import app.ui.detail.RecommendAdapter
import app.ui.detail.SeriesAdapter
import com.calnonex.ykbudzf.mine.HistoryAt
import app.invite.HomePushFragment
import app.upgrade.UpgradeDialog
import app.util.DeviceTypeHelper
import io.reactivex.disposables.CompositeDisposable
import app.ads.HttpHelper
import app.ads.ImageLoader
import app.ads.AdManager4
import app.ads.Logger
import app.ads.BookCityCache
import app.ads.AdManager
import app.ads.AppHelper
import app.ads.CsjAdManager
import app.ads.AdManager2
import app.util.ThemeHelper
import app.ads.AdManager3
import com.peldatix.adbcdf.AppUtils
import app.widget.image.GifLoader
import app.widget.popup.BarrageDialog
import app.widget.popup.BarrageHorizontalDialog
import app.widget.popup.EpisodePopup
import app.widget.popup.LinkPopup
import app.dialog2.VideoSettingsPopup
import app.widget.popup.SeriesPopup
import app.widget.popup.SpeedPopup
import app.dialog2.FeedbackDialog

import cast.adapter.DevicesAdapter
import cast.control.ClingPlayControl
import cast.control.callback.ControlCallback
import cast.entity.ClingDevice
import cast.entity.ClingResponse
import cast.entity.IDevice
import cast.entity.IResponse
import cast.listener.BrowseRegistryListener
import cast.listener.DeviceListChangedListener
import cast.service.manager.ClingManager
import cast.service.manager.DeviceManager
import cast.util.ObjectUtils

import com.zhpphls.juzi.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.cast.service.ClingUpnpService
import com.cast.ui.DetailTVActivity
import com.google.android.exoplayer2.ExoPlaybackException
import videolib.common.player.widget.PlayerControlView
import com.calnonex.gslzagsj.AppApplication
import com.peldatix.appbasein.BaseApp
import com.peldatix.appbasein.BaseAt
import com.calnonex.mcxqqr.AdPlayEvent
import com.calnonex.mcxqqr.BarrageBean
import com.calnonex.mcxqqr.UserInfo
import com.calnonex.mcxqqr.VideoBean
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.mcxqqr.table.VideoLookHistoryEntry

import java.io.IOException

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import media.player.factory.PlayerFactory
import media.player.listener.BrightnessGestureListener
import media.player.listener.FastForwardListener
import media.player.listener.PlayerStateListener
import media.player.listener.VolumeGestureListener
import media.player.manager.ExoPlayerManager
import media.player.manager.VideoPlayerManager
import media.player.util.DisplayUtils

import me.goldze.mvvmhabit.bus.RxBus
import com.blankj.utilcode.util.BarUtils

import okhttp3.Response

import text.codec.StringDecoder

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SPUtils

import videolib.common.player.widget.VideoPlayerView

// 视频详情
class DetailAt : BaseAt<VideoPlayDetailBinding, DetailViewModel>(), View.OnClickListener {

    /**
     * Opens this page for one video; the id goes into the extra that initData reads back with the
     * same decoded key, so both keys must stay identical.
     */
    companion object Factory {
        fun start(context: Context, videoId: Int) {
            val intent = Intent(context, DetailAt::class.java)
            intent.putExtra(StringDecoder.decode("CAU"), videoId)
            context.startActivity(intent)
        }
    }


    //记录是否自动轮播
    private var isAutoNext = false
    private var mLinkPopup: LinkPopup? = null
    /**
     * One context is shared by initBarrage, which configures it, and addDanmaku, which creates
     * every item through its factory.
     */
    private var danmakuContext = DanmakuContext.create()

    /**
     * The parser yields an empty collection, so the view starts with no items and every entry
     * arrives later through addDanmaku.
     */
    private val danmakuParser: BaseDanmakuParser = object : BaseDanmakuParser() {
        override fun parse(): IDanmakus = Danmakus()
    }
    /**
     * Set each time playback starts; statsPlay reports the time elapsed since this value and then
     * moves it to now, so consecutive reports never count the same span twice.
     */
    var recordPlayTime = 0L // 当前播放时间戳
    var sendDanmaku = false

    /**
     * Drives the selected renderer: playNew when a device is picked, play in the other branch, and
     * stop when the cast overlay is closed.
     */
    private val castController = ClingPlayControl()
    /**
     * Added to the UPnP registry once the service connects; its change listener feeds
     * devicesAdapter with found and lost devices.
     */
    private val deviceRegistry = BrowseRegistryListener()
    private var devicesAdapter: ArrayAdapter<ClingDevice>? = null
    /**
     * Makes showCastDevices do its setup once per activity: the adapter, the listeners and the
     * service binding.
     */
    var linkTvInit = false
    /**
     * Stays null until showCastDevices binds the service; onDestroy unbinds only when it is set.
     */
    var mUpnpServiceConnection: ServiceConnection? = null
    /**
     * Makes the first switch to the recommend tab call loadMultiVideos once; later switches only
     * show the fragment.
     */
    var isLoadRecommend = false // 推荐列表是否已加载
    /**
     * Runs the delayed comment insertion in initBarrage; onDestroy clears its queue and nulls it.
     */
    private var mainHandler: Handler? = Handler()

    /**
     * Index 0 is the detail fragment and index 1 the recommend fragment; the
     * FragmentUtils.showHide calls in onClick depend on this order.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var detailFragment: DetailAdFragment? = null
    private var commentFragment: RecommendFragment? = null

    /**
     * Null until initPlayer runs; most later calls go through ?. so they do nothing while it is
     * null.
     */
    private var player: ExoPlayerManager? = null
    /**
     * Set after the first applyVideoEntity attaches the state listener.
     */
    private var stateListenerAdded = false
    private var videoEntity: VideosEntity? = null
    /**
     * Filled from map_list in applyVideoEntity. Each item's orginal_url keeps the value from the
     * server, while vod_url may be replaced by its decrypted form.
     */
    private var videoList: List<VideoBean> = ArrayList()

    private var speedPopup: SpeedPopup? = null
    private var moreMenu: VideoSettingsPopup? = null
    private var feedbackDialog: FeedbackDialog? = null
    private var episodePopup: EpisodePopup? = null
    private var seriesPopup: SeriesPopup? = null
    private var barrageDialog: BarrageDialog? = null
    private var barrageHorizontalDialog: BarrageHorizontalDialog? = null

    /**
     * Read from the launch intent in initData; it is 0 when the extra is missing.
     */
    private var videoId = 0 // 参数条目id
    /**
     * Index into videoList for the item that is playing. It is set from history, from the select
     * event or by loadVideoNext, and every videoList[currentIndex] access relies on it being in
     * range.
     */
    private var currentIndex = 0 // 当前播放的集数
    /**
     * First history row for videoId, if any. applyVideoEntity uses its current and contentPosition
     * to resume.
     */
    private var lookHistory: VideoLookHistoryEntry? = null // 观看数据

    private var audioManager: AudioManager? = null
    private var seriesAdapter: SeriesAdapter? = null
    private var recommendAdapter: RecommendAdapter? = null

    // 记录进入页面的时间
    private var currentEnterTime: Long = System.currentTimeMillis()

    private var disposables: CompositeDisposable? = CompositeDisposable()

    override fun initVariableId(): Int {
        return 10
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_play_detail
    }

    /**
     * The audio manager fetched here is used with !! in onResume, which the lifecycle only runs
     * after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black))
        audioManager = getSystemService(StringDecoder.decode("ABQFCA4")) as AudioManager
    }

    override fun initData() {
        super.initData()
        // Both fragments get the same view model, so selections made in their lists reach the
        // observers registered in initViewObservable.
        detailFragment = DetailAdFragment(viewModel)
        commentFragment = RecommendFragment(viewModel)
        fragments.add(detailFragment!!)
        fragments.add(commentFragment!!)
        // Adds both fragments to the container with index 0 as the one shown.
        FragmentUtils.add(supportFragmentManager, fragments, binding.rlContainer.id, 0)

        videoId = intent.getIntExtra(StringDecoder.decode("CAU"), 0)

        // Runs before checkLocalProxy at the end of this method, which sends a request only when
        // AppApplication.port is above 0.
        if (AppApplication.port < 7000) {
            AppApplication.loadP2pSdk()
        }

        findViewById<CheckedTextView>(R.id.tvTabDetail).setOnClickListener(this)
        findViewById<CheckedTextView>(R.id.tvTabCommend).setOnClickListener(this)
        // Hidden, and unlike its neighbours it gets no click listener here.
        findViewById<CheckedTextView>(R.id.tvClingTv).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_lelink_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_lelink_change).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_exo_next).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_set_num).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_speed).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_barrage).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_barrage).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLinkTv).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLinkTv2).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_barrage_horizontal).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_barrage_write_horizontal).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_video_more).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.iv_ad_click_player).setOnClickListener(this)
        findViewById<TextView>(R.id.iv_ad_share_click_player).setOnClickListener(this)

        ThemeHelper.update()

        // The adapters are only created when the detail fragment already has a binding; if
        // getDetailBinding returns null here they stay null.
        detailFragment?.let {
            it.getDetailBinding()?.let { binding ->
                Glide.with(this).load(R.drawable.gif_loading_1).into(binding.ivLoading)
                seriesAdapter = SeriesAdapter(this)
                binding.rvSeries.adapter = seriesAdapter
                recommendAdapter = RecommendAdapter(this)
                binding.rvVariety.adapter = recommendAdapter
            }
        }

        // The player is built before history is read and before checkLocalProxy, so it exists when
        // applyVideoEntity later sets the URI and seeks.
        initPlayer()
        val historyList = HistoryRepository.getInstance().queryById(videoId)
        // Only the first row is kept; with no rows lookHistory stays null and playback starts at
        // index 0.
        if (historyList.size > 0) lookHistory = historyList[0]
        // Starts the load chain: on a response the detail is requested, and it arrives through
        // getVideoLiveData.
        checkLocalProxy()
    }

    /**
     * 初始化播放器
     */
    fun initPlayer() {
        // Configures the player wrapper once. Gesture callbacks only make their overlay layouts
        // visible and update progress bars; they never hide them.
        val factory = PlayerFactory(this)
        val builder = VideoPlayerManager.Builder(this, 1, R.id.exo_play_context_id)
        builder.setDataSource(factory)
        builder.setGestureEnabled(true)
        builder.setShowSwitch(false)
        builder.setShowPreview(false)
        builder.setBrightnessListener(object : BrightnessGestureListener {
            // Copies the reported max and progress onto the brightness bar, so the bar reads
            // progress/max of the player's range.
            override fun onBrightness(max: Int, progress: Int) {
                binding.exoPlayContextId.gestureBrightnessLayout.visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.exo_video_audio_brightness_pro_my)!!.max = max
                findViewById<ProgressBar>(R.id.exo_video_audio_brightness_pro_my)!!.progress = progress
            }
        })
        builder.setVolumeListener(object : VolumeGestureListener {
            // Same as the brightness callback but for the volume bar.
            override fun onVolume(max: Int, progress: Int) {
                binding.exoPlayContextId.gestureAudioLayout.visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.exo_video_audio_pro_my)!!.max = max
                findViewById<ProgressBar>(R.id.exo_video_audio_pro_my)!!.progress = progress
            }
        })
        builder.setFastForwardListener(object : FastForwardListener {
            // Shows the fast-forward overlay with its animation and sets playback parameters 2f
            // and 1f on the player.
            override fun onFastForward(currentPosition: Int) {
                binding.exoPlayContextId.gestureFastForwardLayout.visibility = View.VISIBLE
                GifLoader.load(this@DetailAt, R.drawable.ic_video_fast, findViewById<ImageView>(R.id.exo_video_fast_img_my), true)
                player?.setPlaybackParameters(2f, 1f)
            }
        })
        // Auto start is set on the new player; the URI itself is only set later by
        // applyVideoEntity.
        player = builder.create()?.apply {
            setAutoStart(true)
        }

        player?.getVideoPlayerView()?.initView()

        player?.getVideoPlayerView()?.playbackControlView?.setCallBack(object : PlayerControlView.CallBack {
            // Each state change first clears the pause-ad container, so an old ad never stays up.
            // State 1 loads a feed ad into it, passing whether the screen is landscape. State 3
            // hides the cast device list, and any other state only clears.
            override fun onState(visibility: Int) {
                Logger.log(StringDecoder.decode("XFxcXFxcXFxfX19fQYfzzIf134br14fh4IT6_4nR4o7d-w") + visibility)
                this@DetailAt.findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()
                when (visibility) {
                    1 -> {
                        AdManager.loadFeedAd(this@DetailAt, this@DetailAt.findViewById<RelativeLayout>(R.id.flPauseAd), StringDecoder.decode("WA"), DisplayUtils.isLandscape(this@DetailAt))
                    }
                    3 -> binding.exoPlayContextId.setLeLinkDevicesState(View.GONE)
                    else -> {}
                }
            }
        })

    }


    override fun initViewObservable() {
        super.initViewObservable()
        // A refresh event reruns checkLocalProxy, which is the only shown path that triggers
        // loadVideoDetail.
        viewModel.getRefreshEvent().observe(this, object : Observer<Void> {
            override fun onChanged(v: Void?) {
                checkLocalProxy()
            }
        })
        viewModel.getVideoLiveData().observe(this) {
            videoEntity = it
            // With no poster URL the entity is applied and playback proceeds. With a poster,
            // applyVideoEntity is not called, so videoList stays empty and startPlay returns
            // early; the page shows only the tappable image.
            if (TextUtils.isEmpty(it.po_url)) {
                applyVideoEntity(videoEntity!!)
            } else {
                // 显示图片，点击后跳转
                binding.ivPoster.visibility = View.VISIBLE
                ImageLoader.loadImage(binding.ivPoster, it.po_url)
                binding.ivPoster.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Launches the configured package when it is set, differs from this app's
                        // own package and is installed. Otherwise opens the poster's po_jump
                        // through AppHelper.openByType with type 5, using an empty string when it
                        // is null.
                        val pkg = BaseApp.getInstance().sysInitBean?.sys_conf?.package_name ?: ""
                        if (!TextUtils.isEmpty(pkg) && pkg != packageName && com.blankj.utilcode.util.AppUtils.isAppInstalled(pkg)) {
                            ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent(pkg))
                        } else {
                            AppHelper.openByType(this@DetailAt, 5, 0, it.po_jump ?: "")
                        }

                    }
                })
            }
            // Runs for both the poster and the normal branch, each time a new entity arrives.
            UpgradeDialog.checkUpgrade(false, videoEntity?.upgrade_info)
        }


        // Saves the current position of the leaving item under a key built from videoId and the
        // current type id. The key is recomputed after setTypeId, so it points at the new item;
        // for example, leaving an item at 120000 ms and coming back later resumes at 120000.
        viewModel.getSelectEvent().observe(this) { index ->
            val url = StringDecoder.decode("EwQCDhMFBD4RDQAYPg") + videoId + "_" + viewModel.getTypeId()
            // -1 is stored when there is no player, which the restore below treats like a missing
            // entry.
            val currentPosition = player?.getPlayer()?.currentPosition ?: (-1).toLong()
            SPUtils.getInstance().put(url, currentPosition)

            currentIndex = index
            // index is used directly, so the event must carry a position inside videoList.
            viewModel.setTypeId(videoList[currentIndex].collection)
            player?.reset()
            player?.setPlayUri(videoList[currentIndex].vod_url!!)

            // SPUtils.getLong returns -1 for a missing key, so an item never played before and one
            // saved without a player both start from 0.
            val duration = SPUtils.getInstance().getLong(StringDecoder.decode("EwQCDhMFBD4RDQAYPg") + videoId + "_" + viewModel.getTypeId())
            if (duration == (-1).toLong()) {
                player?.seekTo(0)
            } else {
                player?.seekTo(duration)
            }
            binding.exoPlayContextId.setShareState(View.GONE)
            videoEntity?.let {
                // Only types 1 to 4 have per-item titles and a selection to update; other types
                // keep their current title.
                if (it.type_pid == 1 || it.type_pid == 2 || it.type_pid == 4 || it.type_pid == 3) {
                    viewModel.getSelectedIndex().set(currentIndex)
                    viewModel.updateSelection(it.type_pid, currentIndex)
                    binding.exoPlayContextId.setTitle(it.title + StringDecoder.decode("QQ") + videoList[currentIndex].title)
                }
            }
            // Type 2 also resets the detail fragment's state before the ad gate decides whether
            // playback starts now.
            loadAdPlay(2)
            binding.exoPlayContextId.setLeLinkState(View.GONE)
        }

        // Types 1, 2 and 4 scroll the episode list and all other types scroll the variety list.
        // The position is unwrapped with !!, so the event must not carry null.
        viewModel.getScrollEvent().observe(this) { position ->
            videoEntity?.let {
                if (it.type_pid == 1 || it.type_pid == 2 || it.type_pid == 4) {
                    detailFragment?.getDetailBinding()?.let { binding ->
                        binding.rvSeries?.scrollToPosition(position!!)
                    }
                } else {
                    detailFragment?.getDetailBinding()?.let { binding ->
                        binding.rvVariety?.scrollToPosition(position!!)
                    }
                }
            }
        }

        // Bus-driven selection: type 3 selects a source and types 1, 2 and 4 select an episode,
        // each followed by a scroll. An entity with type_pid 0 or below, or no entity yet, ignores
        // the event.
        addSubscribe(RxBus.getDefault().toObservable(ScrollEvent::class.java).subscribe { tvEvent ->
            videoEntity?.let {
                if (it.type_pid > 0) {
                    if (it.type_pid == 3) {
                        viewModel.selectSource(tvEvent.position)
                        detailFragment?.getDetailBinding()?.let { binding ->
                            binding.rvVariety?.scrollToPosition(tvEvent.position)
                        }
                    } else if (it.type_pid == 1 || it.type_pid == 2 || it.type_pid == 4) {
                        viewModel.updateEpisodeSelection(tvEvent.position)
                        detailFragment?.getDetailBinding()?.let { binding ->
                            binding.rvSeries?.scrollToPosition(tvEvent.position)
                        }
                    }
                }
            }
        })

        addSubscribe(RxBus.getDefault().toObservable(NetEvent::class.java).subscribe {
            currentEnterTime = System.currentTimeMillis()
            // The key is videoId's text followed by the type id, so videoId 12 with type id 3
            // inserts "123".
            VideoRecordRepository.getInstance().insert(videoId.toString() + viewModel.getTypeId())
        })

        // Any exception from initBarrage is swallowed, so a bad list leaves the danmaku view
        // unprepared without crashing.
        viewModel.getBarrageEvent().observe(this, Observer {
            try {
                // 初始化弹幕
                initBarrage(it)
            } catch (e: Exception) {
            }
        })

        // Acts only while the reward overlay is visible, so an event arriving after playback
        // already started does not start it again.
        addSubscribe(RxBus.getDefault().toObservable(AdPlayEvent::class.java).subscribe {
            if (binding.exoPlayContextId.getAdRewardVisibilty()) {
                binding.exoPlayContextId.setAdRewardState(View.GONE)
                if (player != null) {
                    startPlay()
                }
            }
        })

        // Unlike AdPlayEvent this starts playback whatever the overlay state, as long as the
        // player exists.
        addSubscribe(RxBus.getDefault().toObservable(StartPlayEvent::class.java).subscribe {
            if (player != null) {
                startPlay()
            }
        })

        viewModel.getToastEvent().observe(this) {
            // Goes through performClick so the detail-tab branch of onClick runs exactly as on a
            // tap.
            binding.tvTabDetail.performClick()
        }
    }

    /**
     * 更新视频数据
     */
    fun applyVideoEntity(videoEntity: VideosEntity) {
        // A null map_list ends the call after this reset: no list, no URI, no ad gate and no state
        // listener.
        detailFragment?.resetState()
        videoEntity.map_list?.let {
            videoList = it
            if (videoList.size > 0) {
                videoList.forEach { item ->
                    //获得原始播放地址
                    item.orginal_url = item.vod_url
                    if (AppHelper.isEncrypted(videoId)) {
                        item.vod_url = AppUtils.decrypt(item.vod_url)
                    }
                }
                // Episode types. A saved index past the end is clamped, so history at index 10
                // with 8 items resumes at index 7, while setEpisodeList receives the saved value
                // as stored.
                if (videoEntity.type_pid == 1 || videoEntity.type_pid == 2 || videoEntity.type_pid == 4) {
                    viewModel.getExpanded().set(true)
                    viewModel.getDescExpanded().set(false)
                    if (lookHistory != null) {
                        currentIndex = lookHistory!!.current
                        if (currentIndex >= videoList.size) currentIndex = videoList.size - 1
                        viewModel.setTypeId(videoList[currentIndex].collection)
                        viewModel.setEpisodeList(videoList, lookHistory!!.current)
                        // Seeks to the saved position. With no history nothing is sought and
                        // currentIndex stays at its current value, 0 on first load.
                        player?.seekTo(lookHistory!!.contentPosition)
                    } else {
                        viewModel.setTypeId(videoList[0].collection)
                        viewModel.setEpisodeList(videoList, 0)
                    }

                    binding.exoPlayContextId.setTitle(videoEntity.title + StringDecoder.decode("QQ") + videoList[currentIndex].title)

                } else if (videoEntity.type_pid == 3) {
                    viewModel.getDescExpanded().set(true)
                    viewModel.getExpanded().set(false)
                    if (lookHistory != null) {
                        currentIndex = lookHistory!!.current
                        if (currentIndex >= videoList.size) currentIndex = videoList.size - 1
                        viewModel.setSourceList(videoList, lookHistory!!.current, videoEntity.pic ?: "")
                        viewModel.setTypeId(videoList[currentIndex].collection)
                        player?.seekTo(lookHistory!!.contentPosition)
                    } else {
                        viewModel.setSourceList(videoList, 0, videoEntity.pic ?: "")
                        viewModel.setTypeId(videoList[0].collection)
                    }
                    binding.exoPlayContextId.setTitle(videoEntity.title + StringDecoder.decode("QQ") + videoList[currentIndex].title)

                } else {
                    // Other types collapse both sections and keep currentIndex as it is.
                    viewModel.getDescExpanded().set(false)
                    viewModel.getExpanded().set(false)
                }
            }

            //播放视频地址
            if (videoList.isNotEmpty()) player?.setPlayUri(videoList[currentIndex].vod_url!!)

            if (ShareRepository.getInstance().isShared(videoId)) {
                // Marks a video already recorded as shared with userIsShare 0.
                videoEntity.userIsShare = 0
            }

            // 加载广告
            loadAdPlay(1)

            // One listener serves every later load too, so a reload adds no second one.
            if (!stateListenerAdded) player?.addStateListener(object : PlayerStateListener {
                override fun onPlayStart(currentPosition: Long) {
                }

                override fun onLoadingChanged() {
                }

                // At the last item nothing happens, neither the report nor the advance. Otherwise
                // the time is reported for the item that just ended before loadVideoNext moves
                // currentIndex on.
                override fun onPlayEnd() {
                    if (videoList.size > 0) {
                        // 是否最后一集
                        if (currentIndex == videoList.size - 1) return
                    }
                    statsPlay()
                    loadVideoNext()
                }

                // ExoPlaybackException type 0 is a source error; the listener skips 10 s ahead of
                // the current position, so an error at 30000 ms seeks to 40000, and a negative
                // position seeks to 0. Other error types are only logged.
                override fun onPlayerError(error: ExoPlaybackException?) {
                    Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcX19fQYfzzIf134j1-InOzkE") + error?.message)
                    if (error!!.type == 0) {
                        player?.let {
                            if (it.getCurrentPosition() >= 0L) {
                                player?.seekTo(it.getCurrentPosition() + 10000)
                            } else {
                                player?.seekTo(0)
                            }
                        }
                    }
                }

                override fun onPlayingChanged(backward: Boolean) {

                }

            })
            stateListenerAdded = true
        }
    }

    /**
     * 添加一条弹幕
     */
    fun addDanmaku(content: String?, time: Long, danmuType: Int) {
        try {
            // Null or empty content adds nothing.
            if (TextUtils.isEmpty(content)) return
            val danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1)
            danmaku.text = content
            danmaku.padding = 5
            danmaku.priority = 0
            danmaku.textColor = ContextCompat.getColor(this, R.color.common_h3)
            danmaku.textSize = SizeUtils.dp2px(15f) + 0f
            // Type 0 uses time as an absolute position in the view's clock. Type 1 adds time to
            // the view's current time. Type 2 places the item one second ahead of now with the
            // primary-colour border, so at 42000 ms it shows at 43000; both send dialogs use type
            // 2. Any other type leaves the time unset.
            when (danmuType) {
                0 -> {
                    danmaku.setTime(time)
                    danmaku.borderColor = -1
                }
                1 -> {
                    danmaku.setTime(findViewById<DanmakuView>(R.id.mDanmakuView).currentTime + time)
                    danmaku.borderColor = -1
                }
                2 -> {
                    danmaku.setTime(findViewById<DanmakuView>(R.id.mDanmakuView).currentTime + 1000)
                    danmaku.borderColor = ContextCompat.getColor(this, R.color.colorPrimary)
                }
            }
            findViewById<DanmakuView>(R.id.mDanmakuView).addDanmaku(danmaku)
        } catch (e: Exception) {
            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXFxcX19fX0E") + e.message)
        }
    }

    /**
     * Checks the local service on AppApplication.port before loading detail. With no port yet, the
     * loading state is shown and no request goes out until a refresh event calls again.
     */
    fun checkLocalProxy() {
        if (AppApplication.port > 0) {
            val currentTime = System.currentTimeMillis().toString()
            // The current time in ms is appended so every check URL differs.
            val metaCheckUrl =
                StringDecoder.decode("CRUVEVtOTlBTVk9RT1FPUFs") + AppApplication.port + StringDecoder.decode("TgIODxUTDg1eDBIGXBcEEwgHGEcFBBcIAgQ-CAVc") + ApiClient.getUrlParams() + videoId + StringDecoder.decode("RxUSXA") + currentTime
            HttpHelper.request(metaCheckUrl, object : HttpHelper.Callback {
                override fun onResponse(response: Response) {
                    Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("BgQVh-nxhOv-jt37"))
                    try {
                        // The body is read to the end before the detail load; an IOException while
                        // reading skips loadVideoDetail.
                        response.body()!!.string()
                        viewModel.loadVideoDetail(videoId)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // A failed check is only logged, so the page keeps its loading state.
                override fun onFailure(e: IOException) {
                    val errorMsg = StringDecoder.decode("BgQVhMXQidXEjt37") + e
                    Log.i(StringDecoder.decode("FgAPBhgI"), errorMsg)
                }

            })
        } else {
            viewModel.getErrorVisible().set(false)
            viewModel.getLoading().set(true)
        }
    }

    /**
     * Builds the cast device list, binds the UPnP service and fills the list as devices are found.
     * Repeated calls return at once after the first.
     */
    fun showCastDevices() {
        if (linkTvInit) return
        linkTvInit = true
        devicesAdapter = DevicesAdapter(this)

        findViewById<ListView>(R.id.lvDevices).adapter = devicesAdapter
        findViewById<ListView>(R.id.lvDevices).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A null item or a device with no underlying device info stops before any cast
                    // call; otherwise the device is stored as selected and its friendly name is
                    // shown.
                    val device = devicesAdapter?.getItem(position)
                    if (ObjectUtils.isNull(device)) return
                    ClingManager.getInstance().setSelectedDevice(device)
                    val deviceInfo = device!!.getDevice()
                    if (ObjectUtils.isNull(deviceInfo)) return
                    findViewById<TextView>(R.id.tv_lelink_name).text = deviceInfo.details.friendlyName
                    // In state 3 a fresh URL is requested from orginal_url and decrypted the same
                    // way as in startPlay, then sent with playNew. In any other state play is
                    // called and its result is ignored.
                    if (castController.getCurrentState() == 3) {
                        viewModel.requestPlayUrl(videoList[currentIndex].orginal_url!!, object : DetailViewModel.PlayUrlCallback {
                            override fun onUrlReady(url: String) {
                                //处理真实地址，先解密再设地址
                                val finalUrl = if (AppHelper.isEncrypted(videoId)) {
                                    AppUtils.decrypt(url)
                                } else {
                                    url
                                }
                                castController.playNew(finalUrl, object : ControlCallback<Any>() {
                                    override fun success(response: IResponse<Any>?) {
                                        Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRENABhBEhQCAgQSEg"))
                                        // After a successful playNew the transport and rendering
                                        // callbacks are registered, then on the UI thread the
                                        // local player pauses and the cast overlay replaces the
                                        // device list.
                                        ClingManager.getInstance().registerAVTransport(this@DetailAt)
                                        ClingManager.getInstance().registerRenderingControl(this@DetailAt)
                                        runOnUiThread(object : Runnable {
                                            override fun run() {
                                                player?.onPause()
                                                binding.exoPlayContextId.setLeLinkState(View.VISIBLE)
                                                binding.exoPlayContextId.setLeLinkDevicesState(View.GONE)
                                            }
                                        })
                                    }

                                    override fun fail(response: IResponse<Any>?) {
                                        if (response is ClingResponse) {
                                            Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQRENABhBBwAIDQ"))
                                        }
                                        ToastUtils.showShort(StringDecoder.decode("h-v0hNDuhMXQidXE"))
                                        // The callback may arrive off the main thread, hence
                                        // runOnUiThread before touching views.
                                        runOnUiThread(object : Runnable {
                                            override fun run() {
                                                binding.exoPlayContextId.setLeLinkState(View.GONE)
                                            }
                                        })
                                    }
                                })
                            }
                        })
                    } else {
                        castController.play(object : ControlCallback<Any>() {
                            override fun success(response: IResponse<Any>?) {
                            }

                            override fun fail(response: IResponse<Any>?) {
                            }
                        })
                    }
                }
            }

        deviceRegistry.setOnDeviceListChangedListener(object : DeviceListChangedListener {
            // Changes arrive from the UPnP registry, so they are moved to the UI thread. The first
            // added device hides the llSelect view.
            override fun onDeviceAdded(device: IDevice<*>?) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        devicesAdapter?.add(device as ClingDevice?)
                        findViewById<LinearLayout>(R.id.llSelect).visibility = View.GONE
                    }
                })
            }

            override fun onDeviceRemoved(device: IDevice<*>?) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        devicesAdapter?.remove(device as ClingDevice?)
                    }
                })
            }

        })

        mUpnpServiceConnection = object : ServiceConnection {
            // Once bound, the manager gets the service and a new DeviceManager, the registry gets
            // deviceRegistry and a search starts. deviceRegistry only sees devices found after
            // this point.
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQQw0EQ8RMgQTFwgCBCIODw8EAhUIDg9BDg8yBBMXCAIEIg4PDwQCFQQF"))
                val upnpService = (binder as ClingUpnpService.LocalBinder).getService()
                ClingManager.getInstance().apply {
                    setUpnpService(upnpService)
                    setDeviceManager(DeviceManager())
                    getRegistry().addListener(deviceRegistry)
                    searchDevices()
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcX19fQQw0EQ8RMgQTFwgCBCIODw8EAhUIDg9BDg8yBBMXCAIEJQgSAg4PDwQCFQQF"))
                // Clears the service so the manager holds no reference to a dead binder.
                ClingManager.getInstance().setUpnpService(null)
            }
        }
        val upnpIntent = Intent(this, ClingUpnpService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; onDestroy unbinds it through
        // mUpnpServiceConnection.
        bindService(upnpIntent, mUpnpServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    /**
     * 初始化弹幕数据
     */
    fun initBarrage(barrageList: List<BarrageBean>) {
        // Called for each barrage event; a failure anywhere is swallowed by the observer.
        Logger.log(StringDecoder.decode("XFxcXFxcXFxfX19fQQgPCBUjABMTAAYEQQ") + barrageList.size)
        findViewById<DanmakuView>(R.id.mDanmakuView).enableDanmakuDrawingCache(true)
        // Key 1 allows at most two lines, and keys 1 and 5 prevent overlap.
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 2
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[1] = true
        overlappingEnablePair[5] = true

        danmakuContext?.let {
            it.setDanmakuStyle(2, 3f)
            it.setDanmakuStyle(2, 3f)
            it.setDuplicateMergingEnabled(false)
            it.setScrollSpeedFactor(1.1f)
            it.setScaleTextSize(1.2f)
            it.setMaximumLines(maxLinesPair)
            it.preventOverlapping(overlappingEnablePair)
            it.setDanmakuMargin(40)
        }

        // Preparing with the empty parser starts the view blank; the entries are added below.
        findViewById<DanmakuView>(R.id.mDanmakuView).prepare(danmakuParser, danmakuContext)
        findViewById<DanmakuView>(R.id.mDanmakuView).showFPS(true)
        findViewById<DanmakuView>(R.id.mDanmakuView).setCallback(object : DrawHandler.Callback {
            // Once prepared, the view starts and seeks to the player's position, so timed entries
            // line up with the video.
            override fun prepared() {
                Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcXFxcXF9fX0GE8c6E68mE3diE2PRBERMEEQATBAU"))
                findViewById<DanmakuView>(R.id.mDanmakuView).start()
                player?.let {
                    findViewById<DanmakuView>(R.id.mDanmakuView).seekTo(it.getCurrentPosition())
                }
            }

            override fun drawingFinished() {}

            override fun danmakuShown(danmaku: BaseDanmaku) {

            }

            override fun updateTimer(timer: DanmakuTimer) {

            }
        })
        // Entries are added 50 ms later on mainHandler; if onDestroy clears the handler before
        // that, they are dropped. watch_time is in seconds, so 12 becomes 12000 ms, and flag picks
        // the addDanmaku type.
        mainHandler!!.postDelayed(object : Runnable {
            override fun run() {
                if (barrageList.isNotEmpty()) {
                    barrageList.forEach {
                        addDanmaku(it.content ?: "", it.watch_time * 1000L, it.flag)
                    }
                }
            }
        }, 50)
    }

    /**
     * Type 2, used when switching items, also resets the detail fragment. With an ad config the
     * reward overlay is shown and playback waits for AdPlayEvent or the ad button; without one
     * playback starts at once.
     */
    fun loadAdPlay(type: Int) {
        if (type == 2) {
            detailFragment?.resetState()
        }
        if (AppHelper.hasAdConfig(StringDecoder.decode("Uw"))) {
            findViewById<VideoPlayerView>(R.id.exo_play_context_id).setAdRewardState(View.VISIBLE)
        } else {
            startPlay()
        }
    }

    /**
     * 开始或继续播放
     */
    fun startPlay() {
        // An empty list, as on the poster path, starts nothing.
        if (videoList.isEmpty()) return
        // Page type 1 asks for a fresh URL from orginal_url and does everything inside the
        // callback, so nothing plays until it arrives. Other page types play the URI already set
        // by applyVideoEntity, the select event or loadVideoNext.
        if (viewModel.getPageType() == 1) {
            viewModel.requestPlayUrl(videoList[currentIndex].orginal_url!!, object : DetailViewModel.PlayUrlCallback {
                override fun onUrlReady(url: String) {
                    //处理真实地址，先解密再设地址
                    val finalUrl = if (AppHelper.isEncrypted(videoId)) {
                        AppUtils.decrypt(url)
                    } else {
                        url
                    }
                    player?.setPlayUri(finalUrl)

                    // Starts the span that statsPlay will report.
                    recordPlayTime = System.currentTimeMillis()

                    clearAd()

                    player?.startPlayer()

                    findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()
                    // 加载弹幕
                    viewModel.loadBarrage(videoId, videoList[currentIndex].collection)
                }
            })
        } else {
            recordPlayTime = System.currentTimeMillis()

            clearAd()

            player?.startPlayer()
            findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()

            // 加载弹幕
            viewModel.loadBarrage(videoId, videoList[currentIndex].collection)
        }
    }

    /**
     * 清除广告布局
     */
    fun clearAd() {
        // Hides the reward overlay only if it is visible; calling it twice is harmless.
        if (binding.exoPlayContextId.getAdRewardVisibilty()) {
            binding.exoPlayContextId.setAdRewardState(View.GONE)
        }
    }

    /**
     * 更新记录
     */
    fun insertHistory() {
        // Returns with nothing written when there is no player, a negative position, no entity or
        // an empty list.
        player?.let {
            if (it.getPlayer() == null) return
            if (it.getPlayer()!!.currentPosition < 0L) return
            if (videoEntity == null) return
            if (videoList.isEmpty()) return
            // A position of 0 is only saved after an automatic advance, so an item opened but
            // never played leaves no row.
            if (it.getPlayer()!!.currentPosition > 0L || isAutoNext) {
                // 插入数据库播放记录
                val historyBean = VideoLookHistoryEntry().apply {
                    videoEntity?.let { video ->
                        id = video.id
                        // Types 1 to 4 save the entity title plus the item title; other types save
                        // the entity title alone.
                        if (video.type_pid == 1 || video.type_pid == 2 || video.type_pid == 4 || video.type_pid == 3) {
                            name = video.title + StringDecoder.decode("QQ") + videoList[currentIndex].title
                        } else {
                            name = video.title
                        }
                        coverUrl = video.pic
                        videoDesc = videoList[currentIndex].orginal_url
                        videoType = video.type_pid
                    }

                    // Encrypted ids store the decrypted vod_url; otherwise orginal_url is stored,
                    // which then equals vod_url.
                    if (!AppHelper.isEncrypted(videoId)) {
                        url = videoList[currentIndex].orginal_url
                    } else {
                        url = videoList[currentIndex].vod_url
                    }
                    updateTime = System.currentTimeMillis()
                    // Read back as lookHistory.current on the next open, where applyVideoEntity
                    // clamps it to the list.
                    current = currentIndex
                    // Without a known duration both position and duration are saved as 0, so the
                    // next open starts from the beginning.
                    if (it.getDuration() > 0) {
                        contentPosition = it.getPlayer()!!.currentPosition
                        duration = it.getDuration()
                    } else {
                        contentPosition = 0L
                        duration = 0L
                    }

                    total = videoEntity?.total ?: 0
                }

                HistoryRepository.getInstance().insert(historyBean)
            }

            // The history page is flagged and play time is reported even when no row was written.
            HistoryAt.setNeedRefresh(true)

            statsPlay()
        }
    }

    /**
     * 播放下一个视频
     */
    fun loadVideoNext() {
        // At the last item a toast is shown and nothing changes; otherwise currentIndex moves one
        // forward.
        if (videoList.isEmpty()) return
        //是否最后一集
        if (currentIndex >= videoList.size - 1) {
            ToastUtils.showShort(StringDecoder.decode("hNbThtruh_PMh_XfhOnRh_3hhPHvhdnhiPrn"))
            return
        }
        // Lets insertHistory save the new item even while its position is still 0.
        isAutoNext = true
        currentIndex += 1
        viewModel.setTypeId(videoList[currentIndex].collection)
        player?.reset()
        player?.setPlayUri(videoList[currentIndex].vod_url!!)
        //重置位置
        player?.seekTo(0)

        binding.exoPlayContextId.setShareState(View.GONE)

        viewModel.getSelectedIndex().set(currentIndex)
        videoEntity?.let {
            viewModel.updateSelection(it.type_pid, currentIndex)
            // The title is updated for every type here, not only types 1 to 4 as in the select
            // event.
            binding.exoPlayContextId.setTitle(it.title + StringDecoder.decode("QQ") + videoList[currentIndex].title)
        }

        loadAdPlay(2)
    }

    override fun onResume() {
        super.onResume()
        // Requests focus with no listener, so focus changes are not handled on this page.
        audioManager!!.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        player?.let {
            // The local player stays paused while casting, and while the share overlay is up on
            // device type 1.
            if (!(DeviceTypeHelper.getType() == 1 && binding.exoPlayContextId.getShareStateVisibilty())
                && !binding.exoPlayContextId.getLeLinkVisibilty()) {
                it.onResume()
            }
        }

        // Only a view that was prepared and then paused is resumed; an unprepared view waits for
        // initBarrage.
        if (findViewById<DanmakuView>(R.id.mDanmakuView) != null && findViewById<DanmakuView>(R.id.mDanmakuView).isPrepared() && findViewById<DanmakuView>(R.id.mDanmakuView).isPaused()) {
            findViewById<DanmakuView>(R.id.mDanmakuView).resume()
        }
        val userInfo = BookCityCache.read(AppApplication.getInstance(), UserInfo::class.java)
        userInfo?.let {
            viewModel.getUserInfo().set(it)
            // Users whose is_show is 4 do not see the recommend tab; any other value shows it
            // again on resume.
            if (it.is_show == 4) {
                findViewById<CheckedTextView>(R.id.tvTabCommend).visibility = View.GONE
            } else {
                findViewById<CheckedTextView>(R.id.tvTabCommend).visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        currentEnterTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // History is written before the player pauses, so it holds the position at the moment of
        // leaving.
        insertHistory()

        player?.onPause()

        if (findViewById<DanmakuView>(R.id.mDanmakuView) != null && findViewById<DanmakuView>(R.id.mDanmakuView).isPrepared()) {
            findViewById<DanmakuView>(R.id.mDanmakuView).pause()
        }
    }

    /**
     * 统计视频播放时长
     */
    fun statsPlay() {
        // Reports only when the duration is known and time has passed since recordPlayTime.
        player?.let {
            if (it.getDuration() > 0) {
                if (System.currentTimeMillis() - recordPlayTime > 0) {

                    val params = HashMap<String, Any?>()
                    params[StringDecoder.decode("Fw4FPggF")] = videoEntity?.id ?: 0
                    params[StringDecoder.decode("Fw4FPgwAET4IBQ")] =
                        videoList[currentIndex].collection
                    // Durations go out in whole seconds. With recordPlayTime 95500 ms in the past,
                    // 95 is sent, and recordPlayTime moves to now so the next report starts from
                    // zero.
                    params[StringDecoder.decode("FQ4VAA0-FQgMBA")] = it.getDuration() / 1000
                    params[StringDecoder.decode("FgAVAgk-BA8FPhUIDAQ")] = it.getPlayer()!!.currentPosition / 1000
                    params[StringDecoder.decode("FgAVAgk-FQgMBA")] =
                        (System.currentTimeMillis() - recordPlayTime) / 1000
                    recordPlayTime = System.currentTimeMillis()
                    // Success and error are both ignored, so a failed report is not retried.
                    ApiClient.getDefault().statsPlay(params).subscribe({ }, { })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds only when showCastDevices bound the service.
        mUpnpServiceConnection?.let { unbindService(it) }
        player?.getVideoPlayerView()?.onDestroy()
        player?.onDestroy()
        if (findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
            findViewById<DanmakuView>(R.id.mDanmakuView).release()
        }
        if (disposables != null) {
            disposables!!.clear()
            disposables = null
        }
        if (seriesPopup != null) {
            seriesPopup = null
        }
        if (episodePopup != null) {
            episodePopup = null
        }
        if (speedPopup != null) {
            speedPopup = null
        }
        if (barrageHorizontalDialog != null) {
            barrageHorizontalDialog = null
        }
        if (barrageDialog != null) {
            barrageDialog = null
        }
        if (mainHandler != null) {
            // Drops pending comment insertions so they cannot run against a released view.
            mainHandler!!.removeCallbacksAndMessages(null)
            mainHandler = null
        }
        if (mLinkPopup != null) {
            mLinkPopup = null
        }
    }

    override fun onBackPressed() {
        // finish is called only when the player's onBackPressed returns true; with no player back
        // does nothing.
        player?.let {
            if (it.onBackPressed()) {
                finish()
            }
        }
    }

    /**
     * 横竖屏切换时调整控件
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // The player adjusts before super and before the bar layout below changes.
        player?.onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
        val currentOrientation = DisplayUtils.isLandscape(this)
        // Portrait: clears the pause ad, shows the portrait bar and back button and hides next,
        // episode and speed controls. The write button is shown only when the landscape barrage
        // button's tag holds the open value, and any open popups or dialogs are dismissed.
        if (!currentOrientation) {
            findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()
            Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("hsr3hNDu"))
            // 竖屏可见
            if (findViewById<RelativeLayout>(R.id.rl_bottom_horizontal) != null) {
                findViewById<RelativeLayout>(R.id.rl_bottom_horizontal).visibility = View.VISIBLE
            }
            // 横屏不可见
            if (findViewById<RelativeLayout>(R.id.rl_bottom_land) != null) {
                findViewById<RelativeLayout>(R.id.rl_bottom_land).visibility = View.GONE
            }
            if (findViewById<ImageView>(R.id.iv_back_hint) != null) {
                findViewById<ImageView>(R.id.iv_back_hint).visibility = View.INVISIBLE
            }
            if (findViewById<ImageView>(R.id.iv_back) != null) {
                findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            }
            // 下一集不再竖屏显示
            if (findViewById<ImageView>(R.id.iv_exo_next) != null) {
                findViewById<ImageView>(R.id.iv_exo_next).visibility = View.GONE
            }
            // 选集、倍速不再竖屏显示
            if (findViewById<RelativeLayout>(R.id.rl_speed) != null && findViewById<TextView>(R.id.tv_set_num) != null) {
                findViewById<RelativeLayout>(R.id.rl_speed).visibility = View.GONE
                findViewById<TextView>(R.id.tv_set_num).visibility = View.GONE
            }
            // 弹幕打开时显示弹幕输入按钮
            if (findViewById<ImageView>(R.id.iv_barrage_horizontal) != null && (findViewById<ImageView>(R.id.iv_barrage_horizontal).tag == StringDecoder.decode("EgQNBAIV"))) {
                findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility = View.VISIBLE
            }
            // 显示弹幕按钮和投屏按钮
            if (findViewById<ImageView>(R.id.iv_barrage_horizontal) != null) {
                findViewById<ImageView>(R.id.iv_barrage_horizontal).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivLinkTv).visibility = View.VISIBLE
            }
            // 弹幕弹窗展示时隐藏
            if (barrageDialog != null) {
                if (barrageDialog!!.isShowing) {
                    barrageDialog!!.dismiss()
                }
            }
            // 倍速pop展示时隐藏
            if (speedPopup != null) {
                if (speedPopup!!.isShowing) {
                    speedPopup!!.dismiss()
                }
            }
            // 更多pop隐藏
            if (moreMenu != null) {
                if (moreMenu!!.isShowing) {
                    moreMenu!!.dismiss()
                }
            }
            // 字幕弹窗隐藏
            if (feedbackDialog != null && feedbackDialog!!.isShowing) {
                feedbackDialog!!.dismiss()
            }
            // 选集pop隐藏
            if (episodePopup != null) {
                if (episodePopup!!.isShowing) {
                    episodePopup!!.dismiss()
                }
            }
        } else {
            // Landscape: swaps the bars and hides the barrage and cast buttons. Next and episode
            // buttons appear only for entities whose type_pid is not 0.
            Log.i(StringDecoder.decode("FgAPBhgI"), StringDecoder.decode("h8nLhNDu"))
            // 竖屏不可见
            if (findViewById<RelativeLayout>(R.id.rl_bottom_horizontal) != null) {
                findViewById<RelativeLayout>(R.id.rl_bottom_horizontal).visibility = View.GONE
            }
            // 横屏可见
            if (findViewById<RelativeLayout>(R.id.rl_bottom_land) != null) {
                findViewById<RelativeLayout>(R.id.rl_bottom_land).visibility = View.VISIBLE
            }
            if (findViewById<ImageView>(R.id.iv_back_hint) != null) {
                findViewById<ImageView>(R.id.iv_back_hint).visibility = View.GONE
            }
            if (findViewById<ImageView>(R.id.iv_back) != null) {
                findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
            }
            // 倍速展示
            if (findViewById<RelativeLayout>(R.id.rl_speed) != null) {
                findViewById<RelativeLayout>(R.id.rl_speed).visibility = View.VISIBLE
            }
            // 横屏时弹幕按钮和投屏按钮隐藏
            if (findViewById<ImageView>(R.id.iv_barrage_horizontal) != null) {
                findViewById<ImageView>(R.id.iv_barrage_horizontal).visibility = View.GONE
                findViewById<ImageView>(R.id.ivLinkTv).visibility = View.GONE
            }
            // 横屏时弹幕输入按钮隐藏
            if (findViewById<ImageView>(R.id.iv_barrage_write_horizontal) != null) {
                findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility = View.GONE
            }
            // 下一集、选集展示
            if (videoEntity != null && videoEntity?.type_pid != 0) {
                if (findViewById<ImageView>(R.id.iv_exo_next) != null && findViewById<TextView>(R.id.tv_set_num) != null) {
                    findViewById<ImageView>(R.id.iv_exo_next).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_set_num).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces the stored intent; videoId was read in initData and nothing here reloads
        // the page.
        setIntent(intent)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Shows the device list every time, while showCastDevices does its setup once.
            R.id.ivLinkTv, R.id.ivLinkTv2 -> {
                binding.exoPlayContextId.setLeLinkDevicesState(View.VISIBLE)
                showCastDevices()
            }

            R.id.iv_back -> {
                finish()
            }

            R.id.iv_exo_next -> {
                player?.let {
                    // Goes through loadVideoNext, so the last item gives the toast and the ad gate
                    // runs for the next one.
                    loadVideoNext()
                }
            }

            R.id.iv_barrage -> {
                // Both barrage buttons carry the same tag and image so either one reflects the
                // current state; the tag compared here is the one set in these branches.
                if (findViewById<ImageView>(R.id.iv_barrage).tag == StringDecoder.decode("EgQNBAIV")) {
                    // 横屏竖屏弹幕按钮都关闭
                    findViewById<ImageView>(R.id.iv_barrage).setImageResource(R.drawable.ic_video_detail_danmu)
                    findViewById<ImageView>(R.id.iv_barrage).tag = StringDecoder.decode("FA8yBA0EAhU")
                    findViewById<TextView>(R.id.tv_barrage).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).setImageResource(R.drawable.ic_video_detail_danmu)
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).tag = StringDecoder.decode("FA8yBA0EAhU")
                    if (findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
                        findViewById<DanmakuView>(R.id.mDanmakuView).hide()
                    }
                } else {
                    // 横屏竖屏弹幕按钮都展示
                    findViewById<ImageView>(R.id.iv_barrage).setImageResource(R.drawable.ic_video_detail_danmu_open)
                    findViewById<ImageView>(R.id.iv_barrage).tag = StringDecoder.decode("EgQNBAIV")
                    findViewById<TextView>(R.id.tv_barrage).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).setImageResource(R.drawable.ic_video_detail_danmu_open)
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).tag = StringDecoder.decode("EgQNBAIV")
                    if (findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
                        findViewById<DanmakuView>(R.id.mDanmakuView).show()
                    }

                }

            }

            R.id.iv_barrage_horizontal -> { // 横屏弹幕
                // Same toggle as the portrait button, but it also shows or hides the landscape
                // write button.
                if (findViewById<ImageView>(R.id.iv_barrage_horizontal).tag == StringDecoder.decode("EgQNBAIV")) {
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).setImageResource(R.drawable.ic_video_detail_danmu)
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).tag = StringDecoder.decode("FA8yBA0EAhU")
                    findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_barrage).setImageResource(R.drawable.ic_video_detail_danmu)
                    findViewById<TextView>(R.id.tv_barrage).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_barrage).tag = StringDecoder.decode("FA8yBA0EAhU")
                    if (findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
                        findViewById<DanmakuView>(R.id.mDanmakuView).hide()
                    }

                } else {
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).setImageResource(R.drawable.ic_video_detail_danmu_open)
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).tag = StringDecoder.decode("EgQNBAIV")
                    findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_barrage).setImageResource(R.drawable.ic_video_detail_danmu_open)
                    findViewById<TextView>(R.id.tv_barrage).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_barrage).tag = StringDecoder.decode("EgQNBAIV")
                    if (findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
                        findViewById<DanmakuView>(R.id.mDanmakuView).show()
                    }

                }

            }

            R.id.iv_barrage_write_horizontal -> { // 横屏填写弹幕
                // A new dialog is built on each tap; sending closes it, adds the text one second
                // ahead as type 2 and reports it with the player position, or 0 without a player.
                barrageHorizontalDialog = BarrageHorizontalDialog(this)
                barrageHorizontalDialog?.show()
                barrageHorizontalDialog!!.setOnSendListener(object : BarrageHorizontalDialog.OnSendListener {
                    override fun onSend(content: String) {
                        barrageHorizontalDialog!!.dismiss()

                        addDanmaku(content, 0, 2)

                        // 上报弹幕
                        viewModel.reportWatchProgress(
                            videoId, viewModel.getTypeId(), content, player?.getCurrentPosition() ?: 0
                        )
                    }
                })
            }

            R.id.tv_barrage -> { //竖屏填写弹幕
                barrageDialog = BarrageDialog(this, this)
                barrageDialog?.show()
                // Playback stops while the portrait dialog is open and restarts in its dismiss
                // listener, which also runs after a send because send dismisses first.
                if (player != null && player?.getPlayer() != null) {
                    player?.getPlayer()?.playWhenReady = false
                }
                barrageDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface?) {
                        sendDanmaku = true
                        if (player != null && player?.getPlayer() != null) {
                            player?.getPlayer()?.playWhenReady = true
                        }
                    }
                })

                barrageDialog!!.setOnSendListener(object : BarrageDialog.OnSendListener {
                    override fun onSend(content: String) {
                        barrageDialog!!.dismiss()

                        addDanmaku(content, 0, 2)

                        // 上报弹幕
                        viewModel.reportWatchProgress(
                            videoId, viewModel.getTypeId(), content, player?.getCurrentPosition() ?: 0
                        )
                    }
                })
            }

            R.id.tv_set_num -> { // 选集 系列
                videoEntity?.let {
                    // Episode types get the episode popup and type 3 the series popup; both read
                    // the selected index with !!, so it must have been set. Other types show
                    // nothing.
                    if (it.type_pid == 1 || it.type_pid == 2 || it.type_pid == 4) {
                        episodePopup =
                            EpisodePopup(this, videoList, viewModel.getSelectedIndex().get()!!)
                        episodePopup?.showAtLocation(
                            detailFragment?.getDetailBinding()?.rlContent,
                            Gravity.RIGHT,
                            0,
                            0
                        )
                    } else if (it.type_pid == 3) {
                        seriesPopup =
                            SeriesPopup(
                                this,
                                videoList,
                                it.pic,
                                it.title,
                                viewModel.getSelectedIndex().get()!!
                            )
                        seriesPopup?.showAtLocation(
                            detailFragment?.getDetailBinding()?.rlContent,
                            Gravity.RIGHT,
                            0,
                            0
                        )
                    }
                }
            }

            R.id.rl_speed -> { // 倍速
                // The speed popup is built once and reused, keeping the player and label it was
                // given.
                if (speedPopup == null) {
                    speedPopup = SpeedPopup(
                        this,
                        player,
                        findViewById<TextView>(R.id.tv_speed)
                    )
                }
                speedPopup!!.showAtLocation(detailFragment?.getDetailBinding()?.tvPopupAnchor, Gravity.RIGHT, 0, 0)
            }

            R.id.iv_video_more -> { // 更多
                videoEntity?.let {
                    // Built fresh on each tap with the current item's title, so the list must not
                    // be empty.
                    moreMenu = VideoSettingsPopup(
                        this,
                        this,
                        it,
                        viewModel,
                        binding.exoPlayContextId,
                        feedbackDialog,
                        viewModel.getTypeId(),
                        videoList[currentIndex].title ?: ""
                    )
                    moreMenu?.showAtLocation(detailFragment?.getDetailBinding()?.tvPopupAnchor, Gravity.RIGHT, 0, 0)
                }
            }

            R.id.iv_ad_click_player -> {
                // The picked SDK id decides which reward loader runs. An unknown id, or no pick at
                // all, starts playback directly without an ad.
                val platformID = AppHelper.pickAd(StringDecoder.decode("Uw"))
                platformID?.let {
                    when (it.sdk_id.toString()) {
                        StringDecoder.decode("Uw") -> {
                            CsjAdManager.loadRewardVideo(this, it)
                        }
                        StringDecoder.decode("Ug") -> {
                            AdManager2.loadRewardVideo(this, it)
                        }
                        StringDecoder.decode("VQ") -> {
                            AdManager4.loadRewardVideo(this, it)
                        }
                        StringDecoder.decode("VA") -> {
                            AdManager3.loadRewardVideo(this, it)
                        }
                        else -> {
                            startPlay()
                        }
                    }
                } ?: startPlay()
            }

            R.id.iv_ad_share_click_player -> {
                startContainerActivity(HomePushFragment::class.java.canonicalName)
            }

            R.id.ll_lelink_close, R.id.tv_lelink_change -> {
                // Hides the overlay, clears the selected device and stops the renderer, ignoring
                // the result.
                binding.exoPlayContextId.setLeLinkState(View.GONE)
                // 重置投屏状态
                ClingManager.getInstance().cleanSelectedDevice()
                castController.stop(object : ControlCallback<Any>() {
                    override fun success(response: IResponse<Any>?) {

                    }

                    override fun fail(response: IResponse<Any>?) {
                    }

                })
            }

            R.id.tvTabDetail -> {
                binding.tvTabDetail.isChecked = true
                binding.tvTabDetail.textSize = 16f
                binding.tvTabCommend.isChecked = false
                binding.tvTabCommend.textSize = 16f
                // Shows fragment 0, the detail fragment.
                FragmentUtils.showHide(0, fragments)
            }

            R.id.tvTabCommend -> {
                binding.tvTabDetail.isChecked = false
                binding.tvTabDetail.textSize = 16f
                binding.tvTabCommend.isChecked = true
                binding.tvTabCommend.textSize = 16f

                //加载视频推荐列表
                if (!isLoadRecommend) {
                    isLoadRecommend = true
                    viewModel.loadMultiVideos(videoId)
                }

                // Shows fragment 1, the recommend fragment, after the list has been requested
                // once.
                FragmentUtils.showHide(1, fragments)
            }

            R.id.tvClingTv -> {
                val bundle = Bundle()
                // Passes vod_url, which is the decrypted form for encrypted ids.
                val videoUrl = videoList[currentIndex].vod_url
                bundle.putString(StringDecoder.decode("EQ0AGDQTDQ"), videoUrl)
                startActivity(DetailTVActivity::class.java, bundle)
            }
        }
    }
}
