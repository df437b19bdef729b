/*
 * Plays a downloaded video full-screen in landscape and can move through a list of related
 * downloads. initData reads the entity, an optional list and a flag from the intent, restores the
 * saved position from the history repository, builds the player with gesture listeners and starts
 * playback. Player listeners then handle error recovery and advance to the next item when one
 * ends. Switching items goes through loadVideoNext or setNumPlay, the latter triggered by an
 * EpisodeIndexEvent on the RxBus; both replace videoEntity, keep currentIndex in step and restart
 * the player. Lifecycle hooks forward to the player, save a history entry on pause and report time
 * on screen on stop.
 */
package com.solvetia.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import me.goldze.mvvmhabit.bus.RxBus;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.data.db.HistoryRepository;
import app.ui.binding.DownloadVideoPlayBinding;
import app.main.api.ApiFactory;
import core.module.event.EpisodeIndexEvent;
import app.widget.image.GifLoader;
import app.widget.popup.SpeedPopup;
import core.module.ui.popup.VideoMorePopup;
import core.module.ui.popup.episode.EpisodePopup;
import core.module.ui.popup.episode.SeriesPopup;
import com.calnonex.ykbudzf.mine.DownloadVideoPlayViewModel;
import com.peldatix.adbcdf.AppUtils;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.calnonex.mcxqqr.table.VideoDownloadEntity;
import com.calnonex.mcxqqr.table.VideoLookHistoryEntry;
import com.media.juzi.R;

import media.player.factory.PlayerFactory;
import media.player.listener.BrightnessGestureListener;
import media.player.listener.FastForwardListener;
import media.player.listener.PlayerStateListener;
import media.player.listener.VolumeGestureListener;
import media.player.manager.ExoPlayerManager;
import media.player.manager.VideoPlayerManager;

import java.util.List;

public class DownloadVideoPlayAt extends BaseAt<DownloadVideoPlayBinding, DownloadVideoPlayViewModel> implements View.OnClickListener{

    public ImageView backButton;
    public ExoPlayerManager player;
    public ImageView moreButton;
    public ProgressBar brightnessProgress, audioProgress;
    public ImageView fastForwardImage;
    /**
     * Set at construction and reset in each onStart; onStop measures time on screen from it in
     * milliseconds.
     */
    public long startTime = System.currentTimeMillis();
    public TextView speedText;
    public RelativeLayout speedLayout;
    public EpisodePopup episodePopup;
    public SeriesPopup seriesPopup;
    public VideoMorePopup morePopup;
    public SpeedPopup speedPopup;
    public VideoDownloadEntity videoEntity;
    public ImageView nextButton;
    public TextView setNumText;
    public List<VideoDownloadEntity> videoList;
    /**
     * Position of videoEntity in videoList; stays 0 when the list is absent or no streamid
     * matches.
     */
    public int currentIndex = 0;
    public VideoLookHistoryEntry lookHistory;
    /**
     * Comes from the intent's flag extra (default false); when true, the next and episode-number
     * controls are made visible.
     */
    public boolean showExtraControls;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_download_video_play;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(this, android.graphics.Color.BLACK);
    }


    @Override
    public void initData() {
        super.initData();

        speedText = findViewById(R.id.tv_speed);
        speedLayout = findViewById(R.id.rl_speed);
        speedLayout.setOnClickListener(this);
        // The intent must carry videoDownloadEntry, because the code below uses videoEntity
        // without a null check.
        videoEntity= (VideoDownloadEntity) getIntent().getSerializableExtra("videoDownloadEntry");
        videoList = (List<VideoDownloadEntity>) getIntent().getSerializableExtra("entityList");
        showExtraControls = getIntent().getBooleanExtra("flag",false);
        moreButton = findViewById(R.id.iv_video_more);
        moreButton.setOnClickListener(this);
        // Among history rows for this id, the last one whose name equals the complete name wins,
        // since the loop does not break; no match leaves lookHistory null and playback starts from
        // the beginning.
        List<VideoLookHistoryEntry> list = HistoryRepository.getInstance().queryById(videoEntity.getId());
        if(list.size()>0){
            for(int i=0;i<list.size();i++){
                if(videoEntity.getComplete_name().equals(list.get(i).getName())){
                    lookHistory = list.get(i);
                }
            }
        }
        // Picks the first list entry with the same streamid; the comparison calls equals on
        // videoEntity's streamid, so that value must be non-null.
        if(videoList!=null){
            for(int i=0;i<videoList.size();i++){
                if(videoEntity.getStreamid().equals(videoList.get(i).getStreamid())){
                    currentIndex = i;
                    break;
                }
            }
        }
        backButton = findViewById(R.id.exo_controls_back);
        brightnessProgress = findViewById(R.id.exo_video_audio_brightness_pro_my);
        audioProgress = findViewById(R.id.exo_video_audio_pro_my);
        fastForwardImage = findViewById(R.id.exo_video_fast_img_my);
        nextButton = findViewById(R.id.iv_exo_next);
        setNumText = findViewById(R.id.tv_set_num);
        nextButton.setOnClickListener(this);
        setNumText.setOnClickListener(this);
        // Without the flag, these controls keep whatever visibility the layout gives them.
        if(showExtraControls){
            nextButton.setVisibility(View.VISIBLE);
            setNumText.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        String url;
        // Builds the player with gestures on and the switch and preview controls off; each gesture
        // listener shows its overlay layout and copies the reported max and current values into
        // the matching progress bar.
        player = new VideoPlayerManager.Builder(this, 1, R.id.exo_play_context_id).setDataSource(new PlayerFactory(this)).setGestureEnabled(true).setShowSwitch(false).setShowPreview(false)
                .setBrightnessListener(new BrightnessGestureListener() {
                    @Override
                    public void onBrightness(int maxProgress, int currentProgress) {
                        binding.videoPlayer.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
                        brightnessProgress.setMax(maxProgress);
                        brightnessProgress.setProgress(currentProgress);
                    }
                })
                .setVolumeListener(new VolumeGestureListener() {
                    @Override
                    public void onVolume(int maxProgress, int currentProgress) {
                        binding.videoPlayer.getGestureAudioLayout().setVisibility(View.VISIBLE);
                        audioProgress.setMax(maxProgress);
                        audioProgress.setProgress(currentProgress);
                    }
                }).setFastForwardListener(new FastForwardListener() {
            @Override
            public void onFastForward(int progress) {
                binding.videoPlayer.getGestureFastForwardLayout().setVisibility(View.VISIBLE);
                GifLoader.load(DownloadVideoPlayAt.this, R.drawable.ic_video_fast, fastForwardImage, true);
                // A fast-forward gesture shows the animated fast icon and sets the playback
                // parameters to 2.0 and 1.0.
                player.setPlaybackParameters(2.0F,1.0F);
            }
        })
                .create();
        binding.videoPlayer.setTitle(videoEntity.getComplete_name());
        // A non-empty original URL is decrypted and preferred; otherwise the plain url is used. An
        // empty result skips playback, though the view is still initialised below.
        if(!StringUtils.isEmpty(videoEntity.getOrginal_url())){
            url = AppUtils.decrypt(videoEntity.getOrginal_url());
        }else{
            url = videoEntity.getUrl();
        }
        if (!StringUtils.isEmpty(url)) {
            player.setPlayUri(url);
            if (lookHistory!= null) {
                // The seek is issued before startPlayer, so playback resumes at the saved content
                // position.
                player.seekTo(lookHistory.getContentPosition());
            }
            player.startPlayer();
            String message = decodeString("").intern()+videoEntity.getUrl();
            Log.i(decodeString("").intern(),message);
        }
        binding.videoPlayer.initView();
        // Forces landscape whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        player.addStateListener(new PlayerStateListener() {
            // Skips ahead 10 seconds when playback fails
            @Override
            public void onPlayerError(@Nullable ExoPlaybackException error) {
                // Example: an error at position 30,000 ms seeks to 40,000 ms; a negative position
                // restarts at 0.
                if(player.getCurrentPosition()>=0){
                    player.seekTo(player.getCurrentPosition()+10*1000);

                }else{
                    player.seekTo(0);

                }

            }

            @Override public void onPlayingChanged(boolean playing) {}
            @Override public void onLoadingChanged() {}
            @Override public void onPlayStart(long currentPosition) {}
            @Override public void onPlayEnd() {}
        });

        player.addStateListener(new PlayerStateListener() {
            @Override public void onPlayingChanged(boolean playing) {}
            @Override public void onLoadingChanged() {}
            @Override public void onPlayerError(@Nullable ExoPlaybackException error) {}

            @Override
            public void onPlayStart(long currentPosition) {
            }

            @Override
            public void onPlayEnd() {

                // At the end of playback, advance only when a non-empty list exists and the
                // current item is not the last, so the final item simply stops without the toast
                // loadVideoNext would show.
                if(videoList!=null&&videoList.size()>0){
                    if(currentIndex ==videoList.size()-1){
                        return;
                    }
                    loadVideoNext();
                }


            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        addSubscribe(RxBus.getDefault()
                .toObservable(EpisodeIndexEvent.class)
                .subscribe(event -> onIndexEvent(event)));

    }
    /**
     * Takes the event's index as is; for video types 1 to 4 it switches to that item, and for any
     * other type only currentIndex changes.
     */
    private void onIndexEvent(EpisodeIndexEvent event) throws Exception {
        currentIndex = event.index;
        if(videoEntity.getVideoType()==3){
            setNumPlay(event.index);
        }else if(videoEntity.getVideoType()==1||videoEntity.getVideoType()==2||videoEntity.getVideoType()==4){
            setNumPlay(event.index);

        }
    }

    /**
     * Saves progress only once the underlying player exists and has moved past position 0. Types
     * 2, 3 and 4 store the complete name, which is what initData matches on when restoring; other
     * types store the plain name.
     */
    public void insertHistory() {
        if(player.getPlayer()!=null&&player.getPlayer().getCurrentPosition()>0){
            VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
            entry.setId(videoEntity.getId());
            if(videoEntity.getVideoType()==2||videoEntity.getVideoType()==4||videoEntity.getVideoType()==3){
                entry.setName(videoEntity.getComplete_name());
            }else{
                entry.setName(videoEntity.getName());
            }

            entry.setCoverUrl(videoEntity.getCoverUrl());
            entry.setVideoDesc("");
            entry.setVideoType(videoEntity.getVideoType());
            entry.setUrl(videoEntity.getUrl());
            entry.setUpdateTime(System.currentTimeMillis());
            entry.setCurrent(videoEntity.getVideo_position());
            // The raw player's position is what initData later passes to seekTo when the same item
            // is reopened.
            entry.setContentPosition(player.getPlayer().getCurrentPosition());
            entry.setDuration(player.getDuration());
            entry.setTotal(videoEntity.getTotal());
            HistoryRepository.getInstance().insert(entry);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (player.onBackPressed()) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // History is written on every pause, so leaving or backgrounding the screen records the
        // current position.
        insertHistory();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        if (speedPopup != null) {
            speedPopup = null;
        }
        if (morePopup != null) {
            morePopup = null;
        }
        if(episodePopup!=null){
            episodePopup = null;
        }
        if(seriesPopup!=null){
            seriesPopup = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarting the clock on each start means a stay is measured per visible session, not
        // from creation.
        startTime = System.currentTimeMillis();

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(decodeString("").intern(),decodeString("").intern());
        // Only visits of at least 10 seconds are reported, in whole seconds truncated: 25,900 ms
        // reports 25. Nothing is sent if the player was never built or videoEntity is null.
        if(System.currentTimeMillis()-startTime>=10000){
            if(player!=null&&player.getPlayer()!=null){
                if(videoEntity==null){
                    return;
                }
                int time = (int)((System.currentTimeMillis()-startTime)/1000);
                viewModel.reportStayTime(videoEntity.getId(), videoEntity.getCollection(),time);

            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player reacts to the new configuration before the superclass handles it.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.iv_video_more:
                // A new more popup is built on every tap, while the speed popup below is created
                // once and reused.
                morePopup = new VideoMorePopup(this, this, binding.videoPlayer);
                morePopup.showAtLocation(binding.videoPlayer, Gravity.RIGHT, 0, 0);
                break;
            case R.id.rl_speed:
                if (speedPopup == null) {
                    speedPopup = new SpeedPopup(this, player, speedText);
                }
                speedPopup.showAtLocation(binding.videoPlayer, Gravity.RIGHT, 0, 0);
                break;
            case R.id.iv_exo_next:
                if (player != null) {
                    loadVideoNext();
                }
                break;
            case R.id.tv_set_num:
                if(videoEntity!=null){

                    // Types 1, 2 and 4 open the episode list and type 3 the series list, both
                    // seeded with the list and current index; other types open nothing.
                    if(videoEntity.getVideoType()==1||videoEntity.getVideoType()==2||videoEntity.getVideoType()==4){

                        episodePopup = new EpisodePopup(DownloadVideoPlayAt.this, videoList, currentIndex);
                        episodePopup.showAtLocation(binding.videoPlayer, Gravity.RIGHT, 0, 0);
                    }else if(videoEntity.getVideoType()==3){
                        seriesPopup = new SeriesPopup(DownloadVideoPlayAt.this,videoList, currentIndex);
                        seriesPopup.showAtLocation(binding.videoPlayer, Gravity.RIGHT, 0, 0);
                    }

                }
                break;

        }
    }

    /**
     * Switches to videoList at index: needs a non-null list and an index in range, or get throws.
     * The player is reset before the new URI is set, and playback starts from 0 without consulting
     * saved history.
     */
    public void  setNumPlay(int index){
        String url;
        videoEntity = videoList.get(index);
        if(!StringUtils.isEmpty(videoEntity.getOrginal_url())){
            url = AppUtils.decrypt(videoEntity.getOrginal_url());
        }else{
            url = videoEntity.getUrl();
        }
        player.reset();
        player.setPlayUri(url);
        binding.videoPlayer.setTitle(videoEntity.getComplete_name());
        player.seekTo(0);
        player.startPlayer();
    }
    /**
     * Advances one item using pre-increment: with 3 items and currentIndex 1 it plays index 2; at
     * index 2 it shows a toast and stays.
     */
    public void loadVideoNext(){
        String url ;
        if(videoList.size()>0){
            if(currentIndex >=videoList.size()-1){
                ToastUtils.showShort(decodeString("").intern());
                return;
            }
            videoEntity = videoList.get(++currentIndex);
            if(!StringUtils.isEmpty(videoEntity.getOrginal_url())){
                url = AppUtils.decrypt(videoEntity.getOrginal_url());
            }else{
                url = videoEntity.getUrl();
            }
            player.reset();
            player.setPlayUri(url);
            binding.videoPlayer.setTitle(videoEntity.getComplete_name());
            player.seekTo(0);
            player.startPlayer();
        }
    }

    @Override
    public DownloadVideoPlayViewModel initViewModel() {
        return new DownloadVideoPlayViewModel(AppApplication.getInstance(), ApiFactory.create());
    }

    // Decodes an obfuscated string literal
    private static String decodeString(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x2f255));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x56d89f0f));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0x13db403b));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
