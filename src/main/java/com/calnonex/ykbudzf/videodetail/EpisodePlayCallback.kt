/*
 * Receives the play URL from requestPlayUrl and posts a PlayEpisodeRunnable carrying it to the
 * view model's handler, so playback runs as a later message on that thread.
 */
package com.calnonex.ykbudzf.videodetail

import com.calnonex.mcxqqr.VideoBean
import com.calnonex.mcxqqr.VideosEntity

class EpisodePlayCallback(
    val model: DetailViewModel,
    val bean: VideoBean,
    val entity: VideosEntity,
    val index: Int
) : DetailViewModel.PlayUrlCallback {
    override fun onUrlReady(url: String) {
        model.getHandler().postDelayed(
            PlayEpisodeRunnable(this, url),
            0
        )
    }
}
