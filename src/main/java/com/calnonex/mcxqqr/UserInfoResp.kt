package com.calnonex.mcxqqr

class UserInfoResp : BaseBean()
