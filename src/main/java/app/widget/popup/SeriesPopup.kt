package app.widget.popup

import android.app.Activity
import android.widget.PopupWindow
import app.event.ScrollEvent
import com.calnonex.mcxqqr.VideoBean
import me.goldze.mvvmhabit.bus.RxBus

/** The issue chooser of a variety show (titled with the show); a pick asks the screen to play it. */
class SeriesPopup(activity: Activity, episodes: List<VideoBean>?, pictureUrl: String?, title: String?, selected: Int) :
    PopupWindow(activity) {
    init {
        val list = episodes ?: emptyList()
        // A null or empty title drops the header row.
        PopupViews.setUp(this, PopupViews.list(activity, title, list.map { it.title ?: "" }, selected) {
            dismiss()
            // The same event as the episode chooser: the picked index, posted after dismissal.
            RxBus.getDefault().post(ScrollEvent(it))
        })
    }
}
