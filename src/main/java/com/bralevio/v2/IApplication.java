/*
 * Application subclass that sets up process-wide state at startup. It stores itself in static
 * holders, rebuilds the service registry, applies a saved server host, and configures the shared
 * OkHttp client, the crash screen and analytics. The host resolved early in onCreate feeds both
 * the network base URL and the crash screen download link, so the override must happen before
 * either is built. The overridden getters give the base class fixed identifiers plus the current
 * user's token and the configured mode.
 */
package com.bralevio.v2;

import android.content.Context;
import android.text.TextUtils;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.bralevio.v2.model.UserEntity;
import com.bralevio.v2.utils.SavedSources;
import com.bralevio.v2.utils.UserUtils;
import com.lib.net.HttpManager;
import com.lib.net.NetConfig;
import com.lib.net.X509Manager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;

import base.BaseApplication;
import base.AppState;

import debug.DebugConfig;

import home.ServerConfig;

import java.util.concurrent.TimeUnit;

import network.Interceptors;
import network.CustomProxySelector;

import service.ServiceLocator;
import service.ContextProvider;
import service.ServiceManager;
import service.ContextRegistry;

import settings.AppConfig;
import settings.Prefs;

import ssl.TrustManagerWrapper;

import okhttp3.OkHttpClient;

import helper.ContextAttacher;

public class IApplication extends BaseApplication {

    public static IApplication instance;

    @Override
    public void attachBaseContext(Context base) {
        ContextAttacher helper = new ContextAttacher();
        helper.attach(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set only here, so any code reading IApplication.instance before onCreate
        // runs sees null.
        instance = this;

        // 注册全局Context并创建服务管理器
        ContextRegistry.register("Context", this);
        // The registry is cleared before the new ServiceManager is built, so a reader between
        // these lines sees null rather than a stale manager.
        ServiceLocator.registry = null;
        ContextProvider contextProvider = new ContextProvider(this);
        ServiceLocator.registry = new ServiceManager(contextProvider);

        // Saved sources load on a separate thread that onCreate does not wait for, so later
        // startup code cannot assume they are loaded yet.
        new Thread(SavedSources.LOAD).start();

        // A non-empty saved "projectHost" replaces the default ServerConfig.host; an empty or
        // missing value keeps the default.
        if (!TextUtils.isEmpty(Prefs.get("projectHost", ""))) {
            ServerConfig.host = Prefs.get("projectHost", "");
        }

        AppState.application = this;
        // Both debug flags are forced off on every start, whatever they held before.
        AppState.debug = false;
        DebugConfig.enabled = false;
        String host = ServerConfig.host;

        // 初始化 HttpManager
        HttpManager.instance = new HttpManager();

        // 初始化网络模块的baseUrl
        NetConfig.baseUrl = host;

        // 创建SSL配置和OkHttpClient
        X509Manager trustManager = new X509Manager();
        // sslConfig is handed to the builder as the socket factory and the unwrapped trustManager
        // as its trust manager, so both draw on the same X509Manager.
        HttpManager.SslConfig sslConfig = new HttpManager.SslConfig(new TrustManagerWrapper(trustManager), null);
        HttpsUtils.getSslSocketFactory(null, null, null);

        // Connect and read timeouts are each 120000 ms, two minutes; every request passes through
        // Interceptors.DEFAULT and the custom proxy selector.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(120000L, TimeUnit.MILLISECONDS)
                .readTimeout(120000L, TimeUnit.MILLISECONDS)
                .addInterceptor(Interceptors.DEFAULT)
                .sslSocketFactory(sslConfig, trustManager)
                .proxySelector(new CustomProxySelector())
                .build();
        // Requests made through OkHttpUtils use this client from here on, so the timeouts,
        // interceptor and SSL settings above apply to them.
        OkHttpUtils.initClient(httpClient);

        // 崩溃页面配置：复制当前配置并设置下载地址
        String downloadUrl = ServerConfig.host +
                getResources().getString(R.string.customactivityoncrash_error_activity_download_url) +
                "?ref=" + getChannel();
        // The current crash config is copied field by field into a new CaocConfig so existing
        // settings carry over and only errorDownLoadUrl changes; any field not copied here falls
        // back to CaocConfig's default.
        CaocConfig.Builder builder = new CaocConfig.Builder();
        CaocConfig currentConfig = CustomActivityOnCrash.config;
        CaocConfig mCaocConfig = new CaocConfig();
        mCaocConfig.backgroundMode = currentConfig.backgroundMode;
        mCaocConfig.enabled = currentConfig.enabled;
        mCaocConfig.showErrorDetails = currentConfig.showErrorDetails;
        mCaocConfig.showRestartButton = currentConfig.showRestartButton;
        mCaocConfig.logErrorOnRestart = currentConfig.logErrorOnRestart;
        mCaocConfig.trackActivities = currentConfig.trackActivities;
        mCaocConfig.minTimeBetweenCrashesMs = currentConfig.minTimeBetweenCrashesMs;
        mCaocConfig.errorDrawable = currentConfig.errorDrawable;
        mCaocConfig.errorActivityClass = currentConfig.errorActivityClass;
        mCaocConfig.customCrashDataCollector = currentConfig.customCrashDataCollector;
        mCaocConfig.restartActivityClass = currentConfig.restartActivityClass;
        mCaocConfig.eventListener = currentConfig.eventListener;
        builder.config = mCaocConfig;
        // Setting the URL after builder.config is assigned still works, because both names refer
        // to the same object.
        mCaocConfig.errorDownLoadUrl = downloadUrl;
        CustomActivityOnCrash.config = builder.config;

        UMConfigure.setLogEnabled(false);
        // The analytics SDK is pre-initialised before the full init, and both calls use the same
        // key and channel.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getChannel());
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public String getToken() {
        UserEntity user = UserUtils.getCurrentUser();
        // Returns an empty string rather than null when nobody is logged in.
        return user == null ? "" : user.getToken();
    }

    @Override
    public String getMode() {
        // The numeric mode becomes a string by concatenation, so mode 1 gives "1".
        return "" +
                AppConfig.getMode();
    }

    @Override
    public String getAppId() {
        return "iku.juzi";
    }

    @Override
    public String getVersionCode() {
        return "12000";
    }

    /**
     * This fixed channel also ends up in the crash download link and the analytics setup.
     */
    @Override
    public String getChannel() {
        return "official";
    }

    @Override
    public String getProductId() {
        return "102";
    }

    @Override
    public String getBuildId() {
        return "138";
    }
}
