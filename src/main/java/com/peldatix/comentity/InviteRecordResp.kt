package com.peldatix.comentity

import com.calnonex.mcxqqr.BaseBean

class InviteRecordResp : BaseBean()
