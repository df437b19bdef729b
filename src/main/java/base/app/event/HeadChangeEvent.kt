package base.app.event

/** Bus event: the user chose this picture as the new avatar. */
class HeadChangeEvent(val url: String)
