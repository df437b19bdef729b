package com.peldatix.comentity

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
}
