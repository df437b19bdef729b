package app.ads

/** Writes this text to the app's debug log (`"...".log()`). */
fun String.log() = Logger.log(this)
