package com.calnonex.mcxqqr

class InviteCodeResp : BaseBean()
