package com.calnonex.mcxqqr

class BlockResp : BaseBean()
