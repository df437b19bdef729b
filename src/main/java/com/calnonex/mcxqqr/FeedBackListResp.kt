package com.calnonex.mcxqqr

class FeedBackListResp : BaseBean()
