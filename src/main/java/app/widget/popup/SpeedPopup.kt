/*
 * Lists six speeds from 0.5 to 2.0. Picking one passes that speed to the player, if there is one,
 * and puts the row's text on the label. It then closes the popup and rebuilds the list so that the
 * new pick is highlighted.
 */
package app.widget.popup

import android.app.Activity
import android.widget.PopupWindow
import android.widget.TextView
import com.zhpphls.juzi.R
import media.player.manager.ExoPlayerManager

/** The playback speed chooser; a pick sets the player's speed and the speed label. */
class SpeedPopup(activity: Activity, private val player: ExoPlayerManager?, private val label: TextView) : PopupWindow(activity) {
    private val speeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    /**
     * An index into speeds; 2 is 1.0, which is highlighted until the user picks another speed.
     */
    private var selected = 2

    init {
        show(activity)
    }

    private fun show(activity: Activity) {
        // Each row is the speed formatted into detail_speed_format, for example 1.5f gives "1.5".
        val rows = speeds.map { activity.getString(R.string.detail_speed_format, it.toString()) }
        PopupViews.setUp(this, PopupViews.list(activity, null, rows, selected) {
            selected = it
            player?.setPlaybackParameters(speeds[it], 1f)
            label.text = rows[it]
            dismiss()
            // Rebuilds the content, so the highlight follows selected the next time the popup is
            // shown.
            show(activity)
        })
    }
}
