package core.module.ui.popup

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import app.widget.popup.PopupViews
import com.zhpphls.juzi.R
import videolib.common.player.widget.VideoPlayerView

/** The offline player's "more" menu: play speed and episodes, handed to the screen's own click handler. */
class VideoMorePopup(activity: Activity, listener: View.OnClickListener, playerView: VideoPlayerView) : PopupWindow(activity) {
    init {
        // targets must stay in the same order as rows, because the picked row's index chooses the
        // control handed to the listener as if it had been clicked.
        val targets = listOf(R.id.rl_speed, R.id.tv_set_num)
        val rows = listOf(activity.getString(R.string.player_speed), activity.getString(R.string.detail_episodes))
        PopupViews.setUp(this, PopupViews.list(activity, null, rows, -1) {
            // The menu closes before the screen's handler runs.
            dismiss()
            listener.onClick(playerView.findViewById(targets[it]))
        })
    }
}
