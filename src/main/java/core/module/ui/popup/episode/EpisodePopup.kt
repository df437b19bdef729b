package core.module.ui.popup.episode

import android.app.Activity
import android.widget.PopupWindow
import app.widget.popup.PopupViews
import com.calnonex.mcxqqr.table.VideoDownloadEntity
import com.zhpphls.juzi.R
import core.module.event.EpisodeIndexEvent
import me.goldze.mvvmhabit.bus.RxBus

/** The offline player's episode chooser: the downloaded episodes, the playing one marked; a pick asks the player to play it. */
open class EpisodePopup(activity: Activity, episodes: List<VideoDownloadEntity>?, selected: Int) : PopupWindow(activity) {
    init {
        // A null list shows an empty chooser. A row's label is lastName, else complete_name, else
        // empty text. The posted index is the row's place in episodes.
        val list = episodes ?: emptyList()
        PopupViews.setUp(this, PopupViews.list(activity, activity.getString(R.string.detail_episodes), list.map { it.lastName ?: it.complete_name ?: "" }, selected) {
            dismiss()
            RxBus.getDefault().post(EpisodeIndexEvent(it))
        })
    }
}
