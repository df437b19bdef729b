package com.calnonex.mcxqqr

/** Progress of the app-update download, in percent (0-100), posted on the RxBus. */
class UpgradeDownloadEvent(val progress: Int)
