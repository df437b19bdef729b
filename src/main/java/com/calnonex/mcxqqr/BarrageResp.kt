package com.calnonex.mcxqqr

class BarrageResp : BaseBean()
