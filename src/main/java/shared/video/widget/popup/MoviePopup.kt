/*
 * Fills a popup window with the download list of a movie's episodes, titled with the video's title
 * and with no row marked; picking a row closes the window.
 */
package shared.video.widget.popup

import android.widget.PopupWindow
import com.calnonex.mcxqqr.VideoBean
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import app.widget.popup.PopupViews

/** Download chooser of a movie: its sources; a pick downloads that one. */
class MoviePopup(activity: DetailAt, detail: DetailAt, episodes: List<VideoBean>, video: VideosEntity,
                 viewModel: DetailViewModel) : PopupWindow(activity) {
    init {
        PopupViews.setUp(this, DownloadList.view(activity, video.title, episodes, -1, video, viewModel) { dismiss() })
    }
}
