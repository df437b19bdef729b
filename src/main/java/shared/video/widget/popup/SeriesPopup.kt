/*
 * Fills a popup window with the download list of a series' episodes, marking the selected index.
 * No title is passed, so the heading falls back to the download string; a pick closes the window.
 */
package shared.video.widget.popup

import android.widget.PopupWindow
import com.calnonex.mcxqqr.VideoBean
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import app.widget.popup.PopupViews

/** Download chooser of a series: its episodes; a pick downloads that episode. */
class SeriesPopup(activity: DetailAt, detail: DetailAt, episodes: List<VideoBean>, selected: Int, video: VideosEntity,
                  viewModel: DetailViewModel) : PopupWindow(activity) {
    init {
        PopupViews.setUp(this, DownloadList.view(activity, null, episodes, selected, video, viewModel) { dismiss() })
    }
}
