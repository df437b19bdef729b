package com.calnonex.mcxqqr

import java.io.Serializable

class UpgradeInfo : Serializable {
    /** 1: the upgrade can't be put off. */
    var is_force: Int = 0
    /** 1: prompt even when the offered version_code equals the installed one (once per version). */
    var is_same: Int = 0
    /** The apk to download. */
    var url: String? = null
    /**
     * Compared with the installed version code; an equal one only prompts when is_same is 1.
     */
    var version_code: Int = 0
    /** What the new version brings (links in it are made clickable). */
    var intro: String = ""
}
