package com.calnonex.mcxqqr

class SpecialResp : BaseBean()
