package com.calnonex.ykbudzf.videodetail

import com.calnonex.mcxqqr.DownloadAddSuccessEntry
import com.google.gson.reflect.TypeToken

/** The Gson type of the download server's answer. */
class DownloadEntryType : TypeToken<DownloadAddSuccessEntry?>()
