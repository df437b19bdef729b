package app.core.prefs

import app.ads.AppHelper

/** Settings that the app's page addresses are built from. */
class PrefsHelper private constructor() {
    /** The app's own folder among the server's static pages (agreements): its app id. */
    fun getPathSegment(): String = AppHelper.appId

    companion object {
        val instance = PrefsHelper()
    }
}
