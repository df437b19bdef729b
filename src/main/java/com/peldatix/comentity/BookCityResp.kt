package com.peldatix.comentity

import com.calnonex.mcxqqr.BaseBean

class BookCityResp : BaseBean()
