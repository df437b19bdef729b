package com.calnonex.mcxqqr

/** Bus event: show (or hide) the red dot of unread feedback replies on the mine page. */
class MineRedDot(val show: Boolean)
