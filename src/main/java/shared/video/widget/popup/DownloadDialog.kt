package shared.video.widget.popup

import android.app.Dialog
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.calnonex.ykbudzf.videodetail.DetailViewModel

/** The cache dialog: every episode of the video; a pick downloads that episode. */
class DownloadDialog(activity: DetailAt, viewModel: DetailViewModel, video: VideosEntity) : Dialog(activity) {
    init {
        setContentView(DownloadList.view(activity, video.title, video.map_list, -1, video, viewModel) { dismiss() })
    }
}
