package app.util

import com.blankj.utilcode.util.SPUtils

/** How this install unlocks share-gated videos: the stored share mode (1 = the share overlay holds playback). */
object DeviceTypeHelper {
    /**
     * Returns 0 while nothing has stored "share_mode".
     */
    @JvmStatic
    fun getType(): Int = SPUtils.getInstance().getInt("share_mode", 0)
}
