/*
 * Builds the list view that the movie, series and variety download popups put in their windows. A
 * pick runs the done callback first, then passes the chosen episode to the view model's
 * playEpisode.
 */
package shared.video.widget.popup

import android.app.Activity
import android.view.ViewGroup
import app.widget.popup.PopupViews
import com.calnonex.mcxqqr.VideoBean
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.zhpphls.juzi.R

/** The list the download popups show: a pick asks for that episode's download. */
internal object DownloadList {
    fun view(activity: Activity, title: String?, episodes: List<VideoBean>?, selected: Int, video: VideosEntity,
             viewModel: DetailViewModel, done: () -> Unit): ViewGroup {
        // A null episode list gives an empty list instead of failing.
        val list = episodes ?: emptyList()
        // With no title the heading is the download string, and an episode with no title shows as
        // a blank row.
        return PopupViews.list(activity, title ?: activity.getString(R.string.detail_download), list.map { it.title ?: "" }, selected) {
            done()
            // The titles are mapped from this same list in the same order, so the picked index
            // finds its episode.
            val episode = list[it]
            viewModel.playEpisode(episode.vod_url ?: "", episode, video, it)
        }
    }
}
