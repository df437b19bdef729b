package app.widget.popup

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.zhpphls.juzi.R
import shared.video.widget.popup.CommentDialog
import shared.video.widget.popup.SharePopup
import videolib.common.player.widget.VideoPlayerView

/** The player's "more" menu: share the video, send feedback on this episode, cast to a TV. */
class MoreMenu(
    activity: Activity,
    private val detail: DetailAt,
    private val video: VideosEntity,
    private val viewModel: DetailViewModel,
    private val playerView: VideoPlayerView,
    private val subtitlePopup: SubtitlePopup?,
    private val typeId: Int,
    private val episodeTitle: String
) : PopupWindow(activity) {
    init {
        val rows = listOf(
            activity.getString(R.string.detail_share),
            activity.getString(R.string.detail_feedback),
            activity.getString(R.string.detail_cast)
        )
        PopupViews.setUp(this, PopupViews.list(activity, video.title + " " + episodeTitle, rows, -1) {
            dismiss()
            when (it) {
                0 -> SharePopup(detail, detail, video).showAsDropDown(playerView)
                1 -> CommentDialog(activity, video.id, typeId).show()
                2 -> detail.findViewById<View>(R.id.ivLinkTv)?.performClick()
            }
        })
    }
}
