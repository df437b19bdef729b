package app.widget.popup

import android.app.Activity
import android.widget.PopupWindow
import app.event.ScrollEvent
import com.calnonex.mcxqqr.VideoBean
import com.zhpphls.juzi.R
import me.goldze.mvvmhabit.bus.RxBus

/** The episode chooser: the video's episodes, the playing one marked; a pick asks the screen to play it. */
class EpisodePopup(activity: Activity, episodes: List<VideoBean>?, selected: Int) : PopupWindow(activity) {
    init {
        val list = episodes ?: emptyList()
        // A null list shows an empty chooser; a null title shows as a blank row.
        PopupViews.setUp(this, PopupViews.list(activity, activity.getString(R.string.detail_episodes), list.map { it.title ?: "" }, selected) {
            dismiss()
            // The event carries the picked index into the episode list, posted after the popup
            // closes.
            RxBus.getDefault().post(ScrollEvent(it))
        })
    }
}
