/*
 * Full-screen launch screen that selects and tunes the video player and seeds a default site from
 * bundled assets. It sends requests for system config, site link, source definitions and the
 * spider module, each with a callback built around this activity. Four flags track the loads, and
 * navigateToMain opens MainActivity only when all four are true. Whatever completes the loads must
 * therefore set every flag and then call it. A timeout task posted for 40 seconds runs if
 * navigation has not happened by then.
 */
package com.bralevio.v2.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.MainActivity;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SpiderEntity;
import com.bralevio.v2.model.SystemConfig;
import com.lib.net.NetConfig;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import launcher.LauncherCallback;
import launcher.ConfigCallback;
import launcher.LinkCallback;
import launcher.SourceCallback;

import spider.SpiderLoader;

import settings.AppConfig;
import settings.Prefs;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

import option.FfmpegOption;

import player.PlayerRegistry;
import player.MediaPlayerManager;
import player.AltPlayerManager;

public class LauncherActivity extends CommonActivity {

    /**
     * This handler serves only the timeout task, and the task is removed on navigation and on
     * destroy.
     */
    public Handler handler = new Handler();
    /**
     * Argument 1 is used for this timeout task and argument 0 for the spider module callback
     * below.
     */
    public Runnable timeoutTask = new LauncherCallback(this, 1);
    public boolean configLoaded;
    public boolean sourceLoaded;
    public boolean siteLoaded;
    public boolean spiderLoaded;

    public static final int INITIAL_VALUE = 0;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public View createContentView() {
        com.bralevio.v2.databinding.ActivityLauncherBinding binding = com.bralevio.v2.databinding.ActivityLauncherBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Utils.init(getApplication());
        MediaPlayerManager.logLevel = 8;
        List<FfmpegOption> mediaPlayerSettingEntities = new ArrayList<>();
        mediaPlayerSettingEntities.add(new FfmpegOption(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp"));

        // -1 means no player has been chosen yet: Exo2 is selected and 2 is saved, so the next
        // launch takes case 2. Values other than 0, 2 and 4 leave playerClass as it was.
        if (AppConfig.getPlayerType() == -1) {
            PlayerRegistry.playerClass = Exo2PlayerManager.class;
            AppConfig.setPlayerType(2);
        } else {
            switch (AppConfig.getPlayerType()) {
                default:
                    break;
                case 0:
                    PlayerRegistry.playerClass = MediaPlayerManager.class;
                    break;
                case 2:
                    PlayerRegistry.playerClass = Exo2PlayerManager.class;
                    break;
                case 4:
                    PlayerRegistry.playerClass = AltPlayerManager.class;
                    break;
            }
        }

        // Hardware decoding and its texture mode are toggled together, and both are off unless the
        // "mediaCodec" preference is true.
        if (Prefs.get("mediaCodec", Boolean.FALSE)) {
            GSYVideoType.enableMediaCodec();
            GSYVideoType.enableMediaCodecTexture();
        } else {
            GSYVideoType.disableMediaCodec();
            GSYVideoType.disableMediaCodecTexture();
        }

        // The saved render type defaults to 0 when never set.
        GSYVideoType.setRenderType(Prefs.get("renderType", 0));
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        ConfigCallback response = new ConfigCallback(LauncherActivity.this, this.context, SystemConfig.class);
        NetConfig.request("/system/config", new HashMap<>(), response);
        // Only when no main site is stored, the bundled site_juzi.json is saved as the main site
        // and its first entry as the default source. Any failure, such as a missing file, bad JSON
        // or an empty sites list, is swallowed, and no main site is stored.
        if (AppConfig.getMainSite() == null) {
            try {
                String siteJuziRaw = ResourceUtils.readAssets2String("site_juzi.json");
                if (!TextUtils.isEmpty(siteJuziRaw)) {
                    MainSiteEntity mainSiteEntity = new Gson().fromJson(siteJuziRaw, MainSiteEntity.class);
                    Prefs.put("mainSite", mainSiteEntity);
                    Prefs.put("defaultSource", mainSiteEntity.sites.get(0));
                }
            } catch (Exception ignored) {
            }
        }

        LinkCallback linkResponse = new LinkCallback(LauncherActivity.this, this.context, String.class);
        NetConfig.request("/system/site/link", new HashMap<>(), linkResponse);

        SourceCallback sourcesResponse = new SourceCallback(LauncherActivity.this, IApplication.instance, SourceDefine.class);
        // The site config's non-empty extend path overrides the default source-definition path.
        String sourcePath = AppConfig.getSiteConfig() != null && !TextUtils.isEmpty(AppConfig.getSiteConfig().extend) ? AppConfig.getSiteConfig().extend : "/itv/video/source/define";

        HashMap<String, String> sourcesParams = new HashMap<>();
        NetConfig.request(sourcePath, sourcesParams, sourcesResponse);

        // 加载爬虫模块：确保模块目录存在后按本地版本请求
        LauncherCallback moduleCallback = new LauncherCallback(this, 0);
        String modulePath = PathUtils.getInternalAppFilesPath() + "/module/";
        File moduleDir = new File(modulePath);
        // The module directory is created up front so the spider loader has a place under internal
        // files to write into.
        if (!moduleDir.exists()) {
            moduleDir.mkdirs();
        }
        // The local spider version, 0 if never saved, is sent as a string, for example "0", so the
        // server can compare it with the latest.
        int spiderVersion = Prefs.get("spiderVersion", 0);
        SpiderLoader spiderResponse = new SpiderLoader(IApplication.instance, SpiderEntity.class, moduleCallback, modulePath);
        HashMap<String, String> spiderParams = new HashMap<>();
        spiderParams.put("version", "" + spiderVersion);
        NetConfig.request("/system/spider/loader", spiderParams, spiderResponse);

        // 40000 ms gives the four loads 40 seconds before the timeout task runs.
        handler.postDelayed(timeoutTask, 40000L);
    }

    public final void navigateToMain() {
        // Each early call returns without effect, so whichever load finishes last triggers the
        // navigation.
        if (!configLoaded || !sourceLoaded || !siteLoaded || !spiderLoaded) {
            return;
        }
        // The timeout is cancelled first so it cannot run after the main screen opens; finish then
        // removes the launcher from the back stack.
        handler.removeCallbacks(timeoutTask);

        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the task here stops the timeout from running against a destroyed activity if
        // the launcher closes early.
        handler.removeCallbacks(timeoutTask);
    }
}
