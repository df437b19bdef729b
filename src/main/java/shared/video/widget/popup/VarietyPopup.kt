/*
 * Fills a popup window with the download list of a variety show's issues, titled with the video's
 * title and marking the selected index. Picking an issue closes the window and hands that issue to
 * the view model.
 */
package shared.video.widget.popup

import android.widget.PopupWindow
import com.calnonex.mcxqqr.VideoBean
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import app.widget.popup.PopupViews

/** Download chooser of a variety show: its issues; a pick downloads that issue. */
class VarietyPopup(activity: DetailAt, detail: DetailAt, episodes: List<VideoBean>, pictureUrl: String?, selected: Int,
                   video: VideosEntity, viewModel: DetailViewModel) : PopupWindow(activity) {
    init {
        PopupViews.setUp(this, DownloadList.view(activity, video.title, episodes, selected, video, viewModel) { dismiss() })
    }
}
