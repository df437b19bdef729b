package core.app.util

import java.util.Locale

/** Play positions as clock text. */
object TimeUtil {
    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour up. */
    @JvmStatic
    fun format(millis: Long): String {
        // Integer division drops the leftover milliseconds. For example, 3 725 000 ms gives
        // "1:02:05" and 65 000 ms gives "01:05". Locale.US keeps the digits ASCII.
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
