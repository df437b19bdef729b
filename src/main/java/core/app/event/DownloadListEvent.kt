package core.app.event

import com.calnonex.mcxqqr.table.VideoDownloadEntity

/** The download records changed (a download finished): the finished-downloads list shows these. */
class DownloadListEvent(@JvmField val list: List<VideoDownloadEntity>)
