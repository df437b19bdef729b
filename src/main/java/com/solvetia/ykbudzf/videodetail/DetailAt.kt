/*
 * Plays one video item, chosen by an integer id from the launching intent, as a list of episodes,
 * and saves where playback stopped. initData builds the two tab fragments, builds the player and
 * reads any saved history row, then calls startProxyLoad. Its request, on response, asks the view
 * model for the detail, and the videoEvent observer passes the result to applyVideosEntity, which
 * picks the starting episode and ends in loadAdPlay. Episode changes come from the selection
 * LiveData, the bus event, the next button and the player's end callback, and all move
 * currentIndex within videoBeanList. Pausing writes a history row and a play-time report; a
 * separate device list hands the current URL to a UPnP renderer.
 */
package com.solvetia.ykbudzf.videodetail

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

import b.c.a.b.g_2
import b.c.a.b.n
import b.c.a.b.u
import b.h.a.a.a0

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerControlView
import com.linktv.service.ClingUpnpService
import com.linktv.ui.DetailTVActivity
import com.video.juzi.R
import com.solletor.app.AppApplication
import com.solletor.app.BaseAt
import com.solletor.model.AdPlayEvent
import com.solletor.model.BarrageBean
import com.solletor.model.UserInfo
import com.solletor.model.VideoBean
import com.solletor.model.VideosEntity
import com.solletor.model.table.VideoLookHistoryEntry

import java.io.IOException

import lib.base.bus.RxBus
import lib.base.util.ClickUtil
import lib.base.util.StatusBarUtil
import lib.base.util.ToastUtil
import lib.cast.adapter.DevicesAdapter
import lib.cast.control.ClingPlayControl
import lib.cast.control.callback.ControlCallback
import lib.cast.entity.ClingDevice
import lib.cast.entity.ControlFailure
import lib.cast.entity.ControlResponse
import lib.cast.entity.IDevice
import lib.cast.listener.BrowseRegistryListener
import lib.cast.listener.DeviceListChangedListener
import lib.cast.service.manager.ClingManager
import lib.cast.service.manager.DeviceManager
import lib.cast.util.ClingUtil
import lib.video.data.ApiClient
import lib.video.data.dao.PlayRecordDao
import lib.video.data.dao.ShareRecordDao
import lib.video.data.dao.VideoHistoryDao
import lib.video.databinding.ActivityVideoPlayDetailBinding
import lib.video.event.EpisodeSelectEvent
import lib.video.event.PlayRecordEvent
import lib.video.event.StartPlayEvent
import lib.video.ui.detail.EpisodeAdapter
import lib.video.ui.detail.RecommendAdapter
import lib.video.ui.detail.VideoCommendFragment
import lib.video.ui.detail.VideoDetailFragment
import lib.video.ui.history.HistoryRefreshHelper
import lib.video.ui.share.ShareFragment
import lib.video.ui.upgrade.UpgradeHelper
import lib.video.util.ConfigUtil
import lib.video.util.FirstAdSdkHelper
import lib.video.util.FourthAdSdkHelper
import lib.video.util.HttpUtil
import lib.video.util.ImageLoader
import lib.video.util.LogUtil
import lib.video.util.NetworkUtil
import lib.video.util.PauseAdLoader
import lib.video.util.PlayInitHelper
import lib.video.util.ResponseUtil
import lib.video.util.SecondAdSdkHelper
import lib.video.util.SpObjectUtil
import lib.video.util.ThirdAdSdkHelper
import lib.video.util.VolumeHelper
import lib.video.widget.dialog.BarrageDialog
import lib.video.widget.dialog.BarrageHorizontalDialog
import lib.video.widget.dialog.CollectionPopup
import lib.video.widget.dialog.EpisodePopup
import lib.video.widget.dialog.PendingDialog
import lib.video.widget.dialog.SpeedPopup
import lib.video.widget.dialog.VideoMorePopup
import lib.video.widget.dialog.VideoSetDialog
import lib.video.widget.image.GifLoader

import libarfvod.ieowfn.ieni.widget.VideoPlayerView

import master.flame.danmaku.ui.widget.DanmakuView

import b.c.a.b.ObjectUtils
import b.m.b.c.Callback
import b.m.c.Call
import b.n.f.LogUtils
import b.n.g.ResponseObserver
import com.solvetia.mcxqqr.BaseBean
import h.a.a.a.c_2
import h.a.a.b.a.d_2
import h.a.a.b.a.f_2
import h.a.a.b.a.l_2
import h.a.a.b.b.a

/**
 * The activity handles every wired click in its own onClick, switching on the view id; state
 * shared across callbacks lives in the fields below rather than being passed between methods.
 */
class DetailAt : BaseAt<ActivityVideoPlayDetailBinding, DetailViewModel>(), View.OnClickListener {
    private var detailFg: VideoDetailFragment? = null
    private var commentFragment: VideoCommendFragment? = null
    override fun initVariableId(): Int {
        return 10
    }

    /**
     * Guard for initLinkTv: the device adapter, list listener and service binding are set up once
     * per activity instance, however often the cast buttons are tapped.
     */
    var linkTvInit = false

    /**
     * Stays null until initLinkTv runs, so onDestroy unbinds only when casting was opened at least
     * once.
     */
    var mUpnpServiceConnection: ServiceConnection? = null

    /**
     * Applies a freshly loaded entity; the videoEvent observer calls this only when the entity has
     * no poster URL. For type_pid 1, 2 or 4 it fills the episode list, for 3 the variety list, and
     * for any other type it hides both labels and leaves currentIndex as it was.
     */
    fun applyVideosEntity(entity: VideosEntity) {
        detailFg?.reset()
        if (entity.map_list != null) {
            videoBeanList = entity.map_list
            if (videoBeanList.size > 0) {
                videoBeanList.forEach {
                    // orginal_url keeps the address before any proxy rewrite, because
                    // insertHistory stores it for non-proxy videos and always as videoDesc.
                    it.orginal_url = it.vod_url

                    // The check uses the activity's id, not the item, so either every episode URL
                    // in the list is rewritten or none is.
                    if (ResponseUtil.isProxyVideo(id)) {
                        it.vod_url = NetworkUtil.toProxyUrl(it.vod_url)
                    }
                }
                if (entity.type_pid == 1 || entity.type_pid == 2 || entity.type_pid == 4) {
                    viewModel.noticeVisible.set(true)
                    viewModel.subtitleVisible.set(false)
                    if (null != lookHistory) {
                        // A saved index beyond the new list is clamped to the last episode: a
                        // saved current of 12 with 10 episodes gives currentIndex 9.
                        currentIndex = lookHistory!!.current
                        if (currentIndex >= videoBeanList.size) {
                            currentIndex = videoBeanList.size - 1
                        }
                        viewModel.setSourceType(videoBeanList[currentIndex].collection)
                        viewModel.updateTvSetList(videoBeanList, lookHistory!!.current)
                        // The history row's contentPosition goes to W; the selectEvent and next
                        // paths make the same call with a stored progress or 0.
                        exoPlayerManager?.W(lookHistory!!.contentPosition)
                    } else {
                        viewModel.setSourceType(videoBeanList[0].collection)
                        viewModel.updateTvSetList(videoBeanList, 0)
                    }
                    // The player title joins the item title, a separator string and the episode
                    // title; insertHistory builds the history name the same way.
                    binding.exoPlayContextId.setTitle(entity.title + decodeString("").intern() + videoBeanList[currentIndex].title)
                } else if (entity.type_pid == 3) {
                    viewModel.subtitleVisible.set(true)
                    viewModel.noticeVisible.set(false)
                    if (null != lookHistory) {
                        currentIndex = lookHistory!!.current
                        if (currentIndex >= videoBeanList.size) {
                            currentIndex = videoBeanList.size - 1
                        }
                        viewModel.setSourceType(videoBeanList[currentIndex].collection)
                        viewModel.updateVarietyList(videoBeanList, lookHistory!!.current, entity.pic ?: "")
                        exoPlayerManager?.W(lookHistory!!.contentPosition)
                    } else {
                        viewModel.setSourceType(videoBeanList[0].collection)
                        viewModel.updateVarietyList(videoBeanList, 0, entity.pic ?: "")
                    }
                    binding.exoPlayContextId.setTitle(entity.title + decodeString("").intern() + videoBeanList[currentIndex].title)
                } else {
                    viewModel.subtitleVisible.set(false)
                    viewModel.noticeVisible.set(false)
                }
            }
            // The current episode's URL goes to T; a null vod_url throws NullPointerException here
            // instead of passing null on.
            exoPlayerManager?.T(videoBeanList[currentIndex].vod_url?:throw java.lang.NullPointerException())
            // An id already present in ShareRecordDao forces userIsShare to 0 on the entity.
            if (ShareRecordDao.getInstance().isShared(id)) {
                entity.userIsShare = 0
            }
            // Type 1 marks a first load, so loadAdPlay leaves the detail fragment alone; switches
            // pass 2 and reset it.
            loadAdPlay(1)
            exoPlayerManager?.s(object : g.a.a.b.k_2 {
                // When the reported a0 has field a equal to 0, W receives v() plus 10000, so a v()
                // of 30000 becomes 40000; a negative v() sends 0 instead.
                override fun b(e: a0?) {
                    LogUtil.log(decodePlayerString("").intern() + e?.message)
                    if (null==e) throw NullPointerException()
                    if (e.a==0){
                        exoPlayerManager?.let {
                            if (it.v()>=0){
                                exoPlayerManager?.W(it.v()+10000)
                            }else{
                                exoPlayerManager?.W(0L)
                            }
                        }
                    }
                }

                // Only when the list is non-empty and the last episode is playing is nothing done:
                // with 5 episodes at index 4 this callback stays silent, at index 2 it reports
                // stats and moves to index 3.
                override fun e() {
                    if (videoBeanList.size <= 0 || currentIndex != videoBeanList.size - 1) {
                        statsPlay()
                        loadVideoNext()
                    }
                }

                // Each char is mapped by its position modulo 4: positions 0 to 2 are XORed with
                // the three keys below, position 3 is bit-inverted, and toChar keeps only the low
                // 16 bits.
                private fun decodePlayerString(encoded: String): String {
                    val builder = StringBuilder()
                    val chars = encoded.toCharArray()
                    for (index in chars.indices) {
                        when (index % 4) {
                            0 -> builder.append((chars[index].code xor 0x2f8da).toChar())
                            1 -> builder.append((chars[index].code xor 0x56d92acc).toChar())
                            2 -> builder.append((chars[index].code xor 0x14117612).toChar())
                            else -> builder.append(chars[index].code.inv().toChar())
                        }
                    }
                    return builder.toString()
                }

                // The playing-state, d and scroll callbacks have empty bodies; only the error and
                // completion callbacks above act.
                override fun a(isPlaying: Boolean) {
                }

                override fun d() {

                }

                override fun c(overallScroll: Long) {
                }
            })
        }
    }

    /**
     * Assigned in onCreate, which runs before onResume, the only place it is used.
     */
    private lateinit var audioManager: AudioManager
    /**
     * Reset by startPlay and after every statsPlay report, so each report covers only the time
     * since the previous one.
     */
    var recordPlayTime: Long = 0
    /**
     * Makes the comment tab request the recommend list once, on its first click.
     */
    var isLoadRecommend = false
    private var volumeHelper: VolumeHelper? = VolumeHelper()
    private var handler: Handler? = Handler()
    /**
     * Created by initLinkTv; device added and removed callbacks change it on the UI thread.
     */
    private var mDevicesAdapter: ArrayAdapter<ClingDevice>? = null
    /**
     * Keeps the cast playback state read in the device click handler, and is stopped by the close
     * and change buttons.
     */
    private val linkTvController = ClingPlayControl()
    /**
     * Registered with the UPnP registry once the cast service connects; its listener feeds
     * mDevicesAdapter.
     */
    private val linkTvCallback = BrowseRegistryListener()
    /**
     * addDanmaku creates each entry through this context's z field.
     */
    private val danmakuContext = h.a.a.b.a.r.d_2.a()
    private val danmakuParser: h.a.a.b.b.a = DanmakuParser()

    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Built in initPlayer during initData, before any entity is applied; most uses are null-safe
     * calls.
     */
    private var exoPlayerManager: g.a.a.d.a? = null
    private var videosEntity: VideosEntity? = null
    /**
     * Replaced wholesale by applyVideosEntity; every episode lookup indexes it with currentIndex.
     */
    private var videoBeanList: MutableList<VideoBean> = ArrayList()
    /**
     * Read from the intent in initData; 0 when the extra is missing.
     */
    private var id = 0
    /**
     * Index of the playing episode; changed only by applyVideosEntity, selectEvent and
     * loadVideoNext.
     */
    private var currentIndex = 0

    companion object Factory {
        /**
         * Starts the activity with the video id as an int extra; initData reads it back with
         * getIntExtra.
         */
        fun start(activity: Context, id: Int) {
            val intent = Intent(activity, DetailAt::class.java)
            intent.putExtra(decodeExtraKey("").intern(), id)
            activity.startActivity(intent)
        }

        /**
         * Same position-modulo-4 scheme as the other string helpers, with its own three keys.
         */
        private fun decodeExtraKey(encoded: String): String {
            val builder = StringBuilder()
            val chars = encoded.toCharArray()
            for (index in chars.indices) {
                when (index % 4) {
                    0 -> builder.append((chars[index].code xor 0x3bf82).toChar())
                    1 -> builder.append((chars[index].code xor 0x5847fe04).toChar())
                    2 -> builder.append((chars[index].code xor 0xfb03bb2).toChar())
                    else -> builder.append(chars[index].code.inv().toChar())
                }
            }
            return builder.toString()
        }
    }


    private var speedPopup: SpeedPopup? = null
    private var moreWindow: VideoMorePopup? = null
    private var videoSetDialog: VideoSetDialog? = null
    private var episodePopup: EpisodePopup? = null
    private var collectionPopup: CollectionPopup? = null
    private var barrageDialog: BarrageDialog? = null
    private var barrageHorizonalDialog: BarrageHorizontalDialog? = null
    private var pendingDialog: PendingDialog? = null
    /**
     * First row VideoHistoryDao returns for this id, or null when nothing was saved.
     */
    private var lookHistory: VideoLookHistoryEntry? = null

    private var episodeAdapter: EpisodeAdapter? = null

    private var recommendAdapter: RecommendAdapter? = null


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_play_detail
    }

    /**
     * The new configuration goes to the player first, then f_2.k picks one of two control layouts.
     * Every view is looked up and null-checked before it is changed, since either layout may lack
     * some of them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        exoPlayerManager?.G(newConfig)
        super.onConfigurationChanged(newConfig)
        val orientation = g.a.a.c.f_2.k(this)
        if (orientation) {
            Log.i(decodeString("").intern(), decodeString("").intern())
            if (null != findViewById<RelativeLayout>(R.id.rl_bottom_horizontal)) {
                findViewById<RelativeLayout>(R.id.rl_bottom_horizontal).visibility = View.GONE
            }
            if (null != findViewById<RelativeLayout>(R.id.rl_bottom_land)) {
                findViewById<RelativeLayout>(R.id.rl_bottom_land).visibility = View.VISIBLE
            }
            if (null != findViewById<ImageView>(R.id.iv_back_hint)) {
                findViewById<ImageView>(R.id.iv_back_hint).visibility = View.GONE
            }
            if (null != findViewById<ImageView>(R.id.iv_back)) {
                findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
            }
            if (null != findViewById<RelativeLayout>(R.id.rl_speed)) {
                findViewById<RelativeLayout>(R.id.rl_speed).visibility = View.VISIBLE
            }
            if (null != findViewById<ImageView>(R.id.iv_barrage_horizontal)) {
                findViewById<ImageView>(R.id.iv_barrage_horizontal).visibility = View.GONE
                findViewById<ImageView>(R.id.ivLinkTv).visibility = View.GONE
            }
            if (null != findViewById<ImageView>(R.id.iv_barrage_write_horizontal)) {
                findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility = View.GONE
            }
            // The next button and set count appear only once an entity has loaded with a type_pid
            // other than 0.
            if (null != videosEntity && videosEntity!!.type_pid != 0 && null != findViewById<ImageView>(R.id.iv_exo_next) && null != findViewById<TextView>(R.id.tv_set_num)) {
                findViewById<ImageView>(R.id.iv_exo_next).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_set_num).visibility = View.VISIBLE
            }
        } else {
            // The pause-ad container is emptied when switching to this layout.
            findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()
            Log.i(decodeString("").intern(), decodeString("").intern())
            if (null != findViewById<RelativeLayout>(R.id.rl_bottom_horizontal)) {
                findViewById<RelativeLayout>(R.id.rl_bottom_horizontal).visibility = View.VISIBLE
            }
            if (null != findViewById<RelativeLayout>(R.id.rl_bottom_land)) {
                findViewById<RelativeLayout>(R.id.rl_bottom_land).visibility = View.GONE
            }
            if (null != findViewById<ImageView>(R.id.iv_back_hint)) {
                findViewById<ImageView>(R.id.iv_back_hint).visibility = View.INVISIBLE
            }
            if (null != findViewById<ImageView>(R.id.iv_back)) {
                findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            }
            if (null != findViewById<ImageView>(R.id.iv_exo_next)) {
                findViewById<ImageView>(R.id.iv_exo_next).visibility = View.GONE
            }
            if (null != findViewById<RelativeLayout>(R.id.rl_speed) && null != findViewById<TextView>(R.id.tv_set_num)) {
                findViewById<RelativeLayout>(R.id.rl_speed).visibility = View.GONE
                findViewById<TextView>(R.id.tv_set_num).visibility = View.GONE
            }
            // The write button returns only when the horizontal barrage icon's tag equals the
            // value compared here, the same tag the two barrage toggles in onClick set.
            if (null != findViewById<ImageView>(R.id.iv_barrage_horizontal) && findViewById<ImageView>(R.id.iv_barrage_horizontal).tag == decodeString("").intern()) {
                findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility = View.VISIBLE
            }
            if (null != findViewById<ImageView>(R.id.iv_barrage_horizontal)) {
                findViewById<ImageView>(R.id.iv_barrage_horizontal).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivLinkTv).visibility = View.VISIBLE
            }
            // Popups opened from the other layout are dismissed so none stays anchored to controls
            // now hidden.
            if (null != barrageDialog) {
                if (barrageDialog!!.isShowing) {
                    barrageDialog!!.dismiss()
                }
            }
            if (null != speedPopup && speedPopup!!.isShowing) {
                speedPopup!!.dismiss()
            }
            if (null != moreWindow && moreWindow!!.isShowing) {
                moreWindow!!.dismiss()
            }
            if (null != videoSetDialog && videoSetDialog!!.isShowing) {
                videoSetDialog!!.dismiss()
            }
            if (null != episodePopup && episodePopup!!.isShowing) {
                episodePopup!!.dismiss()
            }
        }
    }

    /**
     * Order matters: the fragments and the id come first, initPlayer must run before any entity is
     * applied, and lookHistory is read before startProxyLoad sends the request whose reply leads
     * to applyVideosEntity.
     */
    override fun initData() {
        super.initData()
        detailFg = VideoDetailFragment(viewModel)
        commentFragment = VideoCommendFragment(viewModel)
        fragments.add(detailFg!!)
        fragments.add(commentFragment!!)
        b.c.a.b.k_2.a(supportFragmentManager, fragments, binding.rlContainer.id, 0)
        id = intent.getIntExtra(decodeString("").intern(), 0)
        // Below port 7000 the P2P SDK is loaded here; startProxyLoad itself only checks that the
        // port is positive.
        if (AppApplication.port < 7000) {
            AppApplication.loadP2pSdk()
        }
        findViewById<CheckedTextView>(R.id.tvTabDetail).setOnClickListener(this)
        findViewById<CheckedTextView>(R.id.tvTabCommend).setOnClickListener(this)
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
        PlayInitHelper.init()

        // The loading GIF and both list adapters are attached only when the detail fragment
        // returns a binding.
        detailFg?.getDetailBinding()?.apply {
            Glide.with(this@DetailAt).load(R.drawable.gif_loading_1).into(ivLoading)
            episodeAdapter = EpisodeAdapter(this@DetailAt)
            rvEpisodes.adapter = episodeAdapter
            recommendAdapter = RecommendAdapter(this@DetailAt)
            rvRecommend.adapter = recommendAdapter
        }
        initPlayer()

        val results = VideoHistoryDao.getInstance().queryById(id)
        if (results.size > 0) {
            lookHistory = results[0]
        }
        startProxyLoad()
    }

    /**
     * Set by loadVideoNext so insertHistory still writes a row when the new episode's position
     * reads 0.
     */
    private var nextEpisodeSwitched = false
    /**
     * Reset in onStart and on every PlayRecordEvent.
     */
    private var currentEnterTime: Long = System.currentTimeMillis()
    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.finishEvent.observe(this, Observer {
            startProxyLoad()
        })

        // The entity is stored first; it is applied only when po_url is empty. Otherwise only the
        // poster is shown. Tapping it starts the intent from n.c when the decoded package differs
        // from this app's and d_2.i accepts it, else hands po_jump to ResponseUtil.handleJump.
        viewModel.videoEvent.observe(this, Observer { t ->
            videosEntity = t
            if (TextUtils.isEmpty(t.po_url)) {
                applyVideosEntity(videosEntity!!)
            } else {
                binding.ivPoster.visibility = View.VISIBLE
                ImageLoader.loadImage(binding.ivPoster, t.po_url)
                binding.ivPoster.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val pkg = decodePosterString("").intern()
                        if (packageName != pkg && b.c.a.b.d_2.i(pkg)) {
                            b.c.a.b.a.startActivity(n.c(pkg))
                        } else {
                            ResponseUtil.handleJump(this@DetailAt, 5, 0, t.po_jump ?: "")
                        }
                    }

                    private fun decodePosterString(encoded: String): String {
                        val builder = StringBuilder()
                        val chars = encoded.toCharArray()
                        for (index in chars.indices) {
                            when (index % 4) {
                                0 -> builder.append((chars[index].code xor 0x222d2).toChar())
                                1 -> builder.append((chars[index].code xor 0x5686eb40).toChar())
                                2 -> builder.append((chars[index].code xor 0xe0f73607.toInt()).toChar())
                                else -> builder.append(chars[index].code.inv().toChar())
                            }
                        }
                        return builder.toString()
                    }
                })
            }

            // The upgrade check runs each time a detail arrives, with false and the entity's
            // upgrade_info.
            UpgradeHelper.checkUpgrade(false, videosEntity?.upgrade_info)


        })

        viewModel.selectEvent.observe(this, object : Observer<Int> {
            // Progress of the outgoing episode is stored under prefix + id + sourceType before
            // setSourceType changes sourceType, so the key names the old source. With id 42 and
            // source x the key is the prefix followed by "42x"; a missing player stores -1.
            override fun onChanged(position: Int) {
                val keyPrefix = decodeSelectString("").intern()
                u.c().o(
                    keyPrefix + id + "" + viewModel.sourceType,
                    exoPlayerManager?.z()?.r() ?: -1L
                )
                currentIndex = position
                viewModel.setSourceType(videoBeanList[currentIndex].collection)
                exoPlayerManager?.N()
                exoPlayerManager?.T(videoBeanList[currentIndex].vod_url?:throw NullPointerException())
                // The incoming episode's stored progress is read under its own key; -1, meaning
                // nothing stored, makes W receive 0.
                val currentProgress = u.c().h(keyPrefix + id + "" + viewModel.sourceType)
                if (currentProgress != -1L) {
                    exoPlayerManager?.W(currentProgress)
                } else {
                    exoPlayerManager?.W(0L)
                }
                binding.exoPlayContextId.f(View.GONE)
                if (null != videosEntity) {
                    if (videosEntity!!.type_pid == 1
                        || videosEntity!!.type_pid == 2
                        || videosEntity!!.type_pid == 4
                        || videosEntity!!.type_pid == 3) {
                        // The index and selection are pushed to the view model only for type_pid 1
                        // to 4, matching the lists applyVideosEntity fills.
                        viewModel.currentIndex.set(currentIndex)
                        viewModel.selectSetByType(videosEntity!!.type_pid, currentIndex)
                        binding.exoPlayContextId.setTitle(
                            videosEntity!!.title + decodeSelectString("").intern() + videoBeanList[currentIndex].title
                        )
                    }
                }
                // Each switch goes through loadAdPlay(2), which resets the detail fragment and
                // then either shows the ad overlay or starts playback.
                loadAdPlay(2)
                // Any cast banner is hidden because the renderer still holds the previous episode.
                binding.exoPlayContextId.setLeLinkState(View.GONE)
            }

            private fun decodeSelectString(encoded: String): String {
                val builder = StringBuilder()
                val chars = encoded.toCharArray()
                for (index in chars.indices) {
                    when (index % 4) {
                        0 -> builder.append((chars[index].code xor 0x483b3).toChar())
                        1 -> builder.append((chars[index].code xor 0x588e7b4e).toChar())
                        2 -> builder.append((chars[index].code xor 0xeda20d7e.toInt()).toChar())
                        else -> builder.append(chars[index].code.inv().toChar())
                    }
                }
                return builder.toString()
            }
        })

        // Scrolls the episode list for type_pid 1, 2 or 4 and the recommend list for every other
        // type; a null position throws at it!!.
        viewModel.scrollEvent.observe(this, Observer {
            if (videosEntity != null) {
                if (videosEntity?.type_pid == 1 || videosEntity?.type_pid == 2 || videosEntity?.type_pid == 4) {
                    detailFg?.getDetailBinding()?.apply {
                        rvEpisodes?.scrollToPosition(it!!)
                    }
                } else {
                    detailFg?.getDetailBinding()?.apply {
                        rvRecommend?.scrollToPosition(it!!)
                    }
                }
            }
        })

        // Bus selections are routed by type: 3 picks a variety index, 1, 2 or 4 a set index, and
        // any other type, or no entity, is ignored.
        addSubscribe( RxBus.getDefault()
            .toObservable(EpisodeSelectEvent::class.java)
            .subscribe(object : c.a.b0.f_2<EpisodeSelectEvent> {
                override fun accept(t: EpisodeSelectEvent) {
                    videosEntity?.apply {
                        if (type_pid > 0) {
                            if (type_pid == 3) {
                                viewModel.selectVarietyIndex(t.position)
                                detailFg?.getDetailBinding()?.apply {
                                    rvRecommend?.scrollToPosition(t.position)
                                }
                            } else if (type_pid == 1 || type_pid == 2 || type_pid == 4) {
                                viewModel.selectTvSetIndex(t.position)
                                detailFg?.getDetailBinding()?.apply {
                                    rvEpisodes?.scrollToPosition(t.position)
                                }
                            }
                        }
                    }

                }
            })
        )

        addSubscribe( RxBus.getDefault()
            .toObservable(PlayRecordEvent::class.java)
            .subscribe(object : c.a.b0.f_2<PlayRecordEvent> {
                override fun accept(t: PlayRecordEvent) {
                    // Each record key is id followed by sourceType, so every source of one video
                    // is recorded separately.
                    currentEnterTime = System.currentTimeMillis()
                    PlayRecordDao.getInstance().record(id.toString() + viewModel.sourceType)
                }
            })
        )
        // observeForever keeps this observer active regardless of lifecycle state; any exception
        // from initBarrage is caught and dropped.
        viewModel.barrageEvent.observeForever {
            try {
                initBarrage(it)
            } catch (e: Exception) {

            }
        }

        addSubscribe( RxBus.getDefault()
            .toObservable(AdPlayEvent::class.java)
            .subscribe(object : c.a.b0.f_2<AdPlayEvent> {
                override fun accept(t: AdPlayEvent) {
                    // Reacts only while the reward overlay is visible, so a stray AdPlayEvent does
                    // not restart playback.
                    if (binding.exoPlayContextId.adRewardVisibilty) {
                        binding.exoPlayContextId.e(View.GONE)
                        if (exoPlayerManager != null) {
                            startPlay()
                        }
                    }

                }
            })
        )

        addSubscribe(RxBus.getDefault()
            .toObservable(StartPlayEvent::class.java)
            .subscribe(object : c.a.b0.f_2<StartPlayEvent> {
                override fun accept(t: StartPlayEvent) {
                    // Unlike the AdPlayEvent handler, this starts playback whenever the player
                    // exists, whether or not an overlay is shown.
                    if (exoPlayerManager != null) {
                        startPlay()
                    }

                }
            })
        )



        viewModel.pageEvent.observe(this, Observer {
            // Reuses the detail-tab branch of onClick by simulating a click, so tab state and
            // fragment switching stay in one place.
            binding.tvTabDetail.performClick()
        })


    }

    /**
     * Blank text returns at once. Type 0 uses currentTimeMs as given, type 1 adds it to the view's
     * current time, so 60000 plus 5000 gives 65000, and type 2 lands 1000 ms after the current
     * time with colorPrimary in f. Other types set no time but are still passed to k; errors are
     * logged.
     */
    fun addDanmaku(user: String, currentTimeMs: Long, danmakuType: Int) {
        val danmaku: h.a.a.b.a.d_2
        try {
            if (TextUtils.isEmpty(user)) {
                return
            }
            danmaku = danmakuContext.z.b(1)
            danmaku.c = user
            danmaku.m = 5
            danmaku.n = 0
            danmaku.i = ContextCompat.getColor(this, R.color.common_h3)
            danmaku.k = 0f + g_2.d(15f)
            if (danmakuType == 0) {
                danmaku.A(currentTimeMs)
                danmaku.f = -1
            } else if (danmakuType == 1) {
                danmaku.A(findViewById<DanmakuView>(R.id.mDanmakuView).currentTime + currentTimeMs)
                danmaku.f = -1
            } else if (danmakuType == 2) {
                danmaku.A(findViewById<DanmakuView>(R.id.mDanmakuView).currentTime + 1000)
                danmaku.f = ContextCompat.getColor(this, R.color.colorPrimary)
            }

            findViewById<DanmakuView>(R.id.mDanmakuView).k(danmaku)
        } catch (e: Exception) {
            LogUtil.log(decodeString("").intern() + e.message)
        }
    }

    fun initBarrage(barrageBeans: List<BarrageBean>) {
    }

    fun clearAd() {
        if (binding.exoPlayContextId.adRewardVisibilty) {
            binding.exoPlayContextId.e(View.GONE)
        }
    }

    /**
     * Resets recordPlayTime so statsPlay measures from here, clears both ad overlays, calls b0 on
     * the player and requests the barrage list for this id and episode collection.
     */
    fun startPlay() {
        recordPlayTime = System.currentTimeMillis()
        clearAd()
        exoPlayerManager?.b0()
        findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()
        viewModel.loadBarrage(id, videoBeanList[currentIndex].collection)
    }

    /**
     * Type 2 marks an episode switch and resets the detail fragment. When an ad is configured the
     * overlay is shown and playback waits for an AdPlayEvent or the ad button in onClick;
     * otherwise play starts at once.
     */
    fun loadAdPlay(type: Int) {
        if (type == 2) {
            detailFg?.reset()
        }
        if (ResponseUtil.hasAd(decodeString("").intern())) {
            findViewById<VideoPlayerView>(R.id.exo_play_context_id).e(View.VISIBLE)
        } else {
            startPlay()
        }

    }

    /**
     * Builds the player manager around the view exo_play_context_id. The brightness and volume
     * callbacks show their overlay and copy max and current level into the matching progress bar;
     * the third callback shows the fast-forward GIF and passes 2.0f and 1.0f to U.
     */
    fun initPlayer() {
        val exoPlayer = g.a.a.e.a(this)
        exoPlayerManager = g.a.a.d.e_2.b_2(this, 1, R.id.exo_play_context_id)
            .d(exoPlayer)
            .h(true)
            .i(false)
            .k(false)
            .e(object : g.a.a.b.g_2 {
                override fun d(max: Int, volume: Int) {
                    binding.exoPlayContextId.gestureBrightnessLayout.visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.exo_video_audio_brightness_pro_my).max = max
                    findViewById<ProgressBar>(R.id.exo_video_audio_brightness_pro_my)
                        .progress = volume
                }

            })
            .g(object : g.a.a.b.j_2 {
                override fun c(max: Int, volume: Int) {
                    binding.exoPlayContextId.gestureAudioLayout.visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.exo_video_audio_pro_my).max = max
                    findViewById<ProgressBar>(R.id.exo_video_audio_pro_my).progress = volume
                }

            })
            .f(object : g.a.a.b.h_2 {
                override fun a(playbackSpeed: Int) {
                    binding.exoPlayContextId.gestureFastForwardLayout.visibility = View.VISIBLE
                    GifLoader.loadGif(this@DetailAt, R.drawable.ic_video_fast, findViewById<ImageView>(R.id.exo_video_fast_img_my), true)
                    exoPlayerManager?.U(2.0f, 1.0f)
                }
            })
            .b()

        exoPlayerManager?.X(true)
        exoPlayerManager?.B()?.G()
        exoPlayerManager?.B()?.playbackControlView?.setCallBack(object : PlayerControlView.d_2 {
            // Every state clears the pause-ad container first; state 1 then fills it through
            // PauseAdLoader, with f_2.k's result passed along, and state 3 hides the cast device
            // list.
            override fun a(isPlay: Int) {
                LogUtil.log(decodeControlString("").intern() + isPlay)
                findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()
                when (isPlay) {
                    1 -> {
                        PauseAdLoader.showPauseAd(
                            this@DetailAt, findViewById<RelativeLayout>(R.id.flPauseAd), decodeControlString("").intern(), g.a.a.c.f_2.k(
                                this@DetailAt
                            )
                        )
                    }
                    3 -> {
                        binding.exoPlayContextId.setLeLinkDevicesState(View.GONE)
                    }
                }
            }

            private fun decodeControlString(encoded: String): String {
                val builder = StringBuilder()
                val chars = encoded.toCharArray()
                for (index in chars.indices) {
                    when (index % 4) {
                        0 -> builder.append((chars[index].code xor 0x34676).toChar())
                        1 -> builder.append((chars[index].code xor 0x581d4343).toChar())
                        2 -> builder.append((chars[index].code xor 0x1d840481).toChar())
                        else -> builder.append(chars[index].code.inv().toChar())
                    }
                }
                return builder.toString()
            }
        })
    }

    /**
     * Needs a non-negative r() from z(), a loaded entity and a non-empty list. A row is written
     * only when r() is above 0 or an episode switch happened, but the refresh flag and statsPlay
     * run whenever the outer guards pass.
     */
    fun insertHistory() {
        if (exoPlayerManager != null && exoPlayerManager?.z() != null) {
            if (exoPlayerManager!!.z().r() >= 0 && videosEntity != null && videoBeanList.isNotEmpty()) {
                if (exoPlayerManager!!.z().r() > 0L || nextEpisodeSwitched) {
                    val item = VideoLookHistoryEntry()
                    videosEntity?.apply {
                        item.id = id
                        if (type_pid == 1 || type_pid == 2 || type_pid == 4 || type_pid == 3) {
                            item.name = title + decodeString("").intern() + videoBeanList[currentIndex].title
                        } else {
                            item.name = title
                        }
                        item.coverUrl = pic
                        item.videoDesc = videoBeanList[currentIndex].orginal_url
                        item.videoType = type_pid
                    }
                    // Proxy videos store the rewritten URL and other videos the original one;
                    // videoDesc always keeps the original.
                    if (ResponseUtil.isProxyVideo(id)) {
                        item.url = videoBeanList[currentIndex].vod_url
                    } else {
                        item.url = videoBeanList[currentIndex].orginal_url
                    }
                    item.updateTime = System.currentTimeMillis()
                    item.current = currentIndex

                    // A w() of 0 or less stores both position and duration as 0; w() of 90000 with
                    // r() of 30000 stores 30000 of 90000.
                    if (exoPlayerManager!!.w() <= 0L) {
                        item.contentPosition = 0
                        item.duration = 0
                    } else {
                        item.contentPosition = exoPlayerManager!!.z().r()
                        item.duration = exoPlayerManager!!.w()
                    }
                    item.total = videosEntity?.total ?: 0
                    VideoHistoryDao.getInstance().insert(item)
                }
                HistoryRefreshHelper.setNeedRefresh(true)
                statsPlay()
            }
        }
    }

    /**
     * Set to true when the barrage dialog closes.
     */
    var sendDanmaku = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvTabDetail -> {
                binding.tvTabDetail.isChecked = true
                binding.tvTabDetail.textSize = 16f
                binding.tvTabCommend.isChecked = false
                binding.tvTabCommend.textSize = 16f
                b.c.a.b.k_2.g(0, fragments)
            }
            R.id.tvTabCommend -> {
                binding.tvTabDetail.isChecked = false
                binding.tvTabDetail.textSize = 16f
                binding.tvTabCommend.isChecked = true
                binding.tvTabCommend.textSize = 16f
                // The recommend request goes out on the first comment-tab click only; later clicks
                // just switch fragments.
                if (!isLoadRecommend) {
                    isLoadRecommend = true
                    viewModel.loadRecommendList(id)
                }
                b.c.a.b.k_2.g(1, fragments)
            }
            R.id.iv_back -> {
                finish()
            }

            R.id.iv_exo_next -> {
                if (exoPlayerManager != null) {
                    loadVideoNext()
                }
            }
            R.id.iv_video_more -> {
                videosEntity?.let {
                    // A new popup is built on every click with the current entity, source type and
                    // episode title, then anchored to the fragment's tvAnchor.
                    moreWindow = viewModel.let { it1 ->
                        VideoMorePopup(
                            this, this, it,
                            it1 as DetailViewModel, binding.exoPlayContextId, videoSetDialog,
                            viewModel.sourceType,
                            videoBeanList[currentIndex].title ?: ""
                        )
                    }
                    moreWindow?.showAtLocation(detailFg?.getDetailBinding()?.tvAnchor, Gravity.RIGHT, 0, 0)

                }
            }

            R.id.tv_barrage -> {
                barrageDialog = BarrageDialog(this, this)
                barrageDialog!!.show()
                // The dialog passes false to z().p while open and its dismiss listener passes true
                // back; a send dismisses it first, which runs that listener.
                if (null != exoPlayerManager && null != exoPlayerManager?.z()) {
                    exoPlayerManager?.z()?.p(false)
                }
                barrageDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface?) {
                        sendDanmaku = true
                        if (null != exoPlayerManager && null != exoPlayerManager?.z()) {
                            exoPlayerManager?.z()?.p(true)
                        }

                    }
                })
                barrageDialog!!.setOnSendListener(object : BarrageDialog.OnSendListener {
                    override fun onSend(data: String) {
                        barrageDialog!!.dismiss()
                        // A sent line is shown at once as type 2, one second after the danmaku
                        // view's current time, and is reported with v() or 0.
                        addDanmaku(data, 0, 2)
                        viewModel.reportWatchDuration(
                            id,
                            viewModel.sourceType,
                            data,
                            exoPlayerManager?.v() ?: 0L
                        )
                    }

                })
                //发送弹幕
            }

            R.id.iv_barrage_horizontal -> {
                // The icon's tag holds the toggle state. Both branches update the horizontal and
                // the vertical icon, tag and write view together, so the two layouts stay in step,
                // then call o() or D() on the danmaku view.
                if (findViewById<ImageView>(R.id.iv_barrage_horizontal).tag == decodeString("").intern()) {
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).setImageResource(R.drawable.ic_video_detail_danmu)
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).tag = decodeString("").intern()
                    findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility =
                        View.GONE

                    findViewById<ImageView>(R.id.iv_barrage).setImageResource(R.drawable.ic_video_detail_danmu)
                    findViewById<TextView>(R.id.tv_barrage).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_barrage).tag = decodeString("").intern()
                    if (null != findViewById<DanmakuView>(R.id.mDanmakuView)) {
                        findViewById<DanmakuView>(R.id.mDanmakuView).o()
                    }
                } else {
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).setImageResource(R.drawable.ic_video_detail_danmu_open)
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).tag = decodeString("").intern()
                    findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility =
                        View.VISIBLE

                    findViewById<ImageView>(R.id.iv_barrage).setImageResource(R.drawable.ic_video_detail_danmu_open)
                    findViewById<TextView>(R.id.tv_barrage).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_barrage).tag = decodeString("").intern()
                    if (null != findViewById<DanmakuView>(R.id.mDanmakuView)) {
                        findViewById<DanmakuView>(R.id.mDanmakuView).D()
                    }
                }
            }

            R.id.iv_barrage_write_horizontal -> {
                barrageHorizonalDialog = BarrageHorizontalDialog(this)
                barrageHorizonalDialog!!.show()
                barrageHorizonalDialog!!.setOnSendListener(object : BarrageHorizontalDialog.OnSendListener {
                    override fun onSend(data: String) {
                        barrageHorizonalDialog!!.dismiss()
                        addDanmaku(data, 0, 2)
                        viewModel.reportWatchDuration(
                            id,
                            viewModel.sourceType,
                            data,
                            exoPlayerManager?.v() ?: 0L
                        )
                    }

                })
                //发送弹幕
            }

            R.id.iv_barrage -> {
                // Mirror of the horizontal toggle, keyed on the vertical icon's tag and updating
                // both icons.
                if (findViewById<ImageView>(R.id.iv_barrage).tag == decodeString("").intern()) {
                    findViewById<ImageView>(R.id.iv_barrage).setImageResource(R.drawable.ic_video_detail_danmu)
                    findViewById<TextView>(R.id.tv_barrage).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_barrage).tag = decodeString("").intern()


                    findViewById<ImageView>(R.id.iv_barrage_horizontal).setImageResource(R.drawable.ic_video_detail_danmu)
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).tag = decodeString("").intern()

                    if (null != findViewById<DanmakuView>(R.id.mDanmakuView)) {
                        findViewById<DanmakuView>(R.id.mDanmakuView).o()
                    }
                } else {
                    findViewById<ImageView>(R.id.iv_barrage).setImageResource(R.drawable.ic_video_detail_danmu_open)
                    findViewById<TextView>(R.id.tv_barrage).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_barrage).tag = decodeString("").intern()


                    findViewById<ImageView>(R.id.iv_barrage_horizontal).setImageResource(R.drawable.ic_video_detail_danmu_open)
                    findViewById<ImageView>(R.id.iv_barrage_horizontal).tag = decodeString("").intern()

                    if (null != findViewById<DanmakuView>(R.id.mDanmakuView)) {
                        findViewById<DanmakuView>(R.id.mDanmakuView).D()
                    }
                }
            }
            R.id.tv_set_num -> {
                // Needs a loaded entity; episode types 1, 2 and 4 open EpisodePopup, type 3
                // CollectionPopup with the poster and title, and a null currentIndex in the view
                // model throws.
                val item: VideosEntity = videosEntity ?: return
                if (item.type_pid == 1 || item.type_pid == 2 || item.type_pid == 4) {
                    episodePopup = EpisodePopup(
                        this, videoBeanList,
                        viewModel.currentIndex.get()!!
                    )
                    episodePopup?.showAtLocation(
                        detailFg?.getDetailBinding()?.rlAnchor,
                        Gravity.RIGHT,
                        0,
                        0
                    )
                } else if (item.type_pid == 3) {
                    collectionPopup =
                        CollectionPopup(
                            this, videoBeanList,
                            item.pic, item.title,
                            viewModel.currentIndex.get()!!
                        )
                    collectionPopup?.showAtLocation(
                        detailFg?.getDetailBinding()?.rlAnchor,
                        Gravity.RIGHT,
                        0,
                        0
                    )
                }

            }
            R.id.rl_speed -> {
                // The speed popup is built once and reused, so it keeps its link to the player
                // manager and the speed label.
                if (speedPopup == null) {
                    speedPopup = SpeedPopup(
                        this, exoPlayerManager,
                        findViewById<TextView>(R.id.tv_speed)
                    )
                }
                speedPopup!!.showAtLocation(
                    detailFg?.getDetailBinding()?.tvAnchor,
                    Gravity.RIGHT,
                    0,
                    0
                )
            }
            R.id.ll_lelink_close, R.id.tv_lelink_change -> {
                // Both buttons end casting: hide the banner, clear the selected device and stop
                // the controller.
                binding.exoPlayContextId.setLeLinkState(android.view.View.GONE)
                ClingManager.getInstance().cleanSelectedDevice()
                linkTvController.stop(LinkTvDisconnectCallback())
            }
            R.id.iv_ad_click_player -> {
                // Taps inside ClickUtil's fast-click window are ignored.
                if (ClickUtil.isFastClick()) {
                    return
                }
                val adResp = ResponseUtil.getAdBean(decodeString("").intern())
                adResp?.apply {
                    // The ad bean's sdk_id, as text, picks one of four ad helpers; an unmatched id
                    // or a missing bean starts playback directly.
                    when (sdk_id.toString()) {
                        decodeString("").intern() -> {
                            FirstAdSdkHelper.showAd(this@DetailAt, adResp)
                        }
                        decodeString("").intern() -> {
                            SecondAdSdkHelper.showAd(this@DetailAt, adResp)
                        }
                        decodeString("").intern() -> {
                            ThirdAdSdkHelper.showAd(this@DetailAt, adResp)
                        }
                        decodeString("").intern() -> {
                            FourthAdSdkHelper.showAd(this@DetailAt, adResp)
                        }
                        else -> {
                            startPlay()
                        }
                    }
                } ?: startPlay()
            }
            R.id.iv_ad_share_click_player -> {
                startContainerActivity(ShareFragment::class.java.canonicalName)
            }

            R.id.ivLinkTv, R.id.ivLinkTv2 -> {
                // The device list is shown on every tap, while initLinkTv does its one-time setup
                // only once.
                binding.exoPlayContextId.setLeLinkDevicesState(View.VISIBLE)
                initLinkTv()
            }
            R.id.tvClingTv -> {
                val dataBundle = Bundle()
                val vodUrl = videoBeanList[currentIndex].vod_url
                // The current episode URL is passed to DetailTVActivity in a bundle.
                dataBundle.putString(decodeString("").intern(), vodUrl)
                startActivity(DetailTVActivity::class.java, dataBundle)
            }

        }
    }

    fun loadVideoNext() {
        // Does nothing on an empty list, and at the last episode only shows a toast: with 5
        // episodes at index 4 it stops there.
        if (videoBeanList.isEmpty()) return
        if (currentIndex >= videoBeanList.size - 1) {
            ToastUtil.showShort(decodeString("").intern())
            return
        }
        nextEpisodeSwitched = true
        // The flag lets insertHistory save the new episode even before any position is reached;
        // unlike selectEvent, no progress is stored for the episode being left.
        currentIndex++
        viewModel.setSourceType(videoBeanList[currentIndex].collection)
        exoPlayerManager?.N()

        exoPlayerManager?.T(videoBeanList[currentIndex].vod_url?:throw java.lang.NullPointerException())

        // Next always starts from position 0, not from any progress stored by selectEvent.
        exoPlayerManager?.W(0L)
        binding.exoPlayContextId.f(View.GONE)
        viewModel.currentIndex.set(currentIndex)
        videosEntity?.apply {
            viewModel.selectSetByType(type_pid, currentIndex)
            binding.exoPlayContextId.setTitle(
                title + decodeString("").intern() + videoBeanList[currentIndex].title
            )
        }
        loadAdPlay(2)
    }

    /**
     * Runs its setup once. A tapped device becomes the selected device; when the controller's
     * state is 3 the current URL is sent with playNew, otherwise play is called with
     * LinkTvStopCallback. Results from the controller update views only through runOnUiThread.
     */
    fun initLinkTv() {
        if (linkTvInit) {
            return
        }
        linkTvInit = true
        mDevicesAdapter = DevicesAdapter(this@DetailAt)
        findViewById<ListView>(R.id.lvDevices).adapter = mDevicesAdapter
        findViewById<ListView>(R.id.lvDevices)
            .onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                val device = mDevicesAdapter?.getItem(position)
                if (ClingUtil.isNull(device)) {
                    return
                }
                ClingManager.getInstance().setSelectedDevice(device)
                val deviceInfo = device!!.getDevice()
                if (ClingUtil.isNull(deviceInfo)) {
                    return
                }
                findViewById<TextView>(R.id.tv_lelink_name).text = deviceInfo.m().d()
                if (linkTvController.getCurrentState() == 3) {
                    linkTvController.playNew((videoBeanList[currentIndex]).vod_url,
                        object : ControlCallback<Any> {
                            // On success AV transport and rendering control are registered, I() is
                            // called on the player and the cast banner replaces the device list.
                            override fun onSuccess(response: ControlResponse<Any>) {
                                LogUtil.log(decodeCastString("").intern())
                                ClingManager.getInstance().registerAvTransport(this@DetailAt)
                                ClingManager.getInstance().registerRenderingControl(this@DetailAt)
                                runOnUiThread(Runnable {
                                    if (exoPlayerManager != null) {
                                        exoPlayerManager?.I()
                                    }
                                    binding.exoPlayContextId.setLeLinkState(android.view.View.VISIBLE)
                                    binding.exoPlayContextId.setLeLinkDevicesState(android.view.View.GONE)

                                })

                            }

                            override fun onFailure(response: ControlResponse<Any>) {
                                if (response is ControlFailure) {
                                    LogUtil.log(decodeCastString("").intern())
                                }
                                ToastUtils.w(decodeCastString("").intern())
                                runOnUiThread(Runnable {
                                    binding.exoPlayContextId.setLeLinkState(android.view.View.GONE)
                                })
                            }

                            private fun decodeCastString(encoded: String): String {
                                val builder = StringBuilder()
                                val chars = encoded.toCharArray()
                                for (index in chars.indices) {
                                    when (index % 4) {
                                        0 -> builder.append((chars[index].code xor 0x35b08).toChar())
                                        1 -> builder.append((chars[index].code xor 0x581f9400).toChar())
                                        2 -> builder.append((chars[index].code xor 0x1f803328).toChar())
                                        else -> builder.append(chars[index].code.inv().toChar())
                                    }
                                }
                                return builder.toString()
                            }
                        })
                } else {
                    linkTvController.play(LinkTvStopCallback())
                }
            }

        }
        // Any added device hides llSelect; adapter changes run on the UI thread.
        linkTvCallback.setOnDeviceListChangedListener(object : DeviceListChangedListener {
            override fun onDeviceAdded(device: IDevice<*>) {
                runOnUiThread(Runnable {
                    mDevicesAdapter?.add(device as ClingDevice)
                    findViewById<LinearLayout>(R.id.llSelect).visibility = View.GONE
                })
            }

            override fun onDeviceRemoved(device: IDevice<*>) {
                runOnUiThread(Runnable { mDevicesAdapter?.remove(device as ClingDevice) })
            }

        })
        //绑定投屏服务
        mUpnpServiceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName) {
                LogUtil.log(decodeServiceString("").intern())
                ClingManager.getInstance().setUpnpService(null)
            }

            // Once bound, the service, a new DeviceManager and the registry listener are installed
            // before searchDevices, so found devices reach the adapter.
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                LogUtil.log(decodeServiceString("").intern())
                val connection = (service as ClingUpnpService.LocalBinder).getService()
                val clingMgr = ClingManager.getInstance()
                clingMgr.setUpnpService(connection)
                clingMgr.setDeviceManager(DeviceManager())
                clingMgr.getRegistry().p(linkTvCallback)
                clingMgr.searchDevices()
            }

            private fun decodeServiceString(encoded: String): String {
                val builder = StringBuilder()
                val chars = encoded.toCharArray()
                for (index in chars.indices) {
                    when (index % 4) {
                        0 -> builder.append((chars[index].code xor 0x34988).toChar())
                        1 -> builder.append((chars[index].code xor 0x581daffd).toChar())
                        2 -> builder.append((chars[index].code xor 0x1dad5db0).toChar())
                        else -> builder.append(chars[index].code.inv().toChar())
                    }
                }
                return builder.toString()
            }

        }

        // BIND_AUTO_CREATE creates the service if it is not running; the connection is kept for
        // unbinding in onDestroy.
        bindService(
            Intent(this@DetailAt, ClingUpnpService::class.java),
            mUpnpServiceConnection!!,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onStart() {
        super.onStart()
        currentEnterTime = System.currentTimeMillis()
    }


    override fun onResume() {
        super.onResume()
        // Asks for lasting audio focus on the music stream with no focus listener.
        audioManager.requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        if (null != exoPlayerManager) {
            // J() is skipped while share mode 1 shows the share overlay, or while the cast banner
            // is visible.
            if (ConfigUtil.getShareMode() == 1 && binding.exoPlayContextId.shareStateVisibilty) {

            } else if (!binding.exoPlayContextId.leLinkVisibilty) {
                exoPlayerManager?.J()
            }
        }

        if (null != findViewById<DanmakuView>(R.id.mDanmakuView)) {
            // The danmaku view is resumed with B() only when both r() and q() are true.
            if (null != findViewById<DanmakuView>(R.id.mDanmakuView) && findViewById<DanmakuView>(
                    R.id.mDanmakuView
                ).r() && findViewById<DanmakuView>(
                    R.id.mDanmakuView
                ).q()
            ) {
                findViewById<DanmakuView>(R.id.mDanmakuView).B()
            }
        }

        val userInfo = SpObjectUtil.getObject(
            AppApplication.getInstance(),
            UserInfo::class.java
        )
        if (null != userInfo) {
           viewModel.userInfo.set(userInfo)
            // A saved user whose is_show() is 4 has the comment tab hidden; any other value shows
            // it, and without a saved user the tab is untouched.
            if (userInfo.is_show() == 4) {
                findViewById<CheckedTextView>(R.id.tvTabCommend).visibility = View.GONE
            } else {
                findViewById<CheckedTextView>(R.id.tvTabCommend).visibility = View.VISIBLE
            }
        }


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only getIntent() is replaced; nothing here reads the new id or reloads the detail.
        setIntent(intent)
    }

    override fun onBackPressed() {
        // super is not called, so back finishes the activity only when F() returns true.
        if (exoPlayerManager?.F() == true) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // History is written before I() is called on the player, so it reads the position as it
        // stands when the activity pauses.
        insertHistory()
        exoPlayerManager?.I()
        if (null != findViewById<DanmakuView>(R.id.mDanmakuView) && findViewById<DanmakuView>(R.id.mDanmakuView).r()) {
            findViewById<DanmakuView>(R.id.mDanmakuView).u()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unbinds only when initLinkTv created a connection.
        if (null != mUpnpServiceConnection) {
            unbindService(mUpnpServiceConnection!!)
        }
        exoPlayerManager?.B()?.I()
        exoPlayerManager?.H()
        if (null != findViewById<DanmakuView>(R.id.mDanmakuView)) {
            findViewById<DanmakuView>(R.id.mDanmakuView).y()
        }
        volumeHelper?.release()
        volumeHelper = null
        collectionPopup = null
        episodePopup = null
        speedPopup = null
        barrageHorizonalDialog = null
        barrageDialog = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        pendingDialog = null
    }

    /**
     * Needs w() above 0 and time since recordPlayTime. It reports the entity id, episode
     * collection, w() and r() in whole seconds and the elapsed seconds: w() 5400000 and 95000 ms
     * elapsed send 5400 and 95. recordPlayTime is then reset.
     */
    fun statsPlay() {
        if (exoPlayerManager == null) {
            return
        }
        if (exoPlayerManager?.w()!! > 0 && (System.currentTimeMillis() - recordPlayTime) > 0) {

            val tempMap: MutableMap<String, Any?> = HashMap()
            tempMap[decodeString("").intern()] = videosEntity?.id ?: 0
            tempMap[decodeString("").intern()] = videoBeanList[currentIndex].collection
            tempMap[decodeString("").intern()] = exoPlayerManager!!.w() / 1000
            tempMap[decodeString("").intern()] = exoPlayerManager!!.z()!!.r() / 1000
            tempMap[decodeString("").intern()] = (System.currentTimeMillis() - recordPlayTime) / 1000
            recordPlayTime = System.currentTimeMillis()
            ApiClient.getService()
                .reportPlayStats(tempMap)
                .subscribe(StatsObserver())
        }
    }

    /**
     * With a positive port it sends a request built from fixed pieces, the port, the API path
     * prefix, the id and the current time, so each call's URL differs. Only a response leads to
     * loadVideoDetail; a failure is logged. Without a port it shows loading; finishEvent calls
     * this again.
     */
    fun startProxyLoad() {
        if (AppApplication.port > 0) {
            val time = "" + System.currentTimeMillis().toString()
            HttpUtil.sendRequest(decodeString("").intern() + AppApplication.port + decodeString("").intern() + ApiClient.getPathPrefix() + id + decodeString("").intern() + time, object :
                HttpUtil.RequestCallback {

                override fun onResponse(response: j.c0) {
                    LogUtil.logTag(decodeProxyString("").intern(), decodeProxyString("").intern())
                    try {
                        // The body is read to its end before the detail is requested; an
                        // IOException here skips the detail request.
                        response.j()!!.string()
                        viewModel.loadVideoDetail(id)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(e: IOException) {
                    LogUtil.log(decodeProxyString("").intern() + e.message)
                }

                private fun decodeProxyString(encoded: String): String {
                    val builder = StringBuilder()
                    val chars = encoded.toCharArray()
                    for (index in chars.indices) {
                        when (index % 4) {
                            0 -> builder.append((chars[index].code xor 0x2513a).toChar())
                            1 -> builder.append((chars[index].code xor 0x569f734b).toChar())
                            2 -> builder.append((chars[index].code xor 0x43fd6d6f).toChar())
                            else -> builder.append(chars[index].code.inv().toChar())
                        }
                    }
                    return builder.toString()
                }

            })
        } else {
            viewModel.detailVisible.set(false)
            viewModel.loadingVisible.set(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, false, R.color.black)
        // audioManager is set here so onResume can use it.
        audioManager =
            getSystemService(decodeString("").intern()) as AudioManager
    }

    /**
     * Shared helper for the activity: positions 0 to 2 of each group of four are XORed with these
     * keys and position 3 is bit-inverted. toChar keeps the low 16 bits, so 0x5864927c acts as
     * 0x927c.
     */
    private fun decodeString(encoded: String): String {
        val builder = StringBuilder()
        val chars = encoded.toCharArray()
        for (index in chars.indices) {
            when (index % 4) {
                0 -> builder.append((chars[index].code xor 0x41000).toChar())
                1 -> builder.append((chars[index].code xor 0x5864927c).toChar())
                2 -> builder.append((chars[index].code xor 0x52a1403f).toChar())
                else -> builder.append(chars[index].code.inv().toChar())
            }
        }
        return builder.toString()
    }

    class Loader{

        /**
         * Logs on start and on failure, and also shows a toast on failure.
         */
        class LoadCallback : Callback<Any>

        {
            override fun onStart(call: Call<Any>?) {
                LogUtils.log(decode("").intern())
            }

            override fun onFailure(call: Call<Any>?) {
                LogUtils.log(decode("").intern())
                ToastUtils.w(decode("").intern())
            }

            // Decodes an XOR-obfuscated string
            private fun decode(s: String): String {
                val builder = StringBuilder()
                val cs = s.toCharArray()
                for (i in cs.indices) {
                    when (i % 4) {
                        0 -> builder.append((cs[i].toInt() xor 0x3ed78).toChar())
                        1 -> builder.append((cs[i].toInt() xor 0x5856f660).toChar())
                        2 -> builder.append((cs[i].toInt() xor 0x4352d242).toChar())
                        else -> builder.append(cs[i].toInt().inv().toChar())
                    }
                }
                return builder.toString()
            }
        }
    }

    /**
     * Holds a reference to the activity; all four of its callbacks have empty bodies.
     */
    class PlayerCallback constructor(val at: DetailAt) : c_2.d_2{
        override fun b() {
        }

        override fun d() {
        }

        override fun e(event: d_2) {
        }

        override fun g(info: f_2) {
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x40c32).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x58641e61).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0x52770233).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }
    }

    /**
     * Feeds each BarrageBean to addDanmaku with content, null becoming empty and so skipped,
     * watch_time seconds as milliseconds and flag as the type: watch_time 12 with flag 0 gives a
     * fixed time of 12000.
     */
    class DanmakuRunnable(val at: DetailAt, val list : List<BarrageBean>) : Runnable{
        override fun run() {
            if( list.isNotEmpty() ){
                for ( barrage in list){
                    at.addDanmaku( barrage.content ?:"", barrage.watch_time * 1000L, barrage.flag )
                }
            }
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x4ef0c).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x59dfb3bb).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0xae5e6828.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }
    }

    class ConfigProvider : a()
    {
        /**
         * Returns a new f_2 from the r package as the l_2.
         */
        override fun e(): l_2 {
            return h.a.a.b.a.r.f_2()
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x45399).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x587f6fa9).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0xb8cbbafb.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }
    }

    /**
     * Only logs, on start and on failure, with no toast.
     */
    class LogCallback : Callback<Any>
    {
        override fun onStart(call: Call<Any>?) {
            LogUtils.log(decode("").intern())
        }

        override fun onFailure(call: Call<Any>?) {
            LogUtils.log(decode("").intern())
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x45ad8).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x58805425).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0xba47ae55.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }

    }

    class BeanObserver : ResponseObserver<BaseBean>()
    {
        /**
         * Tells ResponseObserver to parse responses as BaseBean.
         */
        override fun getBeanType(): Class<BaseBean> {
            return BaseBean::class.java
        }

        override fun onSuccess(bean: BaseBean) {
            super.onSuccess(bean)
            // A successful bean is logged as text after the base handling.
            LogUtils.log(ObjectUtils.toText(bean).toString())
        }

        // Decodes an XOR-obfuscated string
        private fun decode(s: String): String {
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].toInt() xor 0x48f54).toChar())
                    1 -> builder.append((cs[i].toInt() xor 0x588fd82a).toChar())
                    2 -> builder.append((cs[i].toInt() xor 0xef48659d.toInt()).toChar())
                    else -> builder.append(cs[i].toInt().inv().toChar())
                }
            }
            return builder.toString()
        }
    }
}
