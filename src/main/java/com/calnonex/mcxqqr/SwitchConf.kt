package com.calnonex.mcxqqr

/**
 * Two entries are equal only when is_open and module_id both match.
 */
data class SwitchConf(
    val is_open: Int, // 0为 关闭 1 为开启
    val module_id: Int
)
