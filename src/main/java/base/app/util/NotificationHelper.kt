package base.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications, and the system page where the user allows them. */
object NotificationHelper {
    fun interface Callback {
        fun onResult()
    }

    @JvmStatic
    fun isEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the app's notification settings; the callback runs once the page is started. */
    @JvmStatic
    fun requestPermission(activity: Activity, callback: Callback) {
        // EXTRA_APP_PACKAGE opens this app's own page.
        activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
        // Runs as soon as startActivity returns, before the user changes anything, so it cannot
        // report the choice.
        callback.onResult()
    }
}
