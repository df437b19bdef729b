package com.calnonex.mcxqqr

class CateResp : BaseBean()
