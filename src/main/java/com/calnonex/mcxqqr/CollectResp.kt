package com.calnonex.mcxqqr

class CollectResp : BaseBean()
