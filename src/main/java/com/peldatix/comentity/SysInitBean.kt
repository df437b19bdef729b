package com.peldatix.comentity

import com.calnonex.mcxqqr.AdResp
import com.calnonex.mcxqqr.SwitchConf
import com.calnonex.mcxqqr.SysConf
import com.calnonex.mcxqqr.UpgradeInfo
import com.calnonex.mcxqqr.UserInfo
import java.io.Serializable

/** Server configuration, module switches and the user, as app init returns them. */
class SysInitBean : Serializable {
    var upgrade_info: UpgradeInfo? = null
    lateinit var sys_conf: SysConf
    var switch_conf: List<SwitchConf>? = null
    var user_info: UserInfo? = null
    /** Ads configured per slot, shown as images (the detail tab's slot "7"). */
    var pos_info: HashMap<String, AdResp.AdBean> = HashMap()
}
