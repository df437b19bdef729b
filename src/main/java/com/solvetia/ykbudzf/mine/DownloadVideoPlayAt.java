package com.solvetia.ykbudzf.mine;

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

import b.h.a.a.a0;
import core.common.bus.RxBus;
import core.common.utils.StatusBarUtils;
import core.common.utils.StringUtils;
import core.common.utils.ToastUtils;
import core.module.data.db.LookHistoryDao;
import core.module.databinding.ActivityDownloadVideoPlayBinding;
import core.module.di.Injection;
import core.module.event.EpisodeIndexEvent;
import core.module.ui.image.ImageLoader;
import core.module.ui.popup.SpeedPopup;
import core.module.ui.popup.VideoMorePopup;
import core.module.ui.popup.episode.EpisodePopup;
import core.module.ui.popup.episode.SeriesPopup;
import core.module.util.UrlUtils;

import com.solletor.base.AppApplication;
import com.solletor.base.BaseAt;
import com.solletor.data.table.VideoDownloadEntity;
import com.solletor.data.table.VideoLookHistoryEntry;
import com.media.juzi.R;

import g.a.a.b.g_2;
import g.a.a.b.h_2;
import g.a.a.b.k_2;
import g.a.a.d.a;
import g.a.a.d.e_2;

import java.util.List;

public class DownloadVideoPlayAt extends BaseAt<ActivityDownloadVideoPlayBinding, DownloadVideoPlayViewModel> implements View.OnClickListener{

    public ImageView backButton;
    public a player;
    public ImageView moreButton;
    public ProgressBar brightnessProgress, audioProgress;
    public ImageView fastForwardImage;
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
    public int currentIndex = 0;
    public VideoLookHistoryEntry lookHistory;
    public boolean showExtraControls;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_download_video_play;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this,false,R.color.black);
    }


    @Override
    public void initData() {
        super.initData();

        speedText = findViewById(R.id.tv_speed);
        speedLayout = findViewById(R.id.rl_speed);
        speedLayout.setOnClickListener(this);
        videoEntity= (VideoDownloadEntity) getIntent().getSerializableExtra(decodeString("").intern());
        videoList = (List<VideoDownloadEntity>) getIntent().getSerializableExtra(decodeString("").intern());
        showExtraControls = getIntent().getBooleanExtra(decodeString("").intern(),false);
        moreButton = findViewById(R.id.iv_video_more);
        moreButton.setOnClickListener(this);
        List<VideoLookHistoryEntry> list = LookHistoryDao.getInstance().queryHistoryById(videoEntity.getId());
        if(list.size()>0){
            for(int i=0;i<list.size();i++){
                if(videoEntity.getComplete_name().equals(list.get(i).getName())){
                    lookHistory = list.get(i);
                }
            }
        }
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
        player = new e_2.b_2(this, 1, R.id.exo_play_context_id).d(new g.a.a.e.a(this)).h(true).i(false).k(false).j(videoEntity.getComplete_name())
                .e(new g_2() {
                    @Override
                    public void d(int maxProgress, int currentProgress) {
                        binding.videoPlayer.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
                        brightnessProgress.setMax(maxProgress);
                        brightnessProgress.setProgress(currentProgress);
                    }
                })
                .g(new g.a.a.b.j_2() {
                    @Override
                    public void c(int maxProgress, int currentProgress) {
                        binding.videoPlayer.getGestureAudioLayout().setVisibility(View.VISIBLE);
                        audioProgress.setMax(maxProgress);
                        audioProgress.setProgress(currentProgress);
                    }
                }).f(new h_2() {
            @Override
            public void a(int progress) {
                binding.videoPlayer.getGestureFastForwardLayout().setVisibility(View.VISIBLE);
                ImageLoader.loadImage(DownloadVideoPlayAt.this, R.drawable.ic_video_fast, fastForwardImage, true);
                player.U(2.0F,1.0F);
            }
        })
                .b();
        if(!StringUtils.isEmpty(videoEntity.getOrginal_url())){
            url = decodeString("").intern()+ AppApplication.port+ decodeString("").intern()+ decodeString("").intern()+UrlUtils.encode(videoEntity.getOrginal_url());
        }else{
            url = videoEntity.getUrl();
        }
        if (!StringUtils.isEmpty(url)) {
            player.T(url);
            if (lookHistory!= null) {
                player.W(lookHistory.getContentPosition());
            }
            player.b0();
            String oo = decodeString("").intern()+videoEntity.getUrl();
            Log.i(decodeString("").intern(),oo);
        }
        binding.videoPlayer.M(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        player.s(new k_2() {
            // Skips ahead 10 seconds when the playback parameters change
            @Override
            public void b(@Nullable a0 playbackParameters) {
                if(player.v()>=0){
                    player.W(player.v()+10*1000);

                }else{
                    player.W(0);

                }

            }

            @Override public void a(boolean isLoading) {}
            @Override public void d() {}
            @Override public void c(long bufferedDuration) {}
            @Override public void e() {}
        });

        player.s(new k_2() {
            @Override public void a(boolean isLoading) {}
            @Override public void d() {}
            @Override public void b(@Nullable a0 playbackParameters) {}

            @Override
            public void c(long bufferedPosition) {
            }

            @Override
            public void e() {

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
    private void onIndexEvent(EpisodeIndexEvent event) throws Exception {
        currentIndex = event.index;
        if(videoEntity.getVideoType()==3){
            setNumPlay(event.index);
        }else if(videoEntity.getVideoType()==1||videoEntity.getVideoType()==2||videoEntity.getVideoType()==4){
            setNumPlay(event.index);

        }
    }

    public void insertHistory() {
        if(player.z()!=null&&player.z().r()>0){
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
            entry.setContentPosition(player.z().r());
            entry.setDuration(player.w());
            entry.setTotal(videoEntity.getTotal());
            LookHistoryDao.getInstance().insertHistory(entry);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.J();
        }
    }

    @Override
    public void onBackPressed() {
        if (player.F()) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        insertHistory();
        if (player != null) {
            player.I();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.H();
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
        startTime = System.currentTimeMillis();

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(decodeString("").intern(),decodeString("").intern());
        if(System.currentTimeMillis()-startTime>=10000){
            if(player!=null&&player.z()!=null){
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
        if (player != null) {
            player.G(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.iv_video_more:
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

    public void  setNumPlay(int index){
        String url;
        videoEntity = videoList.get(index);
        if(!StringUtils.isEmpty(videoEntity.getOrginal_url())){
            url = decodeString("").intern()+ AppApplication.port+ decodeString("").intern()+ decodeString("").intern()+UrlUtils.encode(videoEntity.getOrginal_url());
        }else{
            url = videoEntity.getUrl();
        }
        player.N();
        player.T(url);
        binding.videoPlayer.setTitle(videoEntity.getComplete_name());
        player.W(0);
        player.b0();
    }
    public void loadVideoNext(){
        String url ;
        if(videoList.size()>0){
            if(currentIndex >=videoList.size()-1){
                ToastUtils.showShort(decodeString("").intern());
                return;
            }
            videoEntity = videoList.get(++currentIndex);
            if(!StringUtils.isEmpty(videoEntity.getOrginal_url())){
                url = decodeString("").intern()+ AppApplication.port+ decodeString("").intern()+ decodeString("").intern()+UrlUtils.encode(videoEntity.getOrginal_url());
            }else{
                url = videoEntity.getUrl();
            }
            player.N();
            player.T(url);
            binding.videoPlayer.setTitle(videoEntity.getComplete_name());
            player.W(0);
            player.b0();
        }
    }

    @Override
    public DownloadVideoPlayViewModel initViewModel() {
        return new DownloadVideoPlayViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }

    // Decodes an obfuscated string literal
    private static String decodeString(String s1) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s1.toCharArray();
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
