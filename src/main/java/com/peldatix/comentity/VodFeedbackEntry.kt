package com.peldatix.comentity

/** A tag of the feedback dialogs: its title, the index sent with it, and whether it is picked. */
class VodFeedbackEntry(var title: String = "", var index: Int = 0, var isCheck: Boolean = false)
