package shared.video.util

/** Counts the download requests that failed on the network since the app started. */
object DeviceTypeHelper {
    /**
     * Volatile, so every thread reads the latest value written.
     */
    @Volatile
    @JvmStatic
    var retryCount: Int = 0
}
