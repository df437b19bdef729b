package com.calnonex.mcxqqr

/** Posted on the RxBus when the app-update download fails. */
class UpgradeFailEvent
