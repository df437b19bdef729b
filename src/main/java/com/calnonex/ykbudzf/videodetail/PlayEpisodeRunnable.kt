package com.calnonex.ykbudzf.videodetail

/**
 * Runs on the view model's handler once an episode's address is known: asks for the download of
 * that address.
 */
class PlayEpisodeRunnable(private val callback: EpisodePlayCallback, private val url: String) : Runnable {
    override fun run() {
        // Reads the callback's fields when it runs, not when it was posted.
        callback.model.fetchDownloadUrl(url, callback.bean, callback.entity, callback.index)
    }
}
