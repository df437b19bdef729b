/*
 * Builds and holds the Retrofit clients for the app's main API and its ad API, and wraps each
 * endpoint in an RxJava Observable that runs on an IO thread and delivers on the main thread. Both
 * clients share one OkHttp setup: every request gets a fresh set of device, version, token and
 * signature headers, and requests to the main host can be sent to a backup host instead. Host
 * state is kept in static fields shared by every instance. When a retried call fails, the retry
 * filter moves to the next entry in backupHosts, the interceptor sends the next attempt to that
 * host, and once the list is used up a host list is fetched from the cloud domain.
 */
package app.api;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import text.codec.StringDecoder;
import com.blankj.utilcode.util.ScreenUtils;
import app.ads.StartupManager;
import app.ads.AppHelper;
import app.ads.HttpHelper;
import app.ads.Logger;

import com.blankj.utilcode.util.NetworkUtils;
import com.peldatix.adbcdf.AppUtils;
import com.peldatix.appbasein.BaseApp;
import com.peldatix.comentity.AdApiResp;
import com.calnonex.mcxqqr.AdInfoResp;
import com.calnonex.mcxqqr.BarrageResp;
import com.calnonex.mcxqqr.BaseBean;
import com.calnonex.mcxqqr.BlockResp;
import com.peldatix.comentity.BookCityResp;
import com.calnonex.mcxqqr.CateResp;
import com.calnonex.mcxqqr.CollectResp;
import com.calnonex.mcxqqr.FeedBackListResp;
import com.calnonex.mcxqqr.InviteCodeResp;
import com.peldatix.comentity.InviteRecordResp;
import com.calnonex.mcxqqr.MultiVideosResp;
import com.peldatix.comentity.NavConfResp;
import com.calnonex.mcxqqr.SpecialResp;
import com.peldatix.comentity.SysInitResp;
import com.peldatix.comentity.UploadImgResp;
import com.calnonex.mcxqqr.UserInfoResp;
import com.calnonex.mcxqqr.VideoDetailResp;
import com.calnonex.mcxqqr.VideoUrl;
import com.peldatix.comentity.WordsResp;
import com.peldatix.lsacesv.source.http.ApiService;
import core.mvvm.http.ApiResponse;
import com.zhpphls.juzi.R;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The default and ad instances differ only in the base URL passed to Retrofit; all host fields
 * below are static, so a change made through one instance is seen by the other.
 */
public class ApiClient {

    /**
     * Read when each Observable is assembled. A value of 10 allows up to 10 resubscriptions after
     * the first failure, so at most 11 attempts in total.
     */
    public int retryCount = 10;
    /**
     * Runs once per failed attempt, before retry(retryCount), and is used only for its side effect
     * of choosing the next host. With backupHosts [A, B, C] the failures pick A, B, C, then wrap
     * to index 0 and request the cloud host list. backupHosts must hold at least one entry when
     * this runs; the main-host constructor always adds one.
     */
    public final Func2<Integer, Throwable, Boolean> retryFilter = new Func2<Integer, Throwable, Boolean>() {
        // A single counter for the whole instance, so failures of different requests advance the
        // same position in the list.
        int index = -1;

        @Override
        public Boolean call(Integer integer, Throwable throwable) {
            index++;
            if (index >= backupHosts.size()) {
                index = 0;
                fetchCloudUrl(false);
            }
            // On wrap-around this reads index 0 again, which is the cloud host if fetchCloudUrl
            // has already inserted it there.
            anotherHost = backupHosts.get(index);
            // Returning false means this operator never resubscribes by itself. The error passes
            // on to retry(retryCount), and the resubscribed Retrofit call runs the interceptor
            // again, which picks up the new anotherHost.
            return false;
        }
    };

    /**
     * Created once in the constructor and bound to the base URL chosen there; later changes to
     * baseUrl do not rebind it.
     */
    public ApiService apiService;

    /**
     * which selects the host: 0 uses the main API, reading any stored hosts from
     * SharedPreferences, and 1 uses the ad API. Any other value falls back to the current static
     * baseUrl and leaves backupHosts untouched.
     */
    public ApiClient(OkHttpClient httpClient, int which) {
        String url = baseUrl;
        if (which == 0) {
            String storedMainHost = SPUtils.getInstance().getString("host_main_api");
            if (!TextUtils.isEmpty(storedMainHost)) {
                // Overwrites the static baseUrl. The interceptor and getUrlParams read it
                // afterwards, so both follow the stored host.
                baseUrl = storedMainHost;
                String storedStaticHost = SPUtils.getInstance().getString("host_main_api_static");
                // The stored static host is applied only when a stored main host exists; otherwise
                // staticBaseUrl keeps its resource default.
                staticBaseUrl = TextUtils.isEmpty(storedStaticHost) ? staticBaseUrl : storedStaticHost;
                url = baseUrl;
            }

            String storedBackupHosts = SPUtils.getInstance().getString("host_main_backup");
            if (!TextUtils.isEmpty(storedBackupHosts)) {
                // A stored comma list replaces the list as a whole. For example "h1,h2" gives [h1,
                // h2], and the next line appends the main host, giving [h1, h2, main].
                backupHosts.clear();
                backupHosts.addAll(Arrays.asList(storedBackupHosts.split(",")));
            }
            // Appended on every which-0 construction, whether or not a backup list was stored, so
            // the retry rotation always has at least the main host to fall back on.
            backupHosts.add(SPUtils.getInstance().getString("host_main_api", AppHelper.INSTANCE.getStringRes(R.string.base_url)));

        } else if (which == 1) {
            String storedAdHost = SPUtils.getInstance().getString("host_ads");
            // An empty stored ad host falls back to the ad URL from resources.
            url = TextUtils.isEmpty(storedAdHost) ? adBaseUrl : storedAdHost;
        }

        apiService = new retrofit2.Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(ApiService.class);
    }

    /**
     * Static initializers run when the class is first loaded, before any constructor, so these
     * resource defaults are in place when the constructor reads and overrides them.
     */
    public static final String adBaseUrl = AppHelper.INSTANCE.getStringRes(R.string.base_url_ad);
    public static int isPush = 1;
    public static String channel = AppUtils.getChannel(BaseApp.getInstance());
    public static String appSha1 = "";
    public static String baseUrl = AppHelper.INSTANCE.getStringRes(R.string.base_url);
    public static String staticBaseUrl = AppHelper.INSTANCE.getStringRes(R.string.base_url_static);
    public static String lastDeviceId = "";
    /**
     * Stays null until the first failure goes through retryFilter. Once set, every later request
     * to the main host is redirected to it; nothing shown sets it back to null.
     */
    public static String anotherHost = null;
    public static String clientIp = "";
    public static String deviceSalt = "";
    public static String cloudHost = "";
    public static String deviceId;
    /**
     * Shared by both instances and changed by the constructor, retryFilter and fetchCloudUrl;
     * index 0 is where a host loaded from the cloud goes.
     */
    public static List<String> backupHosts = new ArrayList<>();

    /**
     * Volatile so that the double-checked locking in getDefault and getAd never hands out an
     * instance that is only partly built.
     */
    public static volatile ApiClient defaultInstance, adInstance;

    public static OkHttpClient buildHttpClient() {

        // One client is built per instance, each with its own 4 MB response cache in the app cache
        // directory, 5-second connect and read timeouts, and no system proxy.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .cache(new okhttp3.Cache(BaseApp.getInstance().getCacheDir(), 1024 * 1024 * 4))
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();

                        okhttp3.CacheControl.Builder cacheBuilder = new okhttp3.CacheControl.Builder();
                        // Set on each request: responses may be up to 10 seconds old, stale up to
                        // 10 seconds, and must stay fresh for at least 10 more seconds to be taken
                        // from the cache.
                        cacheBuilder.maxAge(10, TimeUnit.SECONDS);
                        cacheBuilder.maxStale(10, TimeUnit.SECONDS);
                        cacheBuilder.minFresh(10, TimeUnit.SECONDS);
                        okhttp3.CacheControl cacheControl = cacheBuilder.build();

                        builder.cacheControl(cacheControl);
                        // Rebuilt for every request, so Cur-Time, Sign, Token and network type are
                        // current on each attempt. header() replaces any existing value with the
                        // same name rather than adding another.
                        HashMap<String, String> headers = buildHeaders();

                        for (String key : headers.keySet()) {
                            builder.header(key, headers.get(key));
                        }

                        // redirect requests for the main host to the currently selected backup host
                        if (chain.request().url().toString().contains(baseUrl) && !TextUtils.isEmpty(anotherHost)) {
                            Logger.log("==============>>>> anotherHost = " + anotherHost);
                            // Only the scheme, host and port are replaced; the path and query are
                            // kept. A request for main host /getVideoDetail?vod_id=5 with
                            // anotherHost set to a backup host goes to that backup host at
                            // /getVideoDetail?vod_id=5.
                            okhttp3.HttpUrl url = okhttp3.HttpUrl.get(anotherHost);
                            builder.url(chain.request().url().newBuilder().scheme(url.scheme()).host(url.host()).port(url.port()).build());
                        }

                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // At most 3 requests to the same host run at once; any more wait in the dispatcher queue.
        okHttpClient.dispatcher().setMaxRequestsPerHost(3);
        return okHttpClient;
    }

    /**
     * Maps the operator name reported by PhoneUtils.getSimOperatorByMnc() onto three fixed codes. Any other value, including
     * null, becomes "no".
     */
    public static String toOperatorCode(String operator) {
        String code = null;

        if ("\u4e2d\u56fd\u79fb\u52a8".equals(operator)) {
            code = "Mobile";
        } else if ("\u4e2d\u56fd\u8054\u901a".equals(operator)) {
            code = "Unicom";
        } else if ("\u4e2d\u56fd\u7535\u4fe1".equals(operator)) {
            code = "Telecom";
        } else {
            code = "no";
        }

        return code;
    }

    /**
     * Collects the headers sent with every request made through buildHttpClient. getDeviceId runs
     * before the length check, so a short id ends the process before any request leaves.
     */
    public static HashMap<String, String> buildHeaders() {
        // The token is read from SharedPreferences under a key that StringDecoder produces at run
        // time.
        String token = SPUtils.getInstance().getString(StringDecoder.decode("ABERNQ4KBA8"));
        String version = String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode());
        long currTime = System.currentTimeMillis();

        HashMap<String, String> map = new HashMap<>();
        map.put("Accept", "application/vnd.yourapi.v1.full+json");
        map.put("Sys-Platform", "Android");
        map.put("User-Agent", "Android");
        map.put("Version-Code", version);
        map.put("appid", AppHelper.INSTANCE.getAppId());
        map.put("Channel", channel);
        map.put("Device-Id", getDeviceId());
        map.put("Token", token);
        map.put("prefersex", "1");
        // Cur-Time and Sign come from the same currTime value, so the signature always matches the
        // timestamp sent beside it.
        map.put("Cur-Time", currTime + "");
        map.put("Sign", buildSign(currTime));
        map.put("NetWorkType", NetworkUtils.getNetworkType().toString());
        map.put("Operator", toOperatorCode(PhoneUtils.getSimOperatorByMnc()));
        map.put("Mob-Model", Build.MODEL);
        map.put("Mob-Mfr", DeviceUtils.getManufacturer());
        map.put("Sys-Release", Build.VERSION.RELEASE);
        map.put("is-push", isPush + "");
        map.put("Screen-Height", ScreenUtils.getScreenHeight() + "");
        map.put("Screen-Width", ScreenUtils.getScreenWidth() + "");
        map.put("client-ip", clientIp);
        // Despite the header name, the value is the cached hash from getAppSha1.
        map.put("salt", getAppSha1());


        // a device id shorter than 10 characters terminates the app
        if (map.get("Device-Id").length() < 10) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

        // Updated only after the length check passes, so it always holds an id of at least 10
        // characters.
        lastDeviceId = map.get("Device-Id");
        return map;
    }

    /**
     * The first call hashes the string form of the app's signing-certificate SHA1 result with MD5
     * and lowercases it; every later call returns the cached value.
     */
    public static String getAppSha1() {
        if (TextUtils.isEmpty(appSha1)) {
            appSha1 = EncryptUtils.encryptMD5ToString(com.blankj.utilcode.util.AppUtils.getAppSignaturesSHA1(com.blankj.utilcode.util.AppUtils.getAppPackageName()).toString()).toLowerCase();
            Logger.log("================>>> sha1 = " + appSha1);
        }
        return appSha1;
    }

    public static String getDeviceId() {
        // Computed once and then cached. deviceSalt is reset to empty before being appended, so
        // the id is the Android ID alone unless other code changes the salt.
        if (TextUtils.isEmpty(deviceId)) {
            deviceSalt = "";
            deviceId = DeviceUtils.getAndroidID() + deviceSalt;
            Logger.log("================>>>> DeviceUtils.getAndroidID()");
        }

        if (TextUtils.isEmpty(deviceId)) {
            // Used when DeviceUtils.getAndroidID() yields an empty id. It is 5 characters long, below the
            // 10-character minimum enforced in buildHeaders.
            deviceId = "10086";
        }

        return deviceId;
    }

    /**
     * Lazily builds the main-API instance. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static ApiClient getDefault() {
        if (defaultInstance == null) {
            synchronized (ApiClient.class) {
                if (defaultInstance == null) {
                    defaultInstance = new ApiClient(buildHttpClient(), 0);
                }
            }
        }

        return defaultInstance;
    }

    /**
     * Same lazy pattern as getDefault, for the ad API; it shares the static backupHosts and
     * anotherHost.
     */
    public static ApiClient getAd() {
        if (adInstance == null) {
            synchronized (ApiClient.class) {
                if (adInstance == null) {
                    adInstance = new ApiClient(buildHttpClient(), 1);
                }
            }
        }

        return adInstance;
    }

    /**
     * Returns the hex MD5 of the device id plus deviceSalt, salted with a fixed prefix followed by
     * the timestamp. A timestamp of 1000 gives the prefix followed by "1000". Java evaluates
     * getDeviceId() before reading deviceSalt, so the salt is already initialised when it is read.
     */
    public static String buildSign(long timestamp) {
        String salt = "YOUR_SIGN_SALT" + timestamp;
        return EncryptUtils.encryptMD5ToString(getDeviceId() + deviceSalt, salt);
    }

    /**
     * The pattern used by most calls below: each failure first rotates the host through
     * retryFilter, then retry(retryCount) resubscribes. Retrofit Observables are cold, so each
     * resubscription sends the request again.
     */
    public Observable<BlockResp> getRank() {
        return apiService.getRankData()
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    
    public Observable<SpecialResp> getSpecial(Map<String,Object> map) {
        return apiService.getSpecial(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<VideoDetailResp> getVideoDetail(Map<String,Integer> map) {
        return apiService.getVideoDetail(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }public Observable<VideoDetailResp> getVideoWap(Map<String,Integer> map) {
        return apiService.getVideoWap(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    
    public Observable<WordsResp> getWordsRecommend() {
        return apiService.wordsRecommend(new HashMap<>())
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<InviteRecordResp> getInviteRecord() {
        return apiService.inviteRecord(new HashMap<>())
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<UserInfoResp> userLogin(Map<String,String> map) {
        return apiService.userLogin(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BaseBean> postCode(String str) {
        return apiService.postCode(str)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BaseBean> postFileExist(Map<String,Object> map) {
        return apiService.postFileExist(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<UserInfoResp> accountRegister(Map<String,String> map) {
        return apiService.accountRegister(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<MultiVideosResp> searchResult(Map<String,Object> map) {
        return apiService.searchResult(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BaseBean> sendBarrage(Map<String, Object> map) {
        return apiService.sendBarrage(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Set only after a new, non-empty host has been added; until then each wrap-around in
     * retryFilter triggers a new fetch.
     */
    public boolean cloudLoaded = false;

    /**
     * When initNow is true, startup initialisation runs either right away, if the cloud host is
     * already loaded, or after a new host arrives. It does not run when the fetch fails or returns
     * a host already in backupHosts.
     */
    public void fetchCloudUrl(boolean initNow) {
        if (cloudLoaded) {
            if (initNow) {
                StartupManager.INSTANCE.init(StartupManager.INSTANCE.getInitType());
            }

            return;
        }

        // The response body, trimmed, is taken as a single host.
        HttpHelper.request(AppHelper.INSTANCE.getStringRes(R.string.cloud_domain), new HttpHelper.Callback() {
            @Override
            public void onResponse(okhttp3.Response response) {
                try {
                    String url = response.body().string().trim();
                    if (!TextUtils.isEmpty(url) && !backupHosts.contains(url)) {
                        cloudLoaded = true;
                        // Placed at index 0 so that retryFilter, after wrapping to index 0, uses
                        // the cloud host first.
                        backupHosts.add(0, url);
                        cloudHost = url;
                        if (initNow) {
                            StartupManager.INSTANCE.init(StartupManager.INSTANCE.getInitType());
                        }

                        Logger.log("=============>>>> cloud url = " + url);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored: cloudLoaded stays false, so the next wrap-around in
            // retryFilter tries again.
            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * The stats calls have no retry chain, so one failure reaches the subscriber directly and
     * never moves anotherHost.
     */
    public Observable<BaseBean> statsDownload(Map<String,Object> map) {
        return apiService.statsDownload(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BaseBean> statsLogin(Map<String,Object> map) {
        return apiService.statsLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BaseBean> statsPlay(Map<String,Object> map) {
        return apiService.statsPlay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<UserInfoResp> updateUserInfo(Map<String, Object> map) {
        return apiService.updateUserInfo(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Sends the file as a multipart part named "img" with the numeric type as a plain-text field
     * named "type".
     */
    public Observable<UploadImgResp> uploadImg(File file, int type) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", toRequestBody(String.valueOf(type)));
        return apiService.uploadImg(part, map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /** The pictures that a user may choose as avatar. */
    public Observable<ApiResponse<List<String>>> getHeadImageInfo() {
        // No retry chain, so a single failure ends the call without rotating the host.
        return apiService.getHeadImageInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoResp> getUserInfo() {
        return apiService.userInfo(new HashMap<>())
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<CollectResp> getVodHistory(Map<String,Object> map) {
        return apiService.vodHistory(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<WordsResp> getWordsSuggest(Map<String,Object> map) {
        return apiService.wordsSuggest(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Like the stats calls, the ad and action reports have no retry chain.
     */
    public Observable<BaseBean> adApiBack(Map<String,Object> map) {
        return apiService.adApiBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BaseBean> postAction(Map<String,Object> map) {
        return apiService.postAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> addLike(Map<String,Integer> map) {
        return apiService.addLike(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<SysInitResp> apiAppInit(Map<String,String> map) {
        return apiService.apiAppInit(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<AdInfoResp> apiGetAdInfo() {
        return apiService.apiGetAdInfo(new HashMap<>())
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps a plain string as a text/plain body so it can be sent as a multipart field next to a
     * file.
     */
    public final RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    public Observable<BaseBean> delHistory(Map<String,Object> map) {
        return apiService.delHistory(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs synchronously and blocks the calling thread for the request, plus up to 5 seconds and a
     * second request on a 404, so it must not be called on the main thread. Any exception yields
     * null; Retrofit's body() is also null for an unsuccessful status.
     */
    public ResponseBody downloadFile(String url) {
        try {
            Call call = apiService.downloadFile(url);
            Response response = call.execute();
            if (response.code() == 404) {
                Thread.sleep(5000);
                // The second attempt appends the current time as a "t" parameter so the URL
                // differs from the first; it is not retried again if it also fails.
                response = apiService.downloadFile(url + "?t=" + System.currentTimeMillis()).execute();
            }

            return (ResponseBody) response.body();
        } catch (Exception e) {
            return null;
        }
    }
    
    public Observable<BaseBean> feedBackSubmit(Map<String,Object> map) {
        return apiService.feedBackSubmit(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With a file, the call is sent as multipart: the image as "img" and every map entry as a text
     * part. Without a file, the map goes through the plain feedback endpoint. Both paths use the
     * same retry chain.
     */
    public Observable<BaseBean> feedback(File file, Map<String, String> map) {
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestFile);

            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            Iterator<String> iterator = map.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                requestBodyMap.put(key, toRequestBody(map.get(key)));
            }

            return apiService.feedbackFile(part, requestBodyMap)
                    .retry(retryFilter).retry(retryCount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return apiService.feedback(map)
                    .retry(retryFilter).retry(retryCount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
    
    /**
     * No retry chain, unlike most content calls.
     */
    public Observable<AdApiResp> getApiAd(Map<String,Object> map) {
        return apiService.getApiAd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BarrageResp> getBarrageList(Map<String, Object> map) {
        return apiService.getBarrageList(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<MultiVideosResp> getBlockCategory(Map<String, Object> map) {
        return apiService.getBlockCategory(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BookCityResp> getBookCityList(String channelType) {
        return apiService.getBookCityList(channelType)
                .retry(retryFilter)
                .retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<CateResp> getCategoryType() {
        return apiService.getCategoryType(new HashMap<>())
                .retry(retryFilter)
                .retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<NavConfResp> getChannel() {
        return apiService.getChannel(new HashMap<>())
                .retry(retryFilter)
                .retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * page is passed through unchanged; the paging scheme is decided by ApiService and the server.
     */
    public Observable<MultiVideosResp> getBookTypeList(int channelId, int page) {
        return apiService.getBookTypeList(channelId, page)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<MultiVideosResp> getVideoModuleList(int moduleId, int page) {
        return apiService.getVideoModuleList(moduleId, page)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<MultiVideosResp> getBookTypeListNum(int channelId, int page, int cat) {
        return apiService.getBookTypeListNum(channelId, page, cat)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<MultiVideosResp> getDetailRecommend(Map<String, Object> map) {
        return apiService.getDetailRecommend(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * page and size are sent as given, with no local bounds check.
     */
    public Observable<FeedBackListResp> getFeedBackList(int page, int size) {
        return apiService.getFeedBackList(page, size)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<BlockResp> getHotRank() {
        return apiService.getHotRankData()
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<InviteCodeResp> getInviteCode() {
        return apiService.getInviteCode(new HashMap<>())
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The playable address of an episode: the server resolves the address the detail gave. */
    public Observable<VideoUrl> playUrl(Map<String, Object> map) {
        return apiService.playUrl(map)
                .retry(retryFilter).retry(retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The main API's detail address (the video id goes last), that the local P2P server fetches for a video. */
    public static String getUrlParams() {
        // Reads baseUrl at call time, so once the default instance has applied a stored host, the
        // address uses that host.
        return baseUrl + "getVideoDetail?vod_id=";
    }
}
