/*
 * Runs the startup handshake. It applies any cached client IP, refreshes that IP on a background
 * thread unless today's flag is set, and sends the app-init request with stored credentials and
 * the app name. On success it caches the system config, writes host settings to preferences and
 * ApiClient, rebuilds the backup host list, and saves the token and free time. On failure it asks
 * ApiClient for a cloud URL at most once per call. On completion it posts AppInitEvent when type
 * is 0.
 */
package app.ads

import android.text.TextUtils
import app.api.ApiCallback
import app.api.ApiClient
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import text.codec.StringDecoder
import com.peldatix.appbasein.BaseApp
import com.peldatix.comentity.AppInitEvent
import com.calnonex.mcxqqr.SPKey
import com.peldatix.comentity.SysInitResp
import me.goldze.mvvmhabit.bus.RxBus
import java.util.HashMap

object StartupManager {

    /**
     * Holds the type from the most recent init call.
     */
    var initType = 0

    fun init(type: Int) {
        initType = type
        // The cached IP is applied before the request so that the request can carry it; the
        // background fetch below does not hold the request back.
        val ip = SPUtils.getInstance().getString("ousnetip")
        if (!TextUtils.isEmpty(ip)) {
            ApiClient.clientIp = ip
            Logger.log("==========>>> ip = $ip")
        }
        // Once the thread sets OUSNETIP_TODAY to true, later calls skip the fetch, because nothing
        // here sets it back.
        if (!SPUtils.getInstance().getBoolean(SPKey.OUSNETIP_TODAY, false)) {
            // Resolve the client IP in the background
            Thread(Runnable {
                ApiClient.clientIp = IpResolver.fetchIp()
                SPUtils.getInstance().put("ousnetip", ApiClient.clientIp)
                SPUtils.getInstance().put(SPKey.OUSNETIP_TODAY, true)
            }).start()
        }
        val parMaps = HashMap<String, String>()
        // Account and password are sent only when an account is stored; app_name is always sent.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("account"))) {
            parMaps["account"] = SPUtils.getInstance().getString("account")
            parMaps["password"] = SPUtils.getInstance().getString("psd")
        }
        parMaps["app_name"] = AppUtils.getAppName()
        ApiClient.getDefault().apiAppInit(parMaps)
            .subscribe(object : ApiCallback<SysInitResp>() {
                // Belongs to this one subscriber, so each init call can trigger
                // fetchCloudUrl(true) at most once. It is also set on success so that a later
                // failure does not fetch.
                var isOpenCloudUrl = false

                override fun getResultClass(): Class<SysInitResp>
                    = SysInitResp::class.java

                override fun onComplete(success: Boolean, resp: SysInitResp?, error: Throwable?) {
                    super.onComplete(success, resp, error)
                    // Posted on every completion, success or failure, but only when init was
                    // called with type 0.
                    if (type == 0)
                        RxBus.getDefault().post(AppInitEvent())
                }

                override fun onFailure(reason: String) {
                    super.onFailure(reason)
                    if (!isOpenCloudUrl) {
                        ApiClient.getDefault().fetchCloudUrl(true)
                        isOpenCloudUrl = true
                    }
                }

                override fun onSuccess(t: SysInitResp) {
                    super.onSuccess(t)
                    // A null result skips all caching, so the earlier sysInitBean and preference
                    // values stay in place.
                    t.result?.let {
                        isOpenCloudUrl = true
                        BookCityCache.save(BaseApp.getInstance(), it)
                        BaseApp.getInstance().sysInitBean = it
                        Logger.log("==========>>>> appinit ${GsonUtils.toJson(t)}")
                        it.sys_conf.apply {
                            SPUtils.getInstance().put("p2p_config_str", p2p_config_str)
                            SPUtils.getInstance().put("host_main_api", host_main)
                            SPUtils.getInstance().put("host_main_api_static", host_static)
                            SPUtils.getInstance().put("host_ads", host_ads)
                            SPUtils.getInstance().put("host_main_backup", host_main_backup)
                            SPUtils.getInstance().put(SPKey.film_notice, film_notice)
                            // anotherHost is set only when the configured main host differs from
                            // the current base URL.
                            if (host_main != ApiClient.baseUrl) {
                                ApiClient.anotherHost = host_main
                            }
                            // For example, cloudHost "c", backups "b1,b2" and host_main "m" give
                            // [c, b1, b2, m]. If "m" is already among the backups, it is not added
                            // again.
                            if (!TextUtils.isEmpty(host_main_backup)) {
                                // Fallback hosts: cloud host first, then the configured backups, then the main host
                                ApiClient.backupHosts.clear()
                                if (!TextUtils.isEmpty(ApiClient.cloudHost))
                                    ApiClient.backupHosts.add(ApiClient.cloudHost)
                                val split = host_main_backup.split(",").toMutableList()
                                if (split.isNotEmpty()) ApiClient.backupHosts.addAll(split)
                                if (!TextUtils.isEmpty(host_main) && ApiClient.backupHosts.contains(
                                        host_main
                                    ).not()
                                ) ApiClient.backupHosts.add(host_main)
                                Logger.log("=============>>>> back url ${ApiClient.backupHosts}")
                            }
                        }
                        AppHelper.reportAction("初始化")
                        t.result?.user_info?.token?.let {
                            // The token is saved under the key that StringDecoder produces from
                            // this string.
                            SPUtils.getInstance().put(StringDecoder.decode("ABERNQ4KBA8"), it)
                        }
                        t.result?.user_info?.let {
                            BookCityCache.save(BaseApp.getInstance(), it)
                            // free_time is in seconds and is converted to milliseconds here. A
                            // time already past leaves the previous freeTime unchanged.
                            if (it.free_time*1000L > System.currentTimeMillis()) {
                                BaseApp.getInstance().freeTime = (it.free_time*1000L)
                            }
                        }
                    }
                }
            })
    }
}
