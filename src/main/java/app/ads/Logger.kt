package app.ads

import android.util.Log

/** The app's debug log. */
object Logger {
    private const val TAG = "juzi"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun d(msg: String) = log(msg)

    /** level 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
    @JvmStatic
    fun logWithLevel(msg: String, level: Int) {
        // VERBOSE is 2 and ERROR is 6, so level 2 gives INFO (4). Levels out of range are clamped,
        // e.g. 9 becomes ERROR.
        Log.println((Log.VERBOSE + level).coerceIn(Log.VERBOSE, Log.ERROR), TAG, msg)
    }
}
