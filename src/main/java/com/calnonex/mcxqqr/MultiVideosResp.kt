package com.calnonex.mcxqqr

class MultiVideosResp : BaseBean()
