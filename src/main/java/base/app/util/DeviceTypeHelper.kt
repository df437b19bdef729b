package base.app.util

import app.api.ApiClient
import com.peldatix.appbasein.BaseApp

/** What the settings screen shows and switches about this install: install time, push, device and user. */
object DeviceTypeHelper {
    /** When the app was first installed, in ms since the epoch. */
    @JvmStatic
    fun getInstallTime(): Long = BaseApp.getInstance().let { it.packageManager.getPackageInfo(it.packageName, 0).firstInstallTime }

    /** Push is what each request tells the server (its is-push header). */
    @JvmStatic
    fun isPushEnabled(): Boolean = ApiClient.isPush == 1

    @JvmStatic
    fun setPushEnabled(enabled: Boolean) {
        // Stored as 1 or 0; isPushEnabled treats any value but 1 as off.
        ApiClient.isPush = if (enabled) 1 else 0
    }

    @JvmStatic
    fun getDeviceId(): String = ApiClient.getDeviceId()

    /**
     * 0 when sysInitBean or its user_info is null.
     */
    @JvmStatic
    fun getUserId(): Int = BaseApp.getInstance().sysInitBean?.user_info?.user_id ?: 0
}
